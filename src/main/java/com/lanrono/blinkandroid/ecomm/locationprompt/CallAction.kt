/*
 * Models a call outcome: either no action, or dialing a given phone number.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

sealed class CallAction {
    object NoAction:CallAction()
        data class Call(val phoneNumber:String):CallAction()
    }
