/*
 * Maps a card brand name to the Stripe icon resource for that brand, falling back to the
 * unknown-brand icon.
 */
package app.util;

import android.annotation.SuppressLint;

import com.stripe.android.model.CardBrand;

import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public final class CardBrandIcons {
    private static SimpleDateFormat expiryFormat = new SimpleDateFormat("MM/yyyy");

    static {
        expiryFormat.setLenient(false);
    }

    public static int getCardBrandIcon(String cardBrandName) {
        int cardBrandIconResource;
        try {
            if (cardBrandName == null || cardBrandName.isEmpty()) {
                cardBrandIconResource = CardBrand.Unknown.getIcon();
            } else {
                // Spaces are removed, and the rest must match a CardBrand constant name exactly,
                // case included; a mismatch throws and the catch below picks the unknown icon.
                CardBrand cardBrand = CardBrand.valueOf(cardBrandName.replaceAll(" ", ""));
                cardBrandIconResource = cardBrand.getIcon();
            }
        } catch (Exception ex) {
            cardBrandIconResource = CardBrand.Unknown.getIcon();
        }

        return cardBrandIconResource;
    }

}
