/*
 * App settings split into an Android force-upgrade block and the common settings text.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.cvo.network.account.ForceUpgradeResponse;

import java.io.Serializable;

public class SettingsSuccess implements Serializable {
    public ForceUpgradeResponse android;
    public CommonSettingsResponse common;
}
