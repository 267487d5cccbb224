/*
 * Texts for the pharmacy switch dialog: title, message, destination, action and close.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class PharmacySwitchMobileContents implements Serializable {
    public String title;
    public String message;
    public String destination;
    public String action;
    public String close;
}
