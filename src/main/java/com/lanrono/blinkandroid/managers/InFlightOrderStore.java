package com.lanrono.blinkandroid.managers;

import android.text.TextUtils;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;

import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;

import java.util.HashMap;
import java.util.Map;

/**
 * The local store the checkout reads beside the cart: the pharmacy that the account's card
 * (its "magic card") is used at, from the stored account data.
 */
public class InFlightOrderStore {

    private static InFlightOrderStore sInstance;

    private final Map<String, Object[]> mPinnedOptions = new HashMap<>();

    public static synchronized InFlightOrderStore get() {
        if (sInstance == null) {
            sInstance = new InFlightOrderStore();
        }
        return sInstance;
    }

    public static InFlightOrderStore getInstance() {
        return get();
    }

    /** Keeps the price option a user pinned for a medication until its order comes back from the server. */
    public synchronized void saveOrder(String userId, String medNameId, PriceOptions priceOption, PriceCategory type) {
        mPinnedOptions.put(userId + "/" + medNameId, new Object[]{priceOption, type});
    }

    /** The stored pharmacy of the account that holds the card with this id, or null. */
    public V2Pharmacy findPharmacy(String cardId) {
        V2BlinkCard card = BlinkAccountManager.get().getBlinkCard();
        if (card == null || !TextUtils.equals(card.getId(), cardId)) {
            return null;
        }
        return PersistenceManager.get().getPharmacyForAccount(card.getAccountId());
    }
}
