package com.lanrono.blinkandroid.util;

/**
 * What the app knows of the signed-in account's saved medications: whether it has any, set by
 * the My Meds tab when it counts the account's stored medications.
 */
public final class JaldeRoState {

    private static volatile boolean sHasMeds;

    private JaldeRoState() {
    }

    public static void setHasMeds(boolean hasMeds) {
        sHasMeds = hasMeds;
    }
}
