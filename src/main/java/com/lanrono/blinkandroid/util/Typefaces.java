package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The app's typefaces by font and weight, as the BlinkTextView attributes give them: font 0 is
 * the sans serif family and 1 the serif one; weight 0 is regular, 1 medium and 2 bold. Each is
 * made once.
 */
public final class Typefaces {
    private static final String[] FAMILIES = {"sans-serif", "serif"};
    private static Typefaces sInstance;

    private final SparseArray<Typeface> mCache = new SparseArray<>();

    private Typefaces() {
    }

    public static synchronized Typefaces get(Context context) {
        if (sInstance == null) {
            sInstance = new Typefaces();
        }
        return sInstance;
    }

    public synchronized Typeface getTypeface(int font, int weight) {
        int key = font * 16 + weight;
        Typeface typeface = mCache.get(key);
        if (typeface == null) {
            String family = FAMILIES[font >= 0 && font < FAMILIES.length ? font : 0];
            if (weight == 1 && "sans-serif".equals(family)) family += "-medium";
            typeface = Typeface.create(family, weight >= 2 ? Typeface.BOLD : Typeface.NORMAL);
            mCache.put(key, typeface);
        }
        return typeface;
    }
}
