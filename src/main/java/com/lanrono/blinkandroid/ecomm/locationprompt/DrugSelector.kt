/*
 * Contract for an object holding DrugDetails together with the chosen form, dosage and quantity
 * indices, plus an optional pharmacy.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDosage
import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import app.pharmacy.model.Pharmacy

interface DrugSelector {
    fun bind(drugDetails: DrugDetails)
    var selectedFormIndex: Int
    var drugDetails: DrugDetails
    /**
     * Callers can only read drugQuantity and drugDosage, because the interface gives no setter for
     * them.
     */
    val drugQuantity: DrugQuantity
    val drugDosage: DrugDosage
    var selectedDosageIndex: Int
    var isCustomQuantityAllowed: Boolean
    var selectedQuantityIndex: Int
    var magicCardPharmacy: Pharmacy?
}
