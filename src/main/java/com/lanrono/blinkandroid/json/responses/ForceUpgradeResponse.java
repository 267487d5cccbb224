package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

/**
 * The app versions below which an update is forced or suggested, with the text to show. The
 * versions are version codes sent as strings; a missing or unreadable one asks for nothing.
 */
public class ForceUpgradeResponse implements Serializable {
    public String force_upgrade_at;
    public String force_upgrade_text;
    public String warn_at;
    public String warning_text;

    public int forceUpgradeAt() {
        return versionCode(force_upgrade_at);
    }

    public int warnAt() {
        return versionCode(warn_at);
    }

    private static int versionCode(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
