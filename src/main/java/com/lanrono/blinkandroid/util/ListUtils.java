package com.lanrono.blinkandroid.util;

import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.PrescriptionData;

/**
 * Where a cart item's prescription comes from: the pharmacy or the prescriber its prescription
 * data names, and the id the transfer request sends for it (the pharmacy's location id, the
 * provider's id).
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean hasPharmacySource(CartItem item) {
        PrescriptionData data = item.getPrescriptionData();
        return data != null && data.getPharmacy() != null;
    }

    public static boolean hasProviderSource(CartItem item) {
        PrescriptionData data = item.getPrescriptionData();
        return data != null && data.getProvider() != null;
    }

    public static String getPharmacySourceId(CartItem item) {
        return hasPharmacySource(item) && item.getPrescriptionData().getPharmacy().getLocation() != null
                ? item.getPrescriptionData().getPharmacy().getLocation().getId() : null;
    }

    public static String getProviderSourceId(CartItem item) {
        return hasProviderSource(item) ? item.getPrescriptionData().getProvider().getProviderId() : null;
    }
}
