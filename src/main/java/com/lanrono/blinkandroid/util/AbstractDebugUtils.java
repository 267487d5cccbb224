/*
 * Debug helpers: boolean flags kept in a private SharedPreferences file, plus routines that fill a
 * cart's prescription data with sample pharmacies and a provider from DebugData. initBase must run
 * before any flag is stored. Until then getBooleanFlag returns the caller's default and
 * setBooleanFlag does nothing.
 */
package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrono.blinkandroid.debug.DebugData;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartItem;

import java.util.List;

public class AbstractDebugUtils {
    protected static final String PREFS_KEY = "com.lanrono.blinkandroid.DEBUG_PREFS";

    /**
     * Shared by all callers; null until initBase runs.
     */
    protected static SharedPreferences sDebugPrefs;

    public static void initBase(Context c) {
        // Mode 0 is Context.MODE_PRIVATE.
        sDebugPrefs = c.getSharedPreferences(PREFS_KEY, 0);
    }

    public static boolean getBooleanFlag(String key) {
        return getBooleanFlag(key, false);
    }

    public static boolean getBooleanFlag(String key, boolean default_value) {
        if (sDebugPrefs != null) {
            return sDebugPrefs.getBoolean(key, default_value);
        }
        return default_value;
    }

    public static void setBooleanFlag(String key, boolean value) {
        if (sDebugPrefs != null) {
            // apply writes in the background, so the new value is readable at once but may not yet
            // be on disk.
            sDebugPrefs.edit().putBoolean(key, value).apply();
        }
    }


    public static void addDeliveryPharmacy(Cart cart) {
        for (CartItem item : cart.getItems()) {
            // Every item gets the same delivery pharmacy; an empty cart is left unchanged.
            item.getPrescriptionData().setPharmacy(DebugData.getDeliveryPharmacy());
        }

    }

    public static void addTransferSources(Cart cart) {
        List<CartItem> items = cart.getItems();
        // Only the first three items change, each in a different way: the first gets a regular
        // pharmacy, the second a provider, the third a delivery pharmacy. With two items only the
        // first two steps apply, and items after the third are untouched.
        CartItem item1 = items.size() > 0 ? items.get(0) : null;
        CartItem item2 = items.size() > 1 ? items.get(1) : null;
        CartItem item3 = items.size() > 2 ? items.get(2) : null;

        if (item1 != null) {
            item1.getPrescriptionData().setPharmacy(DebugData.getRegularPharmacy());
        }
        if (item2 != null) {
            item2.getPrescriptionData().setProvider(DebugData.getProvider());
        }
        if (item3 != null) {
            item3.getPrescriptionData().setPharmacy(DebugData.getDeliveryPharmacy());
        }
    }

}
