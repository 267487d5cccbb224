/*
 * Picks the map pin drawable for a pharmacy by matching lowercase keywords inside its name, and
 * falls back to a generic pin when no keyword appears.
 */
package com.lanrono.blinkandroid.util;

import com.lanrono.blinkandroid.R;

public class SearchResultUtil {

    /**
     * Matching is by substring and follows the listed order, so the first keyword found wins. A
     * name containing both an earlier and a later keyword gets the earlier pin. The name must be
     * non-null because it is lowercased first, and multi-word keywords must match including their
     * single space.
     */
    public static int getPharmacyPinResource(String pharmacyName) {
        String name = pharmacyName.toLowerCase();
        if (name.contains("cvs")) {
            return R.drawable.map_marker_cvs;
        } else if (name.contains("heb")) {
            return R.drawable.map_marker_heb;
        } else if (name.contains("walmart")) {
            return R.drawable.map_marker_walmart;
        } else if (name.contains("walgreens")) {
            return R.drawable.map_marker_walgreens;
        } else if (name.contains("kroger")) {
            return R.drawable.map_marker_kroger;
        } else if (name.contains("target")) {
            return R.drawable.map_marker_target;
        } else if (name.contains("rite aid")) {
            return R.drawable.map_marker_rite_aid;
        } else if (name.contains("safeway")) {
            return R.drawable.map_marker_safeway;
        } else if (name.contains("duane reade")) {
            return R.drawable.map_marker_duane_reade;
        } else if (name.contains("publix")) {
            return R.drawable.map_marker_publix;
        } else if (name.contains("albertsons")) {
            return R.drawable.map_marker_albertsons;
        } else if (name.contains("kmart")) {
            return R.drawable.map_marker_kmart;
        } else {
            // Generic pin for any name with no known keyword, including the empty string.
            return R.drawable.map_marker_rx;
        }
    }
}
