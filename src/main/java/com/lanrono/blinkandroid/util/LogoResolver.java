package com.lanrono.blinkandroid.util;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;

import app.pharmacy.convert.PharmacyLogoConverter;

/**
 * A pharmacy's logo by its brand key (the brand's short name), through the brand logos of
 * PharmacyLogoConverter; a missing key, or one that names no known brand, gives the caller's
 * fallback.
 */
public final class LogoResolver {
    private static final PharmacyLogoConverter LOGOS = new PharmacyLogoConverter();

    private LogoResolver() {
    }

    @DrawableRes
    public static int resolve(Context context, String logoKey, @DrawableRes int fallback) {
        if (logoKey == null) {
            return fallback;
        }
        int logo = LOGOS.convert(new PharmacyBrand(null, null, logoKey));
        return logo == R.drawable.logo_placeholder_placeholder ? fallback : logo;
    }

    /** A brand's logo; no brand, or one that names no known brand, gives the placeholder logo. */
    @DrawableRes
    public static int getLogoResId(Context context, PharmacyBrand brand) {
        return brand == null ? R.drawable.logo_placeholder_placeholder : LOGOS.convert(brand);
    }

    /** A brand's logo, or the fallback where no known brand is named. */
    @DrawableRes
    public static int getLogoResId(Context context, PharmacyBrand brand, @DrawableRes int fallback) {
        int logo = getLogoResId(context, brand);
        return logo == R.drawable.logo_placeholder_placeholder ? fallback : logo;
    }
}
