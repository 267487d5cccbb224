package com.lanrono.blinkandroid.ui.main;

import com.lanrono.blinkandroid.common.SavedMedItem;

/**
 * One row of the My Meds list: the saved medication it shows (null for the list's fixed rows),
 * its row type, the layout that SavedMedicationsAdapter inflates for it, and a header row's text.
 */
public class MedicationRowItem {

    public final SavedMedItem accountMedication;
    public final int type;
    public String headerText;

    public MedicationRowItem(SavedMedItem accountMedication, int type) {
        this.accountMedication = accountMedication;
        this.type = type;
    }
}
