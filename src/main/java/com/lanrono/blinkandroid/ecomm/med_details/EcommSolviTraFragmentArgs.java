/*
 * Holds the single navigation argument medNameId, read from a Bundle by fromBundle into a private
 * map and returned by getMedNameId. The constructor is private, so fromBundle is the only way to
 * get an instance. Every instance has therefore passed its checks: the key was present and its
 * value was non-null.
 */
package com.lanrono.blinkandroid.ecomm.med_details;

import android.os.Bundle;

import java.util.HashMap;

public class EcommSolviTraFragmentArgs implements androidx.navigation.NavArgs {
    private final HashMap arguments = new HashMap();

    private EcommSolviTraFragmentArgs() {
    }

    
    /**
     * Throws IllegalArgumentException both when the key is absent and when it maps to null, since
     * there is no default value to fall back on.
     */
    public static com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentArgs fromBundle(Bundle bundle) {
        com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentArgs __result = new com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentArgs();
        // Sets this class's loader on the bundle before any read, so values it holds are
        // unparcelled with the app's classes.
        bundle.setClassLoader(com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("medNameId")) {
            String medNameId;
            medNameId = bundle.getString("medNameId");
            if (medNameId == null) {
                throw new IllegalArgumentException("Argument \"medNameId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("medNameId", medNameId);
        } else {
            throw new IllegalArgumentException("Required argument \"medNameId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getMedNameId() {
        return (String) arguments.get("medNameId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentArgs that = (com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentArgs) object;
        if (arguments.containsKey("medNameId") != that.arguments.containsKey("medNameId")) {
            return false;
        }
        if (getMedNameId() != null ? !getMedNameId().equals(that.getMedNameId()) : that.getMedNameId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: medNameId "x" gives 31 * 1 + 120 = 151, and a null value gives 31.
        result = 31 * result + (getMedNameId() != null ? getMedNameId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EcommSolviTraFragmentArgs{"
            + "medNameId=" + getMedNameId()
            + "}";
    }
}
