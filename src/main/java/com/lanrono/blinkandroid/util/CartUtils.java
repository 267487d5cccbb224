package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.net.Uri;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart checks the account wizard makes (AuthenticationWizardActivity: an empty cart registers,
 * one with items signs up a guest so checkout can go on).
 */
public final class CartUtils {

    private CartUtils() {
    }

    public static boolean isEmpty(Cart cart) {
        return cart == null || cart.getItems() == null || cart.getItems().isEmpty();
    }

    /** The note under the prescription confirmation of each cart item. */
    public static CharSequence getDisclaimer(Context context) {
        return context.getString(R.string.prescription_confirmation_disclaimer);
    }

    /** The cart's items; none for no cart. */
    public static List<CartItem> getCartItems(Cart cart) {
        return isEmpty(cart) ? new ArrayList<>() : cart.getItems();
    }

    /** Magic prices hold only until their deadline, so the order wizard asks for the address. */
    public static boolean hasDeadline(List<CartItem> items) {
        return hasCategory(items, PriceCategory.magic);
    }

    /** Items at local or magic prices are picked up at a pharmacy. */
    public static boolean requiresPharmacy(List<CartItem> items) {
        return hasCategory(items, PriceCategory.local) || hasCategory(items, PriceCategory.magic);
    }

    /** The address and patient profile are loaded for items with a deadline. */
    public static boolean requiresUserData(List<CartItem> items) {
        return hasDeadline(items);
    }

    private static boolean hasCategory(List<CartItem> items, PriceCategory category) {
        if (items != null) {
            for (CartItem item : items) {
                if (item.getPriceCategory() == category) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Links of the tele-visit web pages. */
    public static final class UrlChecker {

        private UrlChecker() {
        }

        /** The page hands back to the app through the app's own link scheme. */
        public static boolean isExitUrl(String url) {
            return url != null && "lanrono".equals(Uri.parse(url).getScheme());
        }
    }
}
