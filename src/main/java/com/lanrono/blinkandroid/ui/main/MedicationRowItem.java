package com.lanrono.blinkandroid.ui.main;

import com.lanrono.blinkandroid.common.SavedMedItem;

/**
 * One row of the My Meds list: the saved medication it shows (null for the list's fixed rows)
 * and its row type, the layout that SavedMedicationsAdapter inflates for it.
 */
public class MedicationRowItem {

    public final SavedMedItem accountMedication;
    public final int type;

    public MedicationRowItem(SavedMedItem accountMedication, int type) {
        this.accountMedication = accountMedication;
        this.type = type;
    }
}
