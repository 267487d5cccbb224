/*
 * Shows the current account's saved medications in a RecyclerView and runs the cart and banner UI
 * around them. An account subscription started in onCreateView swaps in a new medication query
 * whenever the account id changes. Each query result is sorted into rows by updateMedicationList,
 * and both subscriptions are disposed in onDestroyView. Row selections arrive through
 * onCartAction, which edits the inherited mAddedToCart map, refreshes the price summary and drives
 * one shared height animator for the bottom bar. At most one promotional banner is chosen from
 * shared-preference flags on view creation and on resume, and dismissing a banner can store its
 * flag and schedules a delayed broadcast.
 */
package com.lanrono.blinkandroid.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.models.DeliveryStatus;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.util.JaldeRoState;
import com.lanrono.blinkandroid.util.ListUtils;
import com.lanrono.blinkandroid.util.DrawableUtils;
import com.lanrono.blinkandroid.util.DebugUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.CurrencyUtils;
import com.lanrono.blinkandroid.ui.base.BaseCheckoutFragment;
import com.lanrono.blinkandroid.ui.base.mvp.BasePresenter;
import com.lanrono.blinkandroid.ui.base.mvp.MvpView;
import com.lanrono.blinkandroid.ui.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Screen listing saved medications with a cart. Rows come from a database query keyed to the
 * current account, and selecting rows fills the cart (mAddedToCart); the bottom bar grows open when the cart
 * goes from empty to non-empty and shrinks when it empties again.
 */
public class SavedMedicationFragment extends BaseCheckoutFragment<MvpView, BasePresenter<MvpView>> implements MvpView
{
    @BindView(R.id.recycler_view)
    RecyclerView mSavedMedicationsList;
    @BindView(R.id.how_it_works_banner)
    View mHowItWorksBanner;
    @BindView(R.id.bottombar)
    View mBottomBar;
    @BindView(R.id.bottombar_button)
    View mBottombarButton;
    @BindView(R.id.cart_toolbar)
    View mCartToolbar;
    @BindView(R.id.cart_price)
    TextView mCartToolbarPrice;
    @BindView(R.id.cart_items)
    TextView mCartToolbarText;
    @BindView(R.id.close_cart)
    View mCloseCart;
    SavedMedicationsAdapter adapter;
    /**
     * Rows for every sorted medication, rebuilt by updateMedicationList and handed back to the
     * adapter on each cart change.
     */
    List<MedicationRowItem> items;
    /**
     * Set in two ways: updateMedicationList fills it with the rows before the first med with an
     * active purchase, and onCartAction replaces it with one row per item in mAddedToCart.
     */
    List<MedicationRowItem> cartItems;
    /**
     * Null until the first updateMedicationList call, and an empty list when that call gets null.
     */
    List<? extends SavedMedItem> mMedications;
    /**
     * Number of meds without an active purchase, recounted on every list update.
     */
    int mUnpurchasedCount;
    /**
     * True only while mAddedToCart holds at least one item; onCartAction sets it and clearCart
     * resets it.
     */
    boolean mCartHasItems = false;
    View bannerCloseView;
    /**
     * Index of the row just before the first med with an active purchase; it stays -1 when no med
     * has one or when the first sorted med has one, and it bounds the prefix copied into
     * cartItems.
     */
    int mFirstActiveMedIndex = -1;
    /**
     * Full open height of the bottom bar in pixels, summed in onCreateView; the animator reads it
     * only when it is first built.
     */
    int mBottomBarHeight;
    /**
     * Built lazily and reused both to open the bar (start) and to close it (reverse).
     */
    private ValueAnimator mToolbarAnimator;
    /**
     * Set by animateBottomBar before the animator runs so its callbacks know the direction: false
     * shows the bar at start, true hides it at end.
     */
    private boolean mBottomBarAlreadyHidden;
    /**
     * Id of the account whose medication query is live; null means none, so the next account
     * emission always starts a new query.
     */
    private String mAccountId;
    /**
     * Handle to the live medication query, replaced whenever the account id changes.
     */
    private Disposable mQueryDisposable;
    /**
     * Handle to the account subscription made in setupMedicationQuery.
     */
    private Disposable mAccountDisposable;

