/*
 * Destinations a pharmacy list row can open when tapped: one medication's detail, orders, or
 * support.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

sealed class LinkTarget {
    data class MedicationDetailTarget(val medNameId: String) : LinkTarget() {
        override fun toString(): String = "Detail(medNameId=$medNameId)"
    }
    object OrdersTarget : LinkTarget()
    object SupportTarget : LinkTarget()
}
