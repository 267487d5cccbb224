/*
 * Lists the actions handed to the adapter's listener: open a consultation link, call or email for
 * help, or close.
 */
package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

sealed class ConfirmationAction {
  data class ConsultationLink(val link: String) : ConfirmationAction()
  data class CallHelp(val number: String) : ConfirmationAction()
  data class EmailHelp(val emailAddress: String) : ConfirmationAction()
  object Close : ConfirmationAction()
}