    /**
     * Disposes the live medication query, if any, and nulls the handle so repeated calls do
     * nothing.
     */
    private void cancelQuery()
    {
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
            mQueryDisposable = null;
        }
    }

    @Override protected BasePresenter<MvpView> createPresenter()
    {
        // A bare BasePresenter bound to this view and the inherited session listener.
        return new BasePresenter<MvpView>(this, mAppSessionListener) {};
    }

    @Override protected int getLayout()
    {
        return R.layout.fragment_saved_medication_shopping_cart;
    }

    @Override public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment with the session listener and caches the CartManager singleton
        // in the inherited mCartManager field.
        mAppSessionListener.register(this);
        mCartManager = CartManager.getInstance();
    }

    /**
     * Subscribes to account changes on the main thread; a medication query is started only when
     * the emitted account id differs from mAccountId, so a repeat emission of the same account
     * keeps the current query.
     */
    private void setupMedicationQuery()
    {
        Timber.d("setupMedicationQuery() called");
        // The subscription is stored and disposed in onDestroyView, so each onCreateView call keeps
        // a single account observer.
        mAccountDisposable = BlinkAccountManager.get().queryAccount().observeOn(AndroidSchedulers.mainThread()).subscribe(optionalAccount -> {
            Timber.d("setupMedicationQuery(): Account has changed! Value: %s", optionalAccount.get());
            if (!optionalAccount.isEmpty()) {
                V2Account newAccount = optionalAccount.get();
                Timber.d("setupMedicationQuery(): Old Account ID: %s -> New Account ID: %s", mAccountId, newAccount.getId());
                // Example: ids a1 then a1 does nothing; a1 then b2 disposes a1's query before
                // subscribing to b2's.
                if (!TextUtils.equals(newAccount.getId(), mAccountId)) {
                    Timber.d("setupMedicationQuery(): Account id changed, updating query");
                    cancelQuery();
                    mAccountId = newAccount.getId();

                    // show an empty list right away if this account has no meds in the db yet
                    int myMedCount = DbHelper.getMyMedCount(mAccountId);
                    JaldeRoState.setHasMeds(myMedCount > 0);
                    Timber.d("setupMedicationQuery(): med count = %d", myMedCount);
                    // Only a count of zero or less clears the list early; when meds exist, the
                    // previous rows stay until the first emission of the new query.
                    if (myMedCount <= 0) {
                        updateMedicationList(null);
                    }

                    Timber.d("setupMedicationQuery(): here");
                    // Each emission replaces the whole list; the subscription lasts until
                    // cancelQuery runs on an account change, a sign-out or view destruction.
                    mQueryDisposable = DbHelper.queryMyMedications(mAccountId).observeOn(AndroidSchedulers.mainThread()).subscribe(medications -> {
                        Timber.d("setupMedicationQuery(): loaded my meds from DB: %d", medications.size());
                        Timber.d("setupMedicationQuery(): Loaded my meds from DB: %d", medications.size());

                        // With the debug flag on, one fake medication per DeliveryStatus value is
                        // appended to the emitted list before display; price text and raw price
                        // follow the ordinal, e.g. ordinal 2 gives "$299" and 2.99.
                        if (DebugUtils.getBooleanFlag("debug_enable_fake_my_meds", false)) {
                            for (DeliveryStatus deliveryStatus : DeliveryStatus.values()) {
                                Timber.d("setupMedicationQuery(): DeliveryStatus = [%s]", deliveryStatus);

                                V2DeliveryInfo v2DeliveryInfo = new V2DeliveryInfo(null,
                                        null,
                                        deliveryStatus);
                                medications.add(new V2MyMedication(mAccountId,
                                        "lipitor",
                                        "3287",
                                        "209964",
                                        "Fake Lipitor (" + deliveryStatus.name() + ")",
                                        "Not a real drug, just for testing",
                                        true,
                                        "active",
                                        PriceCategory.delivery,
                                        "4999939495035601618",
                                        "$" + deliveryStatus.ordinal() + "99",
                                        deliveryStatus.ordinal() + 0.99f,
                                        30f,
                                        v2DeliveryInfo,
                                        "5039816717921489698",
                                        "5039816717980003722",
                                        "linkylink",
                                        null));
                            }
                        }
                        updateMedicationList(medications);
                    });
                }
            }
            else {
                // No account: drop the query and the id and show an empty list, so a later account
                // emission always starts a fresh query.
                cancelQuery();
                mAccountId = null;
                Timber.d("setupMedicationQuery(): No local account! Setting empty list!");
                updateMedicationList(null);
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState)
    {
        Timber.d("onCreateView() called with: inflater = [" + inflater + "], container = [" +
                 container + "], savedInstanceState = [" + savedInstanceState + "]");

        // Inflated with attachToRoot false because the fragment's container adds the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_saved_medication_shopping_cart,
                container,
                false);
        ButterKnife.bind(this, v);

        // The subscription observes on the main thread, so its results are posted after this
        // method returns, by which time adapter is created below.
        setupMedicationQuery();
        Timber.d("onCreateView(): accountId = %s", mAccountId);

        Resources resources = getResources();
        // Open height = bar + two button margins + cart toolbar + gradient; e.g. dimensions of 56,
        // 16, 48 and 24 px give 56 + 32 + 48 + 24 = 160 px.
        mBottomBarHeight = resources.getDimensionPixelSize(R.dimen.onboarding_bottombar_height) +
                           2 * resources.getDimensionPixelSize(R.dimen.continue_to_payment_button_margin) +
                           resources.getDimensionPixelSize(R.dimen.cart_toolbar_height) +
                           resources.getDimensionPixelSize(R.dimen.my_meds_bottom_bar_gradient_height);

        mSavedMedicationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SavedMedicationsAdapter(this);
        mSavedMedicationsList.setAdapter(adapter);

        // The checkout button logs an analytics event and hands off to the inherited attemptPay.
        mBottombarButton.setOnClickListener(v2 -> {
            BlinkApplication.getAnalytics().trackEventFrom("Start Checkout Clicked", "My Medications");
            attemptPay();
        });

        updateBanner(v);

        return v;
    }

    @Override public void onDestroyView()
    {
        // The account subscription is disposed first so it cannot start a new query after
        // cancelQuery; clearing mAccountId makes the next onCreateView subscription treat the
        // current account as new and query again.
        if (mAccountDisposable != null) {
            mAccountDisposable.dispose();
            mAccountDisposable = null;
        }
        cancelQuery();
        mAccountId = null;
        super.onDestroyView();
    }

    protected void setupViews()
    {
    }

    public List<? extends SavedMedItem> getMedications()
    {
        return mMedications;
    }

    /**
     * Returns the inherited map itself, so callers see the live cart and any change they make
     * reaches it.
     */
    public Map<String, SavedMedItem> getCartItems()
    {
        return mAddedToCart;
    }

    /**
     * Toggles one item in the cart, rebuilds cartItems from the cart (mAddedToCart), refreshes the summary
     * and animates the bar only on the edges between 0 and more than 0 items. Adding while the
     * cart already has items plays no animation.
     */
    public void onCartAction(SavedMedItem savedMedItem, boolean selected)
    {
        Timber.d("onCartAction() called with: medication = [" + savedMedItem + "], added = [" + selected + "]");
        // Counted before the change so the empty/non-empty edges below can be detected.
        int previousCartCount = mAddedToCart.size();
        if (selected) {
            addToLocalCart(savedMedItem);
        }
        else {
            removeFromLocalCart(savedMedItem);
        }

        // Rebuilt from the map rather than edited, so its order follows mAddedToCart's iteration
        // order.
        cartItems = new ArrayList<>();
        for (SavedMedItem item : mAddedToCart.values()) {
            cartItems.add(new MedicationRowItem(item, R.layout.row_cart_saved_medication_item));
        }

        int medsSelected = mAddedToCart.size();
        updateCartSummary();
        mCartHasItems = medsSelected > 0;

        // Example: going from 0 to 1 item opens the bar and from 1 to 0 closes it, while 2 to 1 or
        // 1 to 2 leaves it unchanged.
        if (previousCartCount == 0 && medsSelected > 0) {
            animateBottomBar(true);
        }
        else if (previousCartCount > 0 && medsSelected == 0) {
            animateBottomBar(false);
        }
        // The flag passed is true only when the cart is empty, the same value clearCart passes.
        adapter.swapWrapperListCursor(items, !mCartHasItems);
    }

    /**
     * Sorts the medications and, in one pass, rebuilds every row, recounts unpurchased meds and
     * finds mFirstActiveMedIndex, then refills cartItems and the adapter; null input is treated as
     * an empty list.
     */
    public void updateMedicationList(List<? extends SavedMedItem> medications)
    {
        Timber.d("updateSavedMedicationList() called with: medications = [" + medications + "]");
        mFirstActiveMedIndex = -1;
        List<MedicationRowItem> rowItems = new ArrayList<>();
        mMedications = ListUtils.sorted(medications == null ? new ArrayList<SavedMedItem>() : medications);
        mUnpurchasedCount = 0;
        boolean foundActivePurchase = false;
        for (SavedMedItem medication : mMedications) {
            // remember the row just before the first med with an active purchase
            if (medication.hasActivePurchase() && !foundActivePurchase) {
                // rowItems.size() is read before this med's row is added, so it equals this med's
                // position minus one: with sorted [A unpurchased, B unpurchased, C active], C is
                // reached at size 2 and the index becomes 1.
                mFirstActiveMedIndex = rowItems.size() - 1;
                foundActivePurchase = true;
            }
            if (!medication.hasActivePurchase()) {
                mUnpurchasedCount++;
            }
            rowItems.add(new MedicationRowItem(medication, R.layout.row_cart_saved_medication_item));
        }
        items = rowItems;

        cartItems = new ArrayList<>();
        if (items.size() > 0) {
            // Copies rows 0 through mFirstActiveMedIndex; in the example above that is A and B,
            // and an index of -1 copies nothing.
            for (int i = 0; i <= mFirstActiveMedIndex; i++) {
                cartItems.add(items.get(i));
            }
        }
        adapter.swapWrapperListCursor(items, true);
    }

    /**
     * Writes the pluralized item count and the formatted sum of raw prices of every cart item; an
     * empty cart shows the zero-count plural and a total of 0.
     */
    private void updateCartSummary()
    {
        Resources resources = mCartToolbarText.getResources();
        int medCount = mAddedToCart.size();
        mCartToolbarText.setText(resources.getQuantityString(R.plurals.num_medications,
                medCount,
                medCount));

        // If a NumberFormatException escapes the price loop or formatPrice, it is printed and the
        // price text keeps its previous value.
        try {
            double totalRawPrice = 0;
            for (SavedMedItem savedMedItem : mAddedToCart.values()) {
                totalRawPrice += savedMedItem.getRawPrice();
            }
            mCartToolbarPrice.setText(CurrencyUtils.formatPrice((totalRawPrice)));
        }
        catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Creates the animator only once: it animates an int from 0 to mBottomBarHeight over 200 ms
     * and writes each value into the bar's layout height, so the target height is fixed when it is
     * built.
     */
    private void ensureToolbarAnimator()
    {
        if (mToolbarAnimator == null) {
            mToolbarAnimator = ValueAnimator.ofInt(0, mBottomBarHeight).setDuration(200);
            mToolbarAnimator.addUpdateListener(valueAnimator -> {
                int value = (Integer) valueAnimator.getAnimatedValue();
                SavedMedicationFragment.this.setBottomBarHeight(value);
            });
            mToolbarAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override public void onAnimationStart(Animator animation)
                {
                    // Opening: the bar becomes visible before it grows from height 0.
                    if (!mBottomBarAlreadyHidden) {
                        mBottomBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override public void onAnimationEnd(Animator animation)
                {
                    // Closing: the bar is hidden only after reverse has shrunk it back to 0.
                    if (mBottomBarAlreadyHidden) {
                        mBottomBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setBottomBarHeight(int height)
    {
        ViewGroup.LayoutParams layoutParams = mBottomBar.getLayoutParams();
        layoutParams.height = height;
        // The params are reassigned because setLayoutParams triggers the relayout that applies the
        // new height.
        mBottomBar.setLayoutParams(layoutParams);
    }

    /**
     * Dismisses the main banner view, and does nothing if that view is missing or not visible.
     */
    public void hideBanner(boolean persist, BannerType bannerType)
    {
        dismissBanner(persist, bannerType, null);
    }

    /**
     * Slides the banner down by its own height over 200 ms, then marks it GONE and, if persist is
     * set, stores the flag for bannerType so updateBanner skips that banner later. With no
     * specificBanner the main banner is used, and only when it is visible.
     */
    private void dismissBanner(final boolean persist, final BannerType bannerType, final View specificBanner)
    {
        if (specificBanner == null && (mHowItWorksBanner == null || mHowItWorksBanner.getVisibility() != View.VISIBLE)) {
            return;
        }

        final View bannerView = specificBanner != null ? specificBanner : mHowItWorksBanner;
        bannerView.animate()
                  .setInterpolator(new AccelerateDecelerateInterpolator())
                  .setDuration(200)
                  .translationY(bannerView.getHeight())
                  .setListener(new AnimatorListenerAdapter()
                  {
                      @Override public void onAnimationEnd(Animator animation)
                      {
                          super.onAnimationEnd(animation);
                          bannerView.setVisibility(View.GONE);

                          if (persist) {
                              String prefKey = null;
                              switch (bannerType) {
                                  case HOW_IT_WORKS:
                                      prefKey = "medication_banner_dismissed";
                                      break;
                                  case RATE:
                                      prefKey = "medication_rate_banner_dismissed";
                                      break;
                                  case SAVE_MONEY:
                                      prefKey = "medication_save_money_banner_dismissed";
                                      break;
                                  case INVITE:
                                      prefKey = "medication_invite_banner_dismissed";
                                      break;
                                  case NONE:
                                      // NONE returns before the write, so even a persisted
                                      // dismissal stores nothing for it.
                                      return;
                              }
                              SharedPreferencesUtils.putBoolean(prefKey, true);
                          }
                      }
                  });

        // Whatever persist and the banner type are, every dismissal past the first check schedules
        // a broadcast with this action 20 days out: 20 × 24 × 60 × 60 × 1000 = 1,728,000,000 ms.
        // The same request code and intent give an equal PendingIntent, so the new alarm replaces
        // any pending one. ELAPSED_REALTIME counts from boot, including sleep, and does not wake
        // the device.
        final Intent intent = new Intent("com.lanrono.blinkandroid.resetinvitebanner");
        final PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0, intent, 0);
        final AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        final long _20days = 20L * 24 * 60 * 60 * 1000;
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + _20days, sender);
    }

    /**
     * Records the direction for the animator's callbacks, then plays forward to open or reverses
     * to close; reversing from the end shrinks the height from mBottomBarHeight back to 0.
     */
    private void animateBottomBar(boolean visible)
    {
        ensureToolbarAnimator();
        mBottomBarAlreadyHidden = !visible;
        if (visible) {
            mToolbarAnimator.start();
        }
        else {
            mToolbarAnimator.reverse();
        }
    }

    /**
     * Empties the cart map and resets the adapter and summary, but it neither rebuilds cartItems
     * nor animates; callers that need the bar closed call animateBottomBar(false) afterwards.
     */
    private void clearCart(boolean showInfo)
    {
        mAddedToCart.clear();
        mCartHasItems = false;
        adapter.swapWrapperListCursor(items, true);

        updateCartSummary();
    }

    /**
     * Shows the rate-app banner and wires its three controls; each one dismisses that banner and
     * stores the RATE flag.
     */
    private void showRateBanner(View rateAppBanner)
    {
        rateAppBanner.setVisibility(View.VISIBLE);

        View actionRate = rateAppBanner.findViewById(R.id.button_left);
        View actionNotNow = rateAppBanner.findViewById(R.id.button_right);
        View close = rateAppBanner.findViewById(R.id.close);

        // An empty listener makes the banner clickable, so taps on its background are consumed
        // instead of reaching views beneath.
        rateAppBanner.setOnClickListener(v -> {});
        actionNotNow.setOnClickListener(view -> {
            dismissBanner(true, BannerType.RATE, rateAppBanner);
            BlinkApplication.getAnalytics().trackEvent("My Meds Banner Rate App Banner Clicked Not Now");

        });
        actionRate.setOnClickListener(view -> {
            dismissBanner(true, BannerType.RATE, rateAppBanner);
            KeyboardUtils.openStoreRating((Context) getActivity());
            BlinkApplication.getAnalytics().trackEvent("My Meds Banner Rate App Banner Clicked Rate App");

        });
        close.setOnClickListener(view -> {
            dismissBanner(true, BannerType.RATE, rateAppBanner);
        });
    }

    /**
     * EventBus delivers this on the main thread, queued behind events already posted; it clears
     * the cart and closes the bar the same way the close button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(CartClearedEvent event)
    {
        clearCart(true);
        animateBottomBar(false);
    }

    @Override public void onResume()
    {
        super.onResume();
        // Once the list has loaded, returning to this screen empties the cart unless
        // getMStartPayment() is true.
        if (items != null && !getMStartPayment()) {
            clearCart(false);
        }

        // The bar starts hidden on every resume, whatever the cart holds.
        mBottomBar.setVisibility(View.GONE);

        mCloseCart.setOnClickListener(v -> {
            clearCart(true);
            animateBottomBar(false);
        });

        final View view = getView();
        if (view != null) {
            // dismissBanner leaves the banner translated down by its height; this resets it so
            // updateBanner can show it again in place.
            if (mHowItWorksBanner.getTranslationY() > 0) {
                mHowItWorksBanner.setTranslationY(0);
            }
            updateBanner(view);
        }
    }

    /**
     * Sets up at most one banner, checked in this order: how-it-works, save-money, rate-app,
     * invite, each gated by its dismissal flag in shared preferences. When the first branch is
     * taken but there are no unfilled meds, it returns without trying the others.
     */
    private void updateBanner(final View fragmentView)
    {
        V2Account account = BlinkAccountManager.get().getAccount();
        boolean userFilled = SharedPreferencesUtils.getBoolean("user_has_filled");
        boolean activeMeds = account != null && DbHelper.getActiveMedCount(account.getId()) > 0;

        final View actionButtons = mHowItWorksBanner.findViewById(R.id.banner_actions);
        final View actionLeft = actionButtons.findViewById(R.id.button_left);
        final TextView actionLeftText = (TextView) actionLeft.findViewById(R.id.button_left_text);
        final TextView actionRight = (TextView) actionButtons.findViewById(R.id.button_right);
        bannerCloseView = mHowItWorksBanner.findViewById(R.id.close);

        boolean howItWorksBannerDismissed = SharedPreferencesUtils.getBoolean("medication_banner_dismissed");
        // Example: with no account, activeMeds is false, so this branch runs, finds no unfilled
        // meds and returns, and no banner is set up.
        if (!howItWorksBannerDismissed && (!activeMeds || !userFilled)) {
            boolean hasUnfilled = (account != null ? DbHelper.getUnfilledMedCount(account.getId()) : 0) != 0;

            if (!hasUnfilled) {
                return;
            }

            BlinkApplication.getAnalytics().trackViewed("Viewed",
                    "How Blink Works",
                    "banner",
                    "My Meds Tab",
                    null,
                    "How Blink Works Screen",
                    null,
                    "has meds");

            mHowItWorksBanner.setVisibility(View.VISIBLE);
            actionRight.setVisibility(View.INVISIBLE);
            actionLeftText.setText(R.string.my_meds_banner_how_it_works_button_text);
            mHowItWorksBanner.setOnClickListener(DrawableUtils.CONSUME_CLICK_LISTENER);
            actionLeft.setOnClickListener(v -> {
                BlinkApplication.getAnalytics().trackEventFrom("How It Works Clicked", "My Medications");
                BlinkApplication.getAnalytics().trackEventWithProperty("My Meds Banner How It Works Banner Clicked", "action", "How it works");

                final Intent activityIntent = new Intent(getActivity(), HowBlinkWorksActivity.class);
                activityIntent.putExtra("key_show_skip", true);
                startActivityForResult(activityIntent, 202);
                hideBanner(true, BannerType.HOW_IT_WORKS);
            });
            bannerCloseView.setOnClickListener(v -> {
                BlinkApplication.getAnalytics().trackEvent("How It Works Banner Closed");
                BlinkApplication.getAnalytics().trackEvent("My Meds Banner How It Works Banner Clicked Close");

                hideBanner(true, BannerType.HOW_IT_WORKS);
            });
        }
        else {
            boolean saveMoneyBannerDismissed = SharedPreferencesUtils.getBoolean("medication_save_money_banner_dismissed");
            boolean repliedYesToSaveMoney = SharedPreferencesUtils.getBoolean("medication_saved_money_replied_yes");

            // The debug flag forces the save-money branch by treating the user as filled and as
            // not having answered yet.
            if (DebugUtils.getBooleanFlag("debug_force_rate_app_banner")) {
                userFilled = true;
                saveMoneyBannerDismissed = false;
                repliedYesToSaveMoney = false;
            }

            if (!saveMoneyBannerDismissed && !repliedYesToSaveMoney && userFilled) {
                mHowItWorksBanner.setVisibility(View.VISIBLE);
                ((TextView) mHowItWorksBanner.findViewById(R.id.banner_text)).setText(R.string.my_meds_banner_save_money_text);
                // The close control is hidden, so this banner is left only through Yes or No.
                mHowItWorksBanner.findViewById(R.id.close).setVisibility(View.INVISIBLE);
                actionButtons.setVisibility(View.VISIBLE);
                actionRight.setVisibility(View.VISIBLE);
                actionLeftText.setText(R.string.banner_action_yes);
                actionRight.setText(R.string.banner_action_no);

                final View rateAppBanner = fragmentView.findViewById(R.id.rate_app_holder);
                // An empty listener consumes taps on the banner background.
                mHowItWorksBanner.setOnClickListener(v -> {
                });

                actionRight.setOnClickListener(v -> {
                    hideBanner(true, BannerType.SAVE_MONEY);
                    BlinkApplication.getAnalytics().trackEvent("My Meds Banner Did You Save Banner Clicked No");
                    Toast.makeText(getActivity(),
                            R.string.my_meds_banner_thanks_for_feedback,
                            Toast.LENGTH_LONG).show();
                });
                actionLeft.setOnClickListener(v -> {
                    // The yes answer is stored first, so the next updateBanner goes straight to
                    // the rate banner.
                    SharedPreferencesUtils.putBoolean("medication_saved_money_replied_yes",
                            true);
                    // Cross-fades over 350 ms: the main banner fades out while the rate banner
                    // fades in from alpha 0.
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mHowItWorksBanner, "alpha", 1.0f, 0.0f)
                                                           .setDuration(350);
                    fadeOut.addListener(new BannerAnimatorListener(this));
                    fadeOut.start();
                    ObjectAnimator.ofFloat(rateAppBanner, "alpha", 0.0f, 1.0f)
                                  .setDuration(350)
                                  .start();

                    showRateBanner(rateAppBanner);
                    BlinkApplication.getAnalytics().trackEvent("My Meds Banner Did You Save Banner Clicked Yes");

                });
                bannerCloseView.setOnClickListener(v -> {
                    hideBanner(true, BannerType.SAVE_MONEY);
                });
            }
            else {
                boolean rateBannerDismissed = SharedPreferencesUtils.getBoolean("medication_rate_banner_dismissed");
                // Reached after a yes to the save-money question, as long as the rate banner has
                // not been dismissed.
                if (repliedYesToSaveMoney && !rateBannerDismissed) {
                    BlinkApplication.getAnalytics().trackEvent("Rate App Banner Viewed");

                    final View rateAppBanner = fragmentView.findViewById(R.id.rate_app_holder);
                    showRateBanner(rateAppBanner);
                }
                else {
                    boolean inviteBannerDismissed = SharedPreferencesUtils.getBoolean("medication_invite_banner_dismissed");
                    if (!inviteBannerDismissed) {
                        BlinkApplication.getAnalytics().trackEvent("Invite Banner Viewed");

                        // Alpha is reset because the save-money Yes path fades this same view to
                        // 0.
                        mHowItWorksBanner.setAlpha(1f);
                        bannerCloseView.setVisibility(View.VISIBLE);
                        mHowItWorksBanner.setVisibility(View.VISIBLE);
                        TextView text = (TextView) mHowItWorksBanner.findViewById(R.id.banner_text);
                        Context appContext = BlinkApplication.get();
                        // The invite text embeds senderIncentiveAmount, given the
                        // default_sender_amount string as its argument.
                        text.setText(appContext.getString(R.string.my_meds_banner_invite_text,
                                SharedPreferencesUtils.senderIncentiveAmount(appContext.getString(R.string.default_sender_amount))));
                        actionRight.setVisibility(View.INVISIBLE);
                        actionLeftText.setText(R.string.banner_action_invite);
                        mHowItWorksBanner.setOnClickListener(DrawableUtils.CONSUME_CLICK_LISTENER);
                        bannerCloseView.setOnClickListener(v -> hideBanner(true, BannerType.INVITE));
                        actionLeft.setOnClickListener(v -> {
                            BlinkApplication.getAnalytics().trackEventWithProperty("My Meds Banner Invite Friends Banner Clicked", "action", "Invite Friends");

                            V2Account account1 = BlinkAccountManager.get().getAccount();
                            // Only when an account exists and is not invite-restricted does
                            // sharing open and the dismissal get stored; otherwise an error toast
                            // shows and the banner stays.
                            if (account1 != null && !account1.isInviteRestricted()) {
                                final Intent intent = new Intent(getActivity(), ShareActivity.class);
                                getActivity().startActivity(intent);
                                hideBanner(true, BannerType.INVITE);
                            }
                            else {
                                Toast.makeText(getActivity(), R.string.link_invite_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }
    }

    public View getBannerCloseView()
    {
        return bannerCloseView;
    }

    public int getUnpurchasedCount()
    {
        return mUnpurchasedCount;
    }

    public static class CartSnapshot
    {
        public Map<String, SavedMedItem> items;
    }

    /**
     * One value for each banner whose dismissal can be stored, plus NONE.
     */
    public enum BannerType
    {
        HOW_IT_WORKS,
        SAVE_MONEY,
        RATE,
        INVITE,
        NONE
    }

    /**
     * Carries no data; receiving it clears the cart through onEventMainThread.
     */
    public static class CartClearedEvent
    {
    }

    public static SavedMedicationFragment newInstance()
    {
        // The arguments bundle is left empty, and nothing in this class reads it.
        Bundle args = new Bundle();

        SavedMedicationFragment fragment = new SavedMedicationFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
