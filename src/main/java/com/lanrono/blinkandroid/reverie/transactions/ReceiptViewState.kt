/*
 * Closed set of view states, where only Success carries a payload: a byte array that may be null.
 */
package com.lanrono.blinkandroid.reverie.transactions

sealed class ReceiptViewState {
  object Loading : ReceiptViewState()

  data class Success(val byteArray: ByteArray?) : ReceiptViewState()

  object Error : ReceiptViewState()
}
