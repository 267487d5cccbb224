package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.widget.ImageView;

import app.util.CardBrandIcons;

/**
 * Payment card helpers of the order screens.
 */
public final class PaymentUtils {
    private PaymentUtils() {
    }

    /** Shows the icon of the card's brand, by the brand's name; an unknown brand gets the generic icon. */
    public static void setCardImage(Context context, String brand, ImageView imageView) {
        imageView.setImageResource(CardBrandIcons.getCardBrandIcon(brand));
    }
}
