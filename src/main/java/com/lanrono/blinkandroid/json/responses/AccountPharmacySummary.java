/*
 * Summarizes pharmacy use: whether to suggest switching, the last used pharmacy, the total fill
 * count, and the dialog text to show.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class AccountPharmacySummary implements Serializable {

    public boolean should_switch_pharmacy;
    public PharmacyLocationResponse last_used_pharmacy;
    public int total_fill_count;
    public PharmacySwitchDialogContents message;

}
