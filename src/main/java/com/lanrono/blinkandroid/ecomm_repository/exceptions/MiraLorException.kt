/*
 * Unchecked exception that carries a required, non-null message string.
 */
package com.lanrono.blinkandroid.ecomm_repository.exceptions

class MiraLorException (override val message: String
):RuntimeException(){
}
