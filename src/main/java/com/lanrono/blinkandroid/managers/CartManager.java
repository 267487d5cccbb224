/*
 * Holds one shared cart session for the app: the items the client picked, the cart the server
 * returned, the pharmacy choices, the wallet flag, the delivery address, the patient profile and
 * the last order result. setClientCartItems stores the items and recomputes the client CartState.
 * sendClientItemsToServer then posts them through ApiManager, adding a pharmacy only when local
 * items need one, and stores the returned Cart through setServerCart, which recomputes the server
 * CartState. Price, wallet and source queries read the stored server cart and fall back to null,
 * false, zero or an empty list when there is none. Stored state changes inside the map steps of
 * the Rx streams, so it changes only once a caller subscribes and the request emits.
 */
package com.lanrono.blinkandroid.managers;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.common.Optional;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;
import com.lanrono.blinkandroid.json.SimpleOrderSuccess;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.cvo.network.account.Allergen;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartComparisonResult;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.models.Coupon;
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition;
import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;
import com.lanrono.blinkandroid.models.PatchCartItem;
import com.lanrono.blinkandroid.models.PatchCartItemsRequest;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.models.PrescriptionData;
import com.lanrono.blinkandroid.models.PurchasePrice;
import com.lanrono.blinkandroid.models.UserPatientProfile;
import com.lanrono.blinkandroid.util.CollectionUtils;
import com.lanrono.blinkandroid.util.ConverterUtils;
import com.lanrono.blinkandroid.util.OrderTrackingUtils;
import com.lanrono.blinkandroid.util.StateHolder;
import com.lanrono.blinkandroid.util.TrackingUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class CartManager {

    private static CartManager sInstance;

    /**
     * Summary of which price categories have at least one priced item; two or more categories give
     * mixed. It is computed separately for the items sent and for the cart the server returned.
     */
    public enum CartState {
        none, // no priced items in cart
        edlp, // edlp only
        local, // local only
        delivery, // delivery only.
        mixed // all other possibilities
    }

    /**
     * How a single-category cart is fulfilled; the order wizard and its pages branch on it.
     */
    public enum DeliveryType {
        /**
         * getDeliveryType maps the three single-category CartState values one to one onto these.
         */
        delivery, local, edlp
    }

    // The pharmacy that shall be used to process a BLINK_SUPERSAVER transaction;
    private V2Pharmacy mCartPharmacy;

    // used to inform clients about changes to the supersaver pharmacy.
    private StateHolder<V2Pharmacy> mSuperSaverPharmacyState;

    // used to make API requests
    private final ApiManager mApiManager;
    /**
     * Read only by getWalletBalance, keyed by the account id from mAccountManager.
     */
    private final PersistenceManager mPersistenceManager;
    /**
     * Supplies the account id for the wallet balance and the pharmacy returned by
     * getDefaultPharmacy.
     */
    private final BlinkAccountManager mAccountManager;

    // represents the state we determine based solely on what we send to the server
    private CartState mClientCartState;
    // represents the state based on the server cart response.
    private CartState mServerCartState;
    /**
     * The list last passed to setClientCartItems, held as the same reference; sends use it as is
     * and it is never rebuilt from the server cart. The constructor and reset start it empty
     * rather than null.
     */
    private List<ClientCartItem> mClientCartItems;
    /**
     * The last cart returned by an add, patch or reload; null until one succeeds and again after
     * reset. Every price, wallet and source getter reads from it.
     */
    private Cart mServerCart;

    // flag that determines if the wallet credit should be used in this cart.
    private boolean mUseWallet;

    // stores the state containing the address of the delivery selected by the user.
    private NetworkAddress mDeliveryAddress;

    // from the makePurchase response
    private SimpleOrderSuccess mOrderSuccessData;

    /**
     * Written by updatePatientProfile, loadPatientInfo and setPatientProfile; cleared by reset.
     */
    private UserPatientProfile mPatientProfile;

    private List<NetworkAddress> mAddresses;

    /**
     * Map key in getCartItemsBySource for items with no prescription data, or with prescription
     * data naming neither a pharmacy nor a provider.
     */
    private static final String KEY_NO_SRC = "no_src";

    /**
     * Starts with empty state and the wallet turned on; reset leaves mUseWallet alone, so the
     * user's wallet choice carries over to the next cart.
     */
    private CartManager() {
        mClientCartState = CartState.none;
        mServerCartState = CartState.none;
        mClientCartItems = new ArrayList<>();
        mUseWallet = true;
        mApiManager = ApiManager.get();
        mPersistenceManager = PersistenceManager.get();
        mAccountManager = BlinkAccountManager.get();
        mSuperSaverPharmacyState = new StateHolder<>();
    }

    /**
     * Synchronized so concurrent first calls build a single instance; every later call returns
     * that same object and its state.
     */
    public static synchronized CartManager get() {
        if (sInstance == null) {
            sInstance = new CartManager();
        }
        return sInstance;
    }

    public static CartManager getInstance() {
        return get();
    }

    //TODO : CartManager should not have to provide pharmacy information
    private void inferSupersaverCartPharmacy(boolean force) {
        // Without force, the pharmacy is inferred only while no supersaver pharmacy is known, so a
        // known one is not replaced. A failed inference is logged and leaves the state as it was.
        if (force || mSuperSaverPharmacyState.getState() == null) {
            // The request starts here on subscribe. Its result is converted and passed through
            // setSuperSaverPharmacy, so querySuperSaverPharmacy followers receive it.
            mApiManager.inferPharmacy(true)
                .subscribe(v1Pharmacy -> {
                    setSuperSaverPharmacy(ConverterUtils.convertPharmacy(v1Pharmacy));
                }, throwable -> Timber.e(throwable, "Pharmacy inference failed"));
        }
    }

    /**
     * Non-forcing form: does nothing once a supersaver pharmacy is set.
     */
    public void inferSupersaverCartPharmacy() {
        inferSupersaverCartPharmacy(false);
    }

    /**
     * The pharmacy sent with local items. It is separate from the supersaver pharmacy and is
     * filled from it only when a send needs one and none is set.
     */
    public V2Pharmacy getCartPharmacy() {
        return mCartPharmacy;
    }

    public V2Pharmacy getSuperSaverPharmacy() {
        return mSuperSaverPharmacyState.getState();
    }

    /**
     * Lets callers follow the pharmacy that inference and setSuperSaverPharmacy store in the
     * StateHolder.
     */
    public Observable<Optional<V2Pharmacy>> querySuperSaverPharmacy() {
        return mSuperSaverPharmacyState.queryForUpdates();
    }

    /**
     * Passes the same value, null included, to OrderTrackingUtils, so tracking follows every
     * change made through this setter.
     */
    public void setCartPharmacy(V2Pharmacy pharmacy) {
        mCartPharmacy = pharmacy;
        OrderTrackingUtils.setCartPharmacy(pharmacy);
    }

    public void setSuperSaverPharmacy(V2Pharmacy pharmacy) {
        mSuperSaverPharmacyState.updateState(pharmacy);
    }

    public Cart getCart() {
        return mServerCart;
    }

    /**
     * Returns the held cart without a request. Otherwise it reloads, and singleOrError fails the
     * Single if the reload emits no cart or more than one.
     */
    public Single<Cart> getOrReloadCart() {
        if (mServerCart != null) {
            return Single.just(mServerCart);
        }
        return reloadCartFromServer().singleOrError();
    }

    /**
     * Example: edlp and delivery both true give mixed; only local true gives local; all false give
     * none. Once mixed is excluded at most one flag is true, so the order of the single checks
     * does not matter.
     */
    private CartState determineCartState(boolean edlp, boolean local, boolean delivery) {
        if (hasMinimumNumberOfTruths(2, edlp, local, delivery)) {
            return CartState.mixed;
        }

        if (edlp) {
            return CartState.edlp;
        }
        if (local) {
            return CartState.local;
        }

        if (delivery) {
            return CartState.delivery;
        }

        return CartState.none;
    }

    /**
     * Counts true flags and stops once requiredCount is reached, e.g. with 2 and (true, false,
     * true) it returns true after the third flag. A requiredCount of 0 returns true even when no
     * flags are passed.
     */
    private boolean hasMinimumNumberOfTruths(int requiredCount, Boolean... booleans) {
        int count = 0;
        for (Boolean b : booleans) {
            if (b) {
                count++;
            }
            if (count >= requiredCount) {
                break;
            }
        }
        return count >= requiredCount;
    }

    /**
     * Items without a price are skipped, so a cart of only unpriced items is none. Categories
     * other than edlp, local and delivery, such as magic, set no flag.
     */
    private void updateClientCartState() {
        boolean edlp = false;
        boolean bsd = false;
        boolean delivery = false;
        // Determine cart state.
        if (mClientCartItems != null) {
            for (ClientCartItem item : mClientCartItems) {
                if (item.getPrice() == null) {
                    continue;
                }
                PriceCategory priceCategory = item.getPriceCategory();
                if (priceCategory == PriceCategory.edlp) {
                    edlp = true;
                } else if (priceCategory == PriceCategory.local) {
                    bsd = true;
                } else if (priceCategory == PriceCategory.delivery) {
                    delivery = true;
                }
            }
        }

        mClientCartState = determineCartState(edlp, bsd, delivery);
    }


    /**
     * Same rule as the client version, applied to the stored server cart; a null cart or item list
     * gives none.
     */
    private void updateServerCartState() {
        boolean edlp = false;
        boolean bsd = false;
        boolean delivery = false;

        if (mServerCart != null && mServerCart.getItems() != null) {
            for (CartItem item : mServerCart.getItems()) {
                if (item.getPrice() == null) {
                    continue;
                }
                // Server items take the category from their price, whereas client items report it
                // directly.
                PriceCategory priceCategory = item.getPrice().getPriceCategory();
                if (priceCategory == PriceCategory.edlp) {
                    edlp = true;
                } else if (priceCategory == PriceCategory.local) {
                    bsd = true;
                } else if (priceCategory == PriceCategory.delivery) {
                    delivery = true;
                }
            }
        }
        mServerCartState = determineCartState(edlp, bsd, delivery);
    }

    /**
     * Replaces the client items and the cart pharmacy at once, before any request. Both stay set
     * even if the request fails or is never subscribed.
     */
    public Flowable<Cart> addItemsToCart(List<ClientCartItem> list,
                                         V2Pharmacy pharmacy, boolean sendWalletContribution) {
        setClientCartItems(list);
        return sendClientItemsToServer(pharmacy, sendWalletContribution);
    }

    /**
     * The pharmacy argument is chosen from the client state at call time. Each returned cart is
     * logged and tracked, then stored as the server cart, which recomputes the server state.
     */
    public Flowable<Cart> sendClientItemsToServer(boolean sendWalletContribution) {
        return mApiManager.addItemsToCart(mClientCartItems,
                getCartPharmacyForCurrentStateIfRequired(),
                sendWalletContribution).map(cart -> {

            OrderTrackingUtils.logAddToCartSuccess(cart);
            trackCartItems(cart.getItems());
            setServerCart(cart);
            return cart;
        });
    }

    /**
     * Sets the cart pharmacy first, but the one-argument form sends it only when
     * shouldSendPharmacyId holds.
     */
    public Flowable<Cart> sendClientItemsToServer(V2Pharmacy pharmacy,
                                                  boolean sendWalletContribution) {
        setCartPharmacy(pharmacy);
        return sendClientItemsToServer(sendWalletContribution);
    }

    /**
     * Sends one "Added Product" event per item. Any exception for one item, such as from a missing
     * price, skips only that item's event and the loop moves on.
     */
    private void trackCartItems(List<CartItem> cartItems) {
        if (cartItems == null) {
            return;
        }
        for (CartItem item : cartItems) {
            try {
                String sessionId = TrackingUtils.getSessionId();
                PurchasePrice price = item.getPrice();
                String pharmacyNetworkId = TrackingUtils
                    .getPharmacyNetworkId(price.getPriceCategory());

                TrackingUtils.trackEvent(
                    "Added Product",
                    "sessionId", sessionId,
                    "name", item.getFormattedName(),
                    "medId", item.getMedId(),
                    "medNameId", item.getMedNameId(),
                    "priceId", price.getBasePrice().getPriceId(),
                    "quantity", String.valueOf(item.getQuantity()),
                    "pharmacyNetworkId", pharmacyNetworkId);
            } catch (Exception ignored) {
                // no op, do not break because of tracking
            }
        }
    }

    /**
     * Returns the stored list itself. Changing it changes what the next send carries, but the
     * client state is recomputed only by the setters and removeItems.
     */
    public List<ClientCartItem> getClientCartItems() {
        return mClientCartItems;
    }

    /**
     * Returns null when no pharmacy id is needed. Otherwise it falls back to the supersaver
     * pharmacy and writes it straight into mCartPharmacy, so later sends keep it even if the
     * supersaver pharmacy changes. OrderTrackingUtils is not told of this write.
     */
    private V2Pharmacy getCartPharmacyForCurrentStateIfRequired() {
        if (!shouldSendPharmacyId()) {
            return null;
        }
        if (mCartPharmacy == null) {
            mCartPharmacy = getSuperSaverPharmacy();
        }
        return mCartPharmacy;
    }

    /**
     * Stores the order result for getOrderSuccessData and getOrderId; reset does not clear it.
     */
    public Flowable<SimpleOrderSuccess> makePurchase(boolean force, boolean reimbursementConsent) {
        return mApiManager.makePurchase(force, reimbursementConsent).map(orderSuccessData -> {
            mOrderSuccessData = orderSuccessData;
            return orderSuccessData;
        });
    }

    /**
     * Example: edlp plus local priced items give mixed with a local item, so true; edlp plus
     * delivery give mixed without one, so false.
     */
    public boolean shouldSendPharmacyId() {
        return mClientCartState == CartState.local ||
            (mClientCartState == CartState.mixed && hasBsdDrugs(mClientCartItems));
    }

    /**
     * Unlike the state update, this counts local items even when they have no price.
     */
    private boolean hasBsdDrugs(List<ClientCartItem> list) {
        if (list != null) {
            for (ClientCartItem item : list) {
                if (item.getPriceCategory() == PriceCategory.local) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setClientCartItems(ClientCartItem... clientCartItems) {
        setClientCartItems(Arrays.asList(clientCartItems));
    }

    /**
     * Stores the reference as given, logs its stats and recomputes the client state; the server
     * cart stays as it is until the next send.
     */
    public void setClientCartItems(List<ClientCartItem> list) {
        mClientCartItems = list;
        OrderTrackingUtils.logCartItemStats(list);
        updateClientCartState();
    }

    public boolean hasItemsInServerCart() {
        return mServerCart != null && mServerCart.getItems() != null &&
            mServerCart.getItems().size() > 0;
    }

    /**
     * The returned cart replaces the stored server cart.
     */
    public Flowable<Cart> patchCartItems(PatchCartItemsRequest request) {
        return mApiManager.patchCartItems(request).map(cart -> {
            setServerCart(cart);
            return cart;
        });
    }

    /**
     * Besides reset, this is the only place the server cart is written, so the server state is
     * always recomputed along with it; a null cart gives none.
     */
    private void setServerCart(Cart cart) {
        Timber.d("setServerCart() called with: cart = [" + cart + "]");
        mServerCart = cart;
        updateServerCartState();
    }

    /**
     * Builds a fresh profile from only the three lists. What gets stored is the profile the server
     * returns, not the one sent.
     */
    public Observable<UserPatientProfile> updatePatientProfile(List<Allergen> allergens,
                                                               List<OtherMedication> otherMedications,
                                                               List<MedicalCondition> medicalConditions) {
        UserPatientProfile patientProfile = new UserPatientProfile();

        patientProfile.setAllergens(allergens);
        patientProfile.setOtherMedications(otherMedications);
        patientProfile.setMedicalConditions(medicalConditions);

        return mApiManager.updatePatientProfile(patientProfile)
            .map(updatedPatientProfile -> {
                mPatientProfile = updatedPatientProfile;
                return updatedPatientProfile;
            });
    }

    public boolean shouldUseWallet() {
        return mUseWallet;
    }

    public void setUseWallet(boolean useWallet) {
        mUseWallet = useWallet;
    }

    /**
     * mUseWallet picks between the coupon-adjusted total and the base total; null before any
     * server cart exists.
     */
    public BasePrice getTotalPrice() {
        if (mServerCart != null) {
            PurchasePrice totalPrice = mServerCart.getTotalPrice();
            if (mUseWallet) {
                return totalPrice.getPriceWithCoupons();
            } else {
                return totalPrice.getBasePrice();
            }
        }
        return null;
    }

    public String getTotalPriceString() {
        BasePrice totalPrice = getTotalPrice();
        if (totalPrice != null) {
            return totalPrice.getDisplayValue();
        }
        return null;
    }

    /**
     * Compares the raw value as a float, so only a value that converts to exactly 0.0 counts; a
     * null total gives false.
     */
    public boolean isCartTotalZero() {
        BasePrice price = getTotalPrice();
        return price != null && (price.getRawValue().floatValue() == 0.0F);
    }

    /**
     * The credit amount the server applied to this cart, as its display string; null without a
     * cart or wallet credit.
     */
    public String getWalletContribution() {
        if (mServerCart != null && mServerCart.getWalletCredit() != null) {
            return mServerCart.getWalletCredit().getAppliedAmount();
        }
        return null;
    }

    /**
     * Reads the balance stored for the current account, not the cart; null when none is stored or
     * it has no available balance.
     */
    public String getWalletBalance() {
        String userId = mAccountManager.getAccountId();
        V2WalletBalance balance = mPersistenceManager.getWalletBalance(userId);
        if (balance != null && balance.getAvailableBalance() != null) {

            return balance.getAvailableBalance().getDisplayValue();
        }
        return null;
    }

    /**
     * Example: no server cart, no wallet credit, or a raw credit of 0 all count as empty; a raw
     * credit of 5 does not.
     */
    public boolean isWalletEmpty() {
        if (mServerCart == null) {
            return true;
        } else {
            Coupon walletCredit = mServerCart.getWalletCredit();
            return walletCredit == null || walletCredit.getRawAmount().floatValue() <= 0.0F;
        }
    }

    /**
     * Always the coupon-adjusted total, whatever mUseWallet says, unlike getTotalPrice.
     */
    public BasePrice getTotalWithCoupons() {
        if (mServerCart != null) {
            return mServerCart.getTotalPrice().getPriceWithCoupons();
        }
        return null;
    }

    public CartState getClientCartState() {
        return mClientCartState;
    }

    public CartState getServerCartState() {
        return mServerCartState;
    }

    public Coupon getCoupon() {
        if (mServerCart != null) {
            return mServerCart.getCoupon();
        }
        return null;
    }

    public String getTotalPriceWithCouponsString() {
        BasePrice basePrice = getTotalWithCoupons();
        if (basePrice != null) {
            return basePrice.getDisplayValue();
        }
        return null;
    }

    /**
     * The location id of the server cart's pharmacy; null if the cart, the pharmacy or its
     * location is missing.
     */
    public String getServerCartPharmacyId() {
        String pharmacyId = null;
        if (mServerCart != null) {
            Pharmacy pharmacy = mServerCart.getPharmacy();
            if (pharmacy != null) {
                if (pharmacy.getLocation() != null) {
                    pharmacyId = pharmacy.getLocation().getId();
                }
            }
        }
        return pharmacyId;
    }

    /**
     * False until a server cart exists.
     */
    public boolean getReimbursementConsentRequired() {
        if (mServerCart != null) {
            return mServerCart.getReimbursementConsentRequired();
        }
        return false;
    }

    public String getReimbursementConsentMessage() {
        if (mServerCart != null) {
            return mServerCart.getReimbursementConsentMessage();
        }
        return null;
    }

    /**
     * loadUserAddress also writes this, replacing any address set here.
     */
    public void setDeliveryAddress(NetworkAddress deliveryAddress) {
        mDeliveryAddress = deliveryAddress;
    }

    public NetworkAddress getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public SimpleOrderSuccess getOrderSuccessData() {
        return mOrderSuccessData;
    }

    /**
     * Passes the items straight to the API; it stores nothing and leaves the client items alone.
     */
    public Flowable<CartComparisonResult> getPossibleCartStates(List<ClientCartItem> items) {
        return mApiManager.getCartStates(items);
    }

    /**
     * Each reloaded cart replaces the stored server cart and its state.
     */
    public Flowable<Cart> reloadCartFromServer() {
        return mApiManager.getCart().map(cart -> {
            setServerCart(cart);
            return cart;
        });
    }

    public void setPatientProfile(UserPatientProfile patientProfile) {
        mPatientProfile = patientProfile;
    }

    public UserPatientProfile getPatientProfile() {
        return mPatientProfile;
    }

    /**
     * Clears the cart, both states, the items, the cart pharmacy, the address and the profile. The
     * supersaver pharmacy, the wallet flag and the order result are kept.
     */
    public void reset() {
        mCartPharmacy = null;
        mClientCartState = CartState.none;
        mClientCartItems = new ArrayList<>();
        mServerCart = null;
        mServerCartState = CartState.none;
        mDeliveryAddress = null;
        mPatientProfile = null;
    }

    /**
     * Counts unpriced items too, unlike the cart states; repeated categories collapse into one
     * entry.
     */
    public Set<PriceCategory> getClientCartItemCategories() {
        Set<PriceCategory> state = new HashSet<>();
        for (ClientCartItem item : mClientCartItems) {
            state.add(item.getPriceCategory());
        }
        return state;
    }

    /**
     * mergeDelayError lets each load finish and store its result even if the other fails; the
     * error reaches the Completable only after both end.
     */
    public Completable fetchUserData() {
        return Completable.fromObservable(
            Observable.mergeDelayError(loadUserAddress(), loadPatientInfo()));
    }

    // return patient info only if it is successfully loaded
    private Observable<UserPatientProfile> loadPatientInfo() {
        // The profile is stored only when the request emits one; on error the old profile stays.
        return mApiManager.getUserPatientProfile().map(patientProfile -> {
            mPatientProfile = patientProfile;
            return patientProfile;
        });
    }

    // return delivery address only if it is successfully loaded
    private Observable<Optional<NetworkAddress>> loadUserAddress() {
        // Each loaded address replaces whatever delivery address was set before.
        return mApiManager.getUserAddress().map(addressOptional -> {
            mDeliveryAddress = addressOptional.get();
            return addressOptional;
        });
    }

    /**
     * Never null: a new empty list without a server cart, otherwise the cart's own list.
     */
    @NonNull
    public List<CartItem> getCartItems() {
        if (mServerCart != null && mServerCart.getItems() != null) {
            return mServerCart.getItems();
        }
        return new ArrayList<>();
    }

    public Map<String, List<CartItem>> getCartItemsBySource() {
        return getCartItemsBySource(true);
    }

    /**
     * Keys are brand_ plus the brand id, else loc_ plus the location id for a pharmacy, else the
     * provider id, else no_src. With includeDeliveries false, items from delivery pharmacies are
     * left out; items whose pharmacy has neither brand nor location are left out in both cases.
     */
    public Map<String, List<CartItem>> getCartItemsBySource(boolean includeDeliveries) {
        Map<String, List<CartItem>> cartItemsBySource = new HashMap<>();
        for (CartItem item : getCartItems()) {
            if (item.getPrescriptionData() != null) {
                PrescriptionData prescriptionData = item.getPrescriptionData();
                if (prescriptionData.getPharmacy() != null) {
                    Pharmacy pharmacy = prescriptionData.getPharmacy();

                    if (!pharmacy.getIsDelivery() || includeDeliveries) {
                        if (pharmacy.getBrand() != null) {
                            CollectionUtils.mapPutSafe(cartItemsBySource, "brand_" +
                                pharmacy.getBrand().getId(), item);
                        } else if (pharmacy.getLocation() != null) {
                            CollectionUtils.mapPutSafe(cartItemsBySource, "loc_" +
                                pharmacy.getLocation().getId(), item);
                        }
                    }
                } else if (prescriptionData.getProvider() != null) {
                    CollectionUtils.mapPutSafe(cartItemsBySource,
                        prescriptionData.getProvider().getProviderId(), item);
                } else {
                    CollectionUtils.mapPutSafe(cartItemsBySource, KEY_NO_SRC, item);
                }
            } else {
                CollectionUtils.mapPutSafe(cartItemsBySource, KEY_NO_SRC, item);
            }
        }
        return cartItemsBySource;
    }

    // return true if the state is delivery only and there are medicines with no source info
    public boolean hasMedsWithoutSource() {
        // Reading mServerCart directly is fine here: the delivery state is only set from a
        // non-null server cart, and reset clears both together.
        if (getServerCartState() == CartState.delivery) {
            List<CartItem> cartItems = mServerCart.getItems();
            if (cartItems != null && cartItems.size() > 0) {
                for (CartItem cartItem : cartItems) {
                    if (cartItem.getPrescriptionData() == null) {
                        return true;
                    } else {
                        PrescriptionData source = cartItem.getPrescriptionData();
                        if (source.getPharmacy() == null && source.getProvider() == null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Example: a delivery-only cart whose items have no prescription data still needs a transfer,
     * because they land under no_src and the map is not empty.
     */
    public boolean medTransferRequired() {
        return getServerCartState() == CartState.delivery &&
            getCartItemsBySource(false).size() > 0;
    }

    /**
     * Matching uses TextUtils.equals, so two null med ids also match.
     */
    public void removeItems(List<CartItem> cartItems) {
        if (cartItems == null) {
            return;
        }
        for (CartItem cartItem : cartItems) {
            for (int i = 0; i < mClientCartItems.size(); i++) {
                // Each server item removes at most one client item, the first one with the same
                // med id. Two server items with the same med id remove two client items. The
                // client cart state is recomputed once all removals are done.
                if (TextUtils.equals(cartItem.getMedId(), mClientCartItems.get(i).getMedId())) {
                    mClientCartItems.remove(i);
                    break;
                }
            }
        }
        updateClientCartState();
    }


    public int getCartItemCount() {
        if (mServerCart != null && mServerCart.getItems() != null) {
            return mServerCart.getItems().size();
        }
        return 0;
    }

    /**
     * The fulfillment of the cart: the server cart's state once there is one, else the state of
     * the items sent; null for an empty or mixed cart.
     */
    public DeliveryType getDeliveryType() {
        // Any server cart takes precedence over the client items, even one with no priced items,
        // which then yields null.
        CartState state = mServerCart != null ? mServerCartState : mClientCartState;
        switch (state) {
            case delivery:
                return DeliveryType.delivery;
            case local:
                return DeliveryType.local;
            case edlp:
                return DeliveryType.edlp;
            default:
                return null;
        }
    }

    public DeliveryType getFulfillmentType() {
        return getDeliveryType();
    }

    /**
     * False for local, edlp, mixed and empty carts.
     */
    public boolean isDelivery() {
        return getDeliveryType() == DeliveryType.delivery;
    }

    public List<CartItem> getItems() {
        return getCartItems();
    }

    /**
     * The items bought at a deal price, local or magic, for pickup at a pharmacy.
     */
    public List<CartItem> getDealItems() {
        // Takes the category from the item and includes magic, which sets no CartState flag.
        List<CartItem> deals = new ArrayList<>();
        for (CartItem item : getCartItems()) {
            PriceCategory category = item.getPriceCategory();
            if (category == PriceCategory.local || category == PriceCategory.magic) {
                deals.add(item);
            }
        }
        return deals;
    }

    public boolean needsTransfer() {
        return medTransferRequired();
    }

    public V2Pharmacy getSelectedPharmacy() {
        return getCartPharmacy();
    }

    public V2Pharmacy getPharmacy() {
        return getCartPharmacy();
    }

    public void setPharmacy(V2Pharmacy pharmacy) {
        setCartPharmacy(pharmacy);
    }

    public Set<PriceCategory> getPriceCategory() {
        return getClientCartItemCategories();
    }

    /**
     * Resends the current client items; unlike the three-argument form, it neither replaces them
     * nor sets a pharmacy.
     */
    public Flowable<Cart> addItemsToCart(boolean sendWalletContribution) {
        return sendClientItemsToServer(sendWalletContribution);
    }

    /** The cart sent again with the pharmacy the user picked. */
    public Flowable<Cart> updateCartPharmacy(V2Pharmacy pharmacy) {
        // Sends the current wallet flag as the wallet contribution choice.
        return sendClientItemsToServer(pharmacy, mUseWallet);
    }

    public Flowable<CartComparisonResult> compareCart(List<ClientCartItem> items) {
        return getPossibleCartStates(items);
    }

    public Flowable<Cart> reloadCart() {
        return reloadCartFromServer();
    }

    /**
     * Wraps the patches in a request; the returned cart replaces the stored one.
     */
    public Flowable<Cart> patchItems(List<PatchCartItem> items) {
        PatchCartItemsRequest request = new PatchCartItemsRequest();
        request.setItems(items);
        return patchCartItems(request);
    }

    /** Deletes the item from the server cart, and its medication from the items sent. */
    public Flowable<Cart> removeItems(CartItem cartItem) {
        // The delete goes to the server first; the client items are trimmed only after the server
        // returns a cart.
        PatchCartItem patch = new PatchCartItem();
        patch.setItemId(cartItem.getId());
        patch.setDelete(true);
        return patchItems(Arrays.asList(patch)).map(cart -> {
            removeItems(Arrays.asList(cartItem));
            return cart;
        });
    }

    public void setCartItems(List<ClientCartItem> items) {
        setClientCartItems(items);
    }

    public Cart getCurrentCart() {
        return getCart();
    }

    /** The pharmacy on the account's file. */
    public V2Pharmacy getDefaultPharmacy() {
        // Comes from the account, separate from the cart and supersaver pharmacies.
        return mAccountManager.getAccountPharmacy();
    }

    /** Local (smart deal) prices are bought at the supersaver pharmacy. */
    public V2Pharmacy getLocalPharmacy() {
        return getSuperSaverPharmacy();
    }

    /**
     * Same state as setSmartDealPharmacy, so querySuperSaverPharmacy followers see either call.
     */
    public void setLocalPharmacy(V2Pharmacy pharmacy) {
        setSuperSaverPharmacy(pharmacy);
    }

    public void setSmartDealPharmacy(V2Pharmacy pharmacy) {
        setSuperSaverPharmacy(pharmacy);
    }

    /** A magic price is bought at the pharmacy it was picked for. */
    public void setMagicPharmacy(V2Pharmacy pharmacy) {
        // Sets the cart pharmacy, not the supersaver one.
        setCartPharmacy(pharmacy);
    }

    public String getTotalCost() {
        return getTotalPriceString();
    }

    /** The user turned the wallet off for this cart. */
    public boolean isWalletExcluded() {
        return !mUseWallet;
    }

    /** The cart has no wallet credit to apply. */
    public boolean isWalletIneligible() {
        return isWalletEmpty();
    }

    /**
     * Needs both the wallet turned on and a server cart with wallet credit above zero.
     */
    public boolean isWalletApplied() {
        return mUseWallet && !isWalletEmpty();
    }

    public String getOrderId() {
        // Null until a purchase succeeds; stays set after reset.
        if (mOrderSuccessData != null && mOrderSuccessData.order != null) {
            return mOrderSuccessData.order.id;
        }
        return null;
    }

}
