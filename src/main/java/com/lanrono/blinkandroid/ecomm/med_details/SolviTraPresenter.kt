/*
 * Combines option selection and general action callbacks with checkout, refill, link and
 * consultation click handlers.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import app.medication.ActionListener

interface SolviTraPresenter : SolviTraClickListener, ActionListener {
    fun onCheckoutClick()

    fun onRefillClick()

    fun onLinkClick(link: String)

    fun onConsultationClick()
}
