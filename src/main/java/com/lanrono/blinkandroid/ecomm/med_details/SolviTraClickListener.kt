/*
 * Callback given to pricing option rows for reporting a chosen fulfillment type.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import app.medication2.FulfillmentType

interface SolviTraClickListener {
    fun onOptionSelected(option: FulfillmentType)
}
