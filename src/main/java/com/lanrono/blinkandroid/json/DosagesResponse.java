/*
 * Describes one dosage of a formulation: its price strings, its default flag, whether custom
 * quantities are enabled, and its list of purchasable quantities. It also builds display labels
 * for those quantities. getQuantityNames fills a cached array on its first call and appends the
 * billing unit only once. Later calls therefore return the same array, and their arguments do not
 * change the parts already built.
 */
package com.lanrono.blinkandroid.json;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DosagesResponse implements Serializable {
    public String med_id;

    public String dosage;

    public String price;
    public String discount_amount;
    public String original_price;
    public String estimated_price;

    public boolean is_default;

    public boolean custom_quantity_enabled = true;

    public List<QuantitiesMapResponse> quantities_map;

    /**
     * Cached labels, built on the first getQuantityNames call. The same array object is handed to
     * every later caller.
     */
    private String[] quantityNames;
    /**
     * Guards the unit suffix. Once it is true, a different billingUnit passed on a later call is
     * not applied.
     */
    boolean unitsAppended = false;


    /**
     * Example: quantities 30.0 and 2.5, billingUnit "tablets" and customQuantityText "Other" give
     * ["30 tablets", "2.5 tablets", "Other"]. The first call's customQuantityText alone decides
     * whether the custom slot exists.
     */
    public String[] getQuantityNames(String customQuantityText, String billingUnit) {
        if (quantityNames == null) {
            if (customQuantityText != null) {
                // The extra trailing slot holds the custom-quantity label. For example, three
                // quantities give four entries, with the text at index 3.
                quantityNames = new String[quantities_map.size() + 1];
                quantityNames[quantities_map.size()] = customQuantityText;
            } else {
                quantityNames = new String[quantities_map.size()];
            }
            int index = 0;
            for (QuantitiesMapResponse q : quantities_map) {
                // Whole values drop the decimal part: 30.0 becomes "30", while 2.5 stays "2.5".
                quantityNames[index] = q.quantity == (int) q.quantity
                        ? String.valueOf((int) q.quantity) : String.valueOf(q.quantity);
                index++;
            }
        }
        // units are appended once to every quantity entry, not to the custom-quantity entry
        if (!TextUtils.isEmpty(billingUnit) && !unitsAppended){
            // Only the quantity slots are covered; a trailing custom-quantity slot gets no unit.
            for (int i = 0; i<quantities_map.size(); i++){
                quantityNames[i] = quantityNames[i] + " " + billingUnit;
            }
            unitsAppended = true;
        }
        return quantityNames;
    }

    @Override
    public String toString() {
        return "DosagesResponse{" +
                "dosage='" + dosage + '\'' +
                ", med_id='" + med_id + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
