package com.lanrono.blinkandroid.util;

import com.lanrono.blinkandroid.common.RxSourceType;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.PrescriptionData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /** Every item's prescription is one the user transfers; none for no items. */
    public static boolean isSelfTransferOnly(List<CartItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (CartItem item : items) {
            if (item.getSourceType() != RxSourceType.user) {
                return false;
            }
        }
        return true;
    }

    /** Every item's prescription is already at the home delivery pharmacy; none for no items. */
    public static boolean isBhpOnly(List<CartItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (CartItem item : items) {
            if (!hasPharmacySource(item) || !Boolean.TRUE.equals(item.getPrescriptionData().getPharmacy().getIsDelivery())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The distinct sources of the items' prescriptions, by pharmacy or provider id; an item with
     * none counts as one unknown source when includeUnknown, and delivery pharmacies count only
     * when includeDeliveries.
     */
    public static Set<String> getUniqueSources(List<CartItem> items, boolean includeUnknown, boolean includeDeliveries) {
        Set<String> sources = new HashSet<>();
        for (CartItem item : items) {
            if (hasPharmacySource(item)) {
                if (includeDeliveries || !Boolean.TRUE.equals(item.getPrescriptionData().getPharmacy().getIsDelivery())) {
                    sources.add("pharmacy_" + getPharmacySourceId(item));
                }
            } else if (hasProviderSource(item)) {
                sources.add("provider_" + getProviderSourceId(item));
            } else if (includeUnknown) {
                sources.add("unknown");
            }
        }
        return sources;
    }

    /** A sorted copy of the saved medications, in {@link MedicationUtil#sortMedicationList}'s order. */
    public static <T extends SavedMedItem> List<T> sorted(List<? extends T> items) {
        return new ArrayList<T>(MedicationUtil.sortMedicationList(items));
    }

    /** A new list holding the same elements, so later changes to the given list don't reach it. */
    public static <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }
}
