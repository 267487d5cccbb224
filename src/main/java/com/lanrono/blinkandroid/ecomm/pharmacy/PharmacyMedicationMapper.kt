/*
 * Turns medication records into display models, keeping the active ones not marked for delivery,
 * in input order.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import app.medication2.FulfillmentType
import app.medication2.Medication

object PharmacyMedicationMapper {
    fun mapPickupMedications(medications: List<Medication>): List<PharmacyMedication> {
        val pickupMedications = ArrayList<PharmacyMedication>()

        for (medication in medications) {
            if (medication.isActive) {
                // Medications without a selected price are kept; only delivery ones are dropped.
                val isDelivery =
                    medication.selectedPrice?.type == FulfillmentType.DELIVERY
                // For example, active pickup, active with no price, inactive pickup and active
                // delivery give two results. An empty list gives an empty list.
                if (!isDelivery) {
                    pickupMedications.add(toMedication(medication))
                }
            }
        }

        return pickupMedications
    }

    /**
     * Copies fields one to one: medId becomes id, and the formatted name and description become
     * display text.
     */
    private fun toMedication(medication: Medication): PharmacyMedication {
        return PharmacyMedication(
            id = medication.medId,
            name = medication.formattedName,
            description = medication.formattedDescription,
            medNameId = medication.medNameId
        )
    }
}
