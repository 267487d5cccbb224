/*
 * Wraps the mobile text set for the pharmacy switch dialog.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class PharmacySwitchDialogContents implements Serializable {
    public PharmacySwitchMobileContents mobile;
}
