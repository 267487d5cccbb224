/*
 * Holds the form, dosage and quantity choices for one DrugDetails and resolves them into the
 * selected DrugDosage and DrugQuantity. bind() must run before drugDosage or drugQuantity is read,
 * because drugDetails is lateinit and both getters index into it. The indices are plain fields
 * with no range checks, so an index outside its list makes the next lookup throw.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import app.account.AccountService
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDosage
import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import app.pharmacy.model.Pharmacy

class DrugQuantitySelector(private val accountRepo: AccountService) : DrugSelector {
    private var selectedOption: Pharmacy? = null
    override lateinit var drugDetails: DrugDetails

    private var dosageIndex = 0
    private var quantityIndex = 0
    private var formIndex = 0
    private var customQuantityAllowed = false

    override fun bind(drugDetails: DrugDetails) {
        this.drugDetails = drugDetails
        this.selectedFormIndex = drugDetails.selectedFormIndex
        this.selectedDosageIndex = drugDetails.selectedDosageIndex
        this.selectedQuantityIndex = drugDetails.selectedQuantityIndex
        // Custom quantities are offered only for pinned drugs, and every bind overwrites the flag.
        this.isCustomQuantityAllowed = drugDetails.pinned

        // Keep an already chosen pharmacy, otherwise take the account's one if the profile allows it
        this.magicCardPharmacy = this.magicCardPharmacy
            ?: accountRepo.getProfile()?.takeIf { it.isMagicUser }?.let {
                // Reached only when no pharmacy is held yet and a profile exists with isMagicUser
                // true; otherwise the pharmacy stays null.
                accountRepo.getPaymentConfig()
            }
    }

    override var selectedFormIndex: Int
        get() = formIndex
        set(value) {
            formIndex = value
        }

    override var selectedDosageIndex: Int
        get() = dosageIndex
        set(value) {
            dosageIndex = value
        }

    override var selectedQuantityIndex: Int
        get() = quantityIndex
        set(value) {
            quantityIndex = value
        }

    /**
     * Form is indexed first, then dosage within that form: form 1 with dosage 0 reads
     * forms[1].dosages[0].
     */
    override val drugDosage: DrugDosage
        get() = drugDetails.forms[selectedFormIndex].dosages[selectedDosageIndex]

    override val drugQuantity: DrugQuantity
        get() = drugDosage.quantities[selectedQuantityIndex]

    override var isCustomQuantityAllowed: Boolean
        get() = customQuantityAllowed
        set(value) {
            customQuantityAllowed = value
        }

    override var magicCardPharmacy: Pharmacy?
        get() = selectedOption
        set(value) {
            this.selectedOption = value
        }
}
