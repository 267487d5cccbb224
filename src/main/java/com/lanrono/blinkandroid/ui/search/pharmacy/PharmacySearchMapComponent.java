/*
 * Component contract the base activity casts to before injecting the map activity.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

public interface PharmacySearchMapComponent {
    void inject(PharmacySearchMapActivity activity);
}
