/*
 * Hosts a two-page tabbed home screen (page 0 is the pharmacy card, page 1 is my medications), a
 * toolbar search bar run by a SearchAgent, an overflow popup menu, and a cart bar that appears
 * while the cart has items. onCreate builds the pages and tabs, sets up the toolbar, picks the
 * start page from the intent, and routes any universal, medication or redirect link. Link
 * searches, purchase loads and cart changes come back as events, and each event goes to the
 * matching onEventMainThread method, which changes pages, opens screens or dialogs, or updates the
 * cart bar. onPause stores a timestamp that the next onResume reads to decide whether to track a
 * new session.
 */
package com.lanrono.blinkandroid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.dialogs.NotificationDialog;
import com.lanrono.blinkandroid.dialogs.PostPurchaseDialogFragment;
import com.lanrono.blinkandroid.dialogs.ReferralDialog;
import com.lanrono.blinkandroid.fragments.PharmacyTabFragment;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.json.NotificationResponse;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.accountpurchase.GetAllAccountPurchasesServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetAccountPharmacySummaryServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetNotificationsForAccountServiceAction;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.purchase.SearchCouponServiceAction;
import com.lanrono.blinkandroid.service.components.medication.search.SearchByLinkSlug;
import com.lanrono.blinkandroid.service.components.medication.search.SearchDrugByRedirect;
import com.lanrono.blinkandroid.util.AnimationUtils;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.ViewUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.BlinkPopupWindow;
import com.lanrono.blinkandroid.widgets.CustomPagingViewPager;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.ToolBarAction;
import com.lanrono.blinkandroid.widgets.TypefacesTextView;
import com.lanrono.blinkandroid.widgets.search.SearchAgent;
import com.lanrono.blinkandroid.widgets.search.SearchBarEditText;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * mToolBar, mAppController and mAppSessionListener are used below but not declared here, so they
 * are inherited through BaseActivity.
 */
public class PagerMainActivity extends BaseActivity {

    /**
     * Only notifications whose reference_type equals this value open a NotificationDialog. All
     * other notification types are ignored.
     */
    private static final String NOTIFICATION_REFERENCE_TYPE_WALLET_EVENT = "account_wallet_ledger_item";

    /**
     * Bound to the main looper, so the delayed runnables posted for opening search and starting
     * login run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A negative value means this instance has not been paused yet. onResume treats that case as
     * the start of a session.
     */
    private long mSessionLastEndedTime = -1;

    /**
     * 300 * 1000 = 300000 ms. If the gap from onPause to onResume is at least this long, a new
     * session is tracked: a gap of 299999 ms tracks nothing, and a gap of 300000 ms tracks one.
     */
    public static final int FIVE_MINUTES_MILLIS = 300 * 1000;
    private final boolean CART_ANIM = true;

    private View mOverlay;
    private CustomPagingViewPager mViewPager;
    /**
     * Assigned in the adapter's getItem for position 0, so it refers to the most recently created
     * pharmacy tab fragment.
     */
    private PharmacyTabFragment mPharmacyTab;
    /**
     * Shows the formatted total of all cart prices. Filled by the OnCartStatusChangedEvent
     * handler.
     */
    private TextView mCartPrice;
    /**
     * Shows the item count text, such as "(2 medications)", from the same handler.
     */
    private TextView mCartText;
    View mOverflow;
    /**
     * Its visibility serves as the cart-open flag: onBackPressed checks for VISIBLE, and the cart
     * handler reveals the bar only when it is INVISIBLE.
     */
    private View mCartToolbar;
    private View mHomeLogo;
    /**
     * The tab whose custom label is styled as selected. onCreate points it at the first tab, and
     * the tab listener moves it on each selection.
     */
    TabLayout.Tab mSelectedTab;

    public static final String EXTRA_REDIRECT_LINK = "redirect_link";

    /**
     * Expects CURRENT_PAGE_PHARMACY_CARD or CURRENT_PAGE_MY_RX. Any other value leaves the pager
     * where onCreate already put it.
     */
    public static final String EXTRA_CURRENT_PAGE = "current_page";

    /**
     * When true, search opens automatically after setup, and showReferralPopup never returns true.
     */
    public static final String EXTRA_SHOW_SEARCH = "show_search";
    public static final String EXTRA_UNIVERSAL_LINK = "universal_link";
    public static final String EXTRA_MED_DEEP_LINK = "med_deep_link";
    /**
     * onActivityResult checks 203 and 206 against resultCode before looking at requestCode, so
     * they act on any request. 204 counts only for request 230.
     */
    public static final int RESULT_START_SEARCH = 203;
    public static final int RESULT_SHOW_MY_RX = 204;
    public static final int RESULT_START_SETTINGS = 205;
    public static final int RESULT_START_LOGIN = 206;
    /**
     * Mapped in onCreate: 100 selects page 0 and 101 selects page 1.
     */
    public static final int CURRENT_PAGE_PHARMACY_CARD = 100;
    public static final int CURRENT_PAGE_MY_RX = 101;

    /**
     * These values are compared with a universal link's last path segment in handleUniversalLink.
     * Both the hyphen and underscore spellings open the invite screen.
     */
    private static final String ULINK_FAQ = "faq";
    private static final String ULINK_INVITE_FRIENDS_2 = "invite_friends";
    private static final String ULINK_INVITE_FRIENDS = "invite-friends";
    private static final String ULINK_INVITE = "invite";
    private static final String ULINK_APP = "app";
    private static final String ULINK_ABOUT = "about";
    private static final String ULINK_ACCOUNT = "account";

    /**
     * Created lazily by inflateAndSetupOverflowView and then reused. onResume dismisses it and
     * refreshes its items.
     */
    BlinkPopupWindow mPopupWindow;

    /**
     * Registered as a session listener in onCreate and bound to the toolbar views in setupToolbar.
     * It must be bound before the search bar can be shown.
     */
    SearchAgent searchAgent;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base class's three-argument overload instead of the one-argument
        // super.onCreate, which is why the MissingSuperCall lint check is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_pager_main, false);
        CrashUtil.setup(getApplicationContext(), false);
        searchAgent = new SearchAgent();
        searchAgent.setActivity(this);
        mAppSessionListener.register(searchAgent);

        mOverlay = findViewById(R.id.overlay);
        mHomeLogo = findViewById(R.id.home_logo);
        mViewPager = (CustomPagingViewPager) findViewById(R.id.viewpager);

        // The order of the titles must match the getItem positions: index 0 is the pharmacy card
        // and index 1 is my medications.
        BlinkHomePagerAdapter adapter = new BlinkHomePagerAdapter(getSupportFragmentManager(), this,
                new String[]{getString(R.string.pharmacy_card), getString(R.string.my_medications)});

        mViewPager.setAdapter(adapter);
        // A limit of 4 is larger than the two pages, so both fragments stay attached and neither
        // is destroyed when the user swipes.
        mViewPager.setOffscreenPageLimit(4);
        mCartToolbar = findViewById(R.id.cart_toolbar);
        mCartPrice = (TextView) findViewById(R.id.cart_price);
        mCartText = (TextView) findViewById(R.id.cart_items);

        View closeCart = findViewById(R.id.close_cart);
        closeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button does not hide the bar directly. It asks for the cart to be
                // emptied, and the bar hides when OnCartStatusChangedEvent reports zero items.
                mAppController.postEvent(new SavedMedicationShoppingCartFragment.EmptyCartRequestedEvent());
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        // setupWithViewPager creates the tabs from the adapter's page titles, so the custom tab
        // views can only be set after this call.
        tabLayout.setupWithViewPager(mViewPager);

        // Replaces each tab's default view with the custom_tab layout, so the selection listener
        // can restyle its text1 label.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
            if (i == 0) {
                mSelectedTab = tab;
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped, so mSelectedTab and the pager change
                // only for tabs built in the loop above.
                if (tab.getCustomView() != null) {
                    mSelectedTab = tab;
                    TypefacesTextView textView = (TypefacesTextView) tab.getCustomView().findViewById(R.id.text1);
                    textView.setTypeface(Typeface.NORMAL);
                    textView.setTextColor(ContextCompat.getColor(PagerMainActivity.this, R.color.bk_black));
                    // Keeps the pager in step when the user taps a tab instead of swiping.
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TypefacesTextView textView = (TypefacesTextView) tab.getCustomView().findViewById(R.id.text1);
                textView.setTypeface(Typeface.NORMAL);
                textView.setTextColor(ContextCompat.getColor(PagerMainActivity.this, R.color.bk_gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Styles the first tab as selected at start. The intent extra read below can still move
        // the pager, and the tab listener then restyles the labels.
        if (mSelectedTab != null) {
            ((TextView) mSelectedTab.getCustomView().findViewById(R.id.text1)).setTextColor(ContextCompat
                    .getColor(this, R.color.bk_black));
            mViewPager.setCurrentItem(mSelectedTab.getPosition());
        }

        // Runs only on a fresh start. After a restore, onResume rebuilds the toolbar if it has no
        // actions.
        if (savedInstanceState == null) {
            setupToolbar();
        }

        // Defaults to CURRENT_PAGE_MY_RX, so an intent without this extra opens page 1.
        int currentTab = getIntent().getIntExtra(EXTRA_CURRENT_PAGE, CURRENT_PAGE_MY_RX);
        if (currentTab >= 0) {
            if (currentTab == CURRENT_PAGE_PHARMACY_CARD) {
                mViewPager.setCurrentItem(0);
            } else if (currentTab == CURRENT_PAGE_MY_RX) {
                mViewPager.setCurrentItem(1);
            }
        }

        // With no account in the session, a phantom account is created so the rest of the screen
        // has an account to work with.
        if (BlinkSession.get(this).getAccount() == null) {
            ManageAccountComponent.AUTH.createPhantomAccount(AppController.getInstance(this));
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, by swipe or by code, asks the pharmacy card to turn back to
                // its front side.
                mAppController.postEvent(new PharmacyTabFragment.TurnCardToFrontEvent());
                // Position 1 is tracked as "My Medications", and every other position as "Pharmacy
                // Tab".
                TrackingUtils.trackView(position == 1 ? "My Medications" : "Pharmacy Tab");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAppSessionListener.register(this);

        // The three link extras are checked in turn, universal, then medication, then redirect,
        // and each one present is handled, so one intent can start more than one flow.
        Uri universalLink = getIntent().getParcelableExtra(EXTRA_UNIVERSAL_LINK);
        if (universalLink != null) {
            handleUniversalLink(universalLink);
        }

        Uri medDeepLink = getIntent().getParcelableExtra(EXTRA_MED_DEEP_LINK);
        if (medDeepLink != null) {
            handleMedDeepLink(medDeepLink);
        }

        Uri redirectLink = getIntent().getParcelableExtra(EXTRA_REDIRECT_LINK);

        if(redirectLink != null){
            handleRedirectLink(redirectLink);
        }

        // showReferralPopup reads this count and requires at least 2 before the referral dialog
        // can show.
        SharedPreferencesUtils.incrementSessionCount();
    }

    private void handleRedirectLink(Uri link) {
        // The search result comes back as SearchDrugByRedirectEvent, which then runs a slug search
        // on the redirected URL.
        MedicationComponent.SEARCH.searchByRedirect(AppController.getInstance(this),link.toString());
    }

    private void handleMedDeepLink(Uri link) {
        // The link is passed unchanged as the intent data, and MedicationDetailsActivity reads the
        // medication from it.
        Intent solviTraIntent = new Intent(this, MedicationDetailsActivity.class);
        solviTraIntent.setData(link);
        startActivity(solviTraIntent);
    }

    /**
     * A referral query parameter is handled first, whatever the path. The path is then checked in
     * this order: invite pattern, invite-friends, any invite segment, account, about, faq, app.
     * Anything else is treated as a medication slug. A path of /invite has no trailing slash, so
     * it skips the pattern and lands in the invite-segment branch.
     */
    private void handleUniversalLink(Uri link) {
        Log.d("universalLink", link.toString());
        // DEEP LINK ANALYTICS
        TrackingUtils.trackEvent("Universal Link", "Route", link.toString());

        // an invite code (referral code) is saved even for non-registered users
        String referral = getReferralString(link);
        // The code is stored under the same key as the path-based invite code. For a real account
        // a coupon search also starts, and its reply is SearchCouponEvent.
        if (referral != null) {
            SharedPreferencesUtils.putString("deeplink_referral_code", referral);
            if (BlinkSession.get(getApplicationContext()).hasRealAccount()) {
                MedicationComponent.PURCHASE.searchCoupon(mAppController, referral);
            }
        }

        String lastPathSegment = link.getLastPathSegment();
        List<String> segments = link.getPathSegments();

        // For a path such as /i/XYZ, the last segment XYZ becomes the referral code and replaces
        // any code taken from the query above.
        if (matchesInviteDeepLink(link)) {
            SharedPreferencesUtils.putString("deeplink_referral_code", lastPathSegment);

            if (BlinkSession.get(getApplicationContext()).hasRealAccount()) {
                MedicationComponent.PURCHASE.searchCoupon(mAppController, lastPathSegment);
            } else {
                // otherwise, save the referral code for later
                SharedPreferencesUtils.putString("deeplink_referral_code", lastPathSegment);
                // For accounts that are not real, the code is kept and reported in a toast so it
                // can be used at registration.
                Toast.makeText(this, "Referral Code " + lastPathSegment + " saved for registration.", Toast
                        .LENGTH_SHORT).show();
            }
        } else if (ULINK_INVITE_FRIENDS.equals(lastPathSegment) || ULINK_INVITE_FRIENDS_2.equals(lastPathSegment)) {
            // Only real accounts can open InviteCodeActivity. Other users see an error toast.
            if (BlinkSession.get(getApplicationContext()).hasRealAccount()) {
                Intent intent = new Intent(this, InviteCodeActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.link_invite_error), Toast.LENGTH_SHORT).show();
            }
        }
        // if the path contains an invite segment
        else if (segments != null && segments.contains(ULINK_INVITE)) {
            // referral code, just save it for later
            if (lastPathSegment != null && !ULINK_INVITE.equals(lastPathSegment)) {
                SharedPreferencesUtils.putString("deeplink_referral_code", lastPathSegment);
            }
        } else if (ULINK_ACCOUNT.equals(lastPathSegment)) {
            // The account link only switches to the pharmacy card page.
            mViewPager.setCurrentItem(0);
            // account deep link
        } else if (ULINK_ABOUT.equals(lastPathSegment)) {
            // about
            WebViewActivity.start(this, "https://mobile-site.example/m/about", getString(R.string.settings_about));
        } else if (ULINK_FAQ.equals(lastPathSegment)) {
            // faq deep link
            WebViewActivity.start(this, "https://mobile-site.example/m/faq", getString(R.string.settings_faqs));
        } else if (ULINK_APP.equals(lastPathSegment)) {
            mViewPager.setCurrentItem(0);
            // already in the app, just show the first page
        } else {
            // Fallback for every other path: the last segment is used as a medication slug, and
            // the result arrives as SearchMedicationBySlugEvent together with the full link.
            MedicationComponent.SEARCH.searchByLinkSlug(AppController.getInstance(this),lastPathSegment, link);
        }
    }

    /**
     * Grabs the referral code from the app's universal link format
     *
     * @param link the universal link, may be null
     * @return String referral_code or null if not found.
     */
    private String getReferralString(Uri link) {
        // app links carry the code as ?invite_code=...
        String code = (link == null) ? null : link.getQueryParameter("invite_code");
        // referral_code is read only when invite_code is missing or empty. With
        // ?invite_code=A&referral_code=B the result is A, and with only ?referral_code=B it is B.
        // A null link gives null.
        if (link != null && TextUtils.isEmpty(code)) {
            // server links carry it as ?referral_code=...
            code = link.getQueryParameter("referral_code");
        }
        return code;
    }

    /**
     * Determines if the link is an invite deep link matching either
     * of our intent filters:
     * /i/
     * /invite/
     *
     * @param link Link build with Universal Link + Android Intent Filter
     * @return true if link matches invite code format, false otherwise
     */
    private boolean matchesInviteDeepLink(Uri link) {
        // matches() tests the whole path, and the leading and trailing .* let /i/ or /invite/
        // appear anywhere. /promo/i/ABC matches, but /invite does not because it lacks the slash
        // after the word.
        Pattern inviteDeepLinkPattern = Pattern.compile(".*/i/.*|.*/invite/.*");
        Matcher matcher = inviteDeepLinkPattern.matcher(link.getPath());
        return matcher.matches();
    }

    private void setupToolbar() {
        final GoodToolBar tb = getGoodToolBar();
        LayoutInflater inflater = getLayoutInflater();
        // The search bar is inflated against the toolbar for its layout params but not attached.
        // setCustomView attaches it below.
        View searchBar = inflater.inflate(R.layout.toolbar_custom_search, tb, false);

        searchBar.setOnClickListener(ViewUtils.EMPTY_ON_CLICK_LISTENER);

        ImageView back = (ImageView) searchBar.findViewById(R.id.back_icon);
        back.setImageResource(R.drawable.back);
        // The back icon inside the search bar is handed to the toolbar's own back handling.
        tb.bindBackListener(back);

        final ImageView closeIcon = (ImageView) searchBar.findViewById(R.id.cancel_icon);
        closeIcon.setImageResource(R.drawable.close);
        // The clear icon starts hidden. It is passed to searchAgent.bindClearText further down,
        // and tapping it clears the search.
        closeIcon.setVisibility(View.INVISIBLE);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAgent.clearSearch();
            }
        });

        // The custom view is hidden until showCustomView is called, which then runs the show
        // callback set below.
        tb.setCustomView(searchBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // set up icons
        tb.addIconActionItem(new ToolBarAction.ToolBarIconAction(getResources(), R.drawable.search_icon) {

            @Override
            public void onClick(final ImageView view) {
                tb.showCustomView();
                TrackingUtils.trackView("search_home");
                // Records which page search was opened from: page 0 is "Pharmacy Card", and any
                // other page is "My Medications".
                TrackingUtils.trackEventWithPage("Search", (mViewPager.getCurrentItem() == 0 ? "Pharmacy Card" : "My" +
                        " Medications"));
            }
        });

        // Adds the overflow icon and stores it in mOverflow.
        setupMenu(tb);

        // The two callbacks mirror each other, so the dimming overlay and the home logo always
        // swap visibility together. Showing fades in over 300 ms and raises the keyboard. Hiding
        // is immediate and drops the keyboard.
        tb.setCustomViewActions(new GoodToolBar.CustomViewActions() {
            @Override
            public void show(FrameLayout view) {
                AnimationUtils.fadeIn(view, 300);
                searchAgent.showKeyboard();
                mOverlay.setVisibility(View.VISIBLE);
                mHomeLogo.setVisibility(View.INVISIBLE);
            }

            @Override
            public void hide(FrameLayout view) {
                AnimationUtils.fadeOut(view, 0);
                searchAgent.hideKeyboard();
                mOverlay.setVisibility(View.GONE);
                mHomeLogo.setVisibility(View.VISIBLE);
            }
        });

        // The search box is found inside the toolbar, while the results list and progress icon are
        // in the activity layout. All three go to searchAgent together.
        final SearchBarEditText searchBox = (SearchBarEditText) tb.findViewById(R.id.search_box);
        final ListView searchResultsList = (ListView) findViewById(R.id.search_result);
        final View progressBar = findViewById(R.id.progress_icon);

        searchAgent.bindViews(searchBox, searchResultsList, progressBar);
        searchAgent.bindClearText(closeIcon);

        // Opens search 500 ms after setup when the intent asks for it, clearing any earlier query
        // first.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_SEARCH, false)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchAgent.clearSearch();
                    tb.showCustomView();
                }
            }, 500);
        }
    }

    private void setupMenu(final GoodToolBar tb) {

        // The anchor's Y position in the window becomes the popup's Y offset. With Gravity.RIGHT,
        // the X offset from the overflow_offset dimension is measured from the right edge.
        final View overflow_anchor = findViewById(R.id.overflow_anchor);
        mOverflow = tb.addIconActionItem(new ToolBarAction.ToolBarIconAction(getResources(), R.drawable.ic_overflow) {

            @Override
            public void onClick(final ImageView view) {
                int[] xy = new int[2];
                overflow_anchor.getLocationInWindow(xy);

                // onResume normally creates the popup first. This guard builds it if a click
                // arrives before that.
                if (mPopupWindow == null) {
                    inflateAndSetupOverflowView();
                    mPopupWindow.updateVisibleItems(PagerMainActivity.this);
                }

                mPopupWindow.showAtLocation((View) PagerMainActivity.this.findViewById(android.R.id.content),
                        Gravity.TOP | Gravity.RIGHT,
                        PagerMainActivity.this.getResources().getDimensionPixelSize(R.dimen.overflow_offset), xy[1]);
            }
        });
    }

    /**
     * Builds the overflow popup. Being focusable and outside-touchable with a background set, it
     * is dismissed by a touch outside it.
     */
    private void inflateAndSetupOverflowView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because the popup window supplies the WRAP_CONTENT size.
        View popupView = inflater.inflate(R.layout.overflow_layout, null);

        mPopupWindow = new BlinkPopupWindow(PagerMainActivity.this, popupView, WindowManager.LayoutParams
                .WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(PagerMainActivity.this, R.drawable
                .overflow_menu_background));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.BlinkPopupAnimStyle);
        // Elevation is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(getResources().getDimension(R.dimen.overflow_elevation));

        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press order: an open cart is emptied, which hides the bar through the cart event.
        // On page 1 the toolbar handles back first and otherwise returns to page 0. On page 0 the
        // default behavior applies.
        if (mCartToolbar.getVisibility() == View.VISIBLE) {
            mAppController.postEvent(new SavedMedicationShoppingCartFragment.EmptyCartRequestedEvent());
        } else if (mViewPager.getCurrentItem() == 1) {
            if (!mToolBar.onBackPressed()) {
                mViewPager.setCurrentItem(0);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        SLog.i("MainActivity onActivityResult: " + requestCode + ", " + resultCode + ", " + data);
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is checked before requestCode, so RESULT_START_SEARCH and RESULT_START_LOGIN
        // act whatever request produced them.
        if (resultCode == RESULT_START_SEARCH) {
            searchAgent.clearSearch();
            getGoodToolBar().showCustomView();
        } else if (resultCode == RESULT_START_LOGIN) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0);
            }
            // Waits 300 ms after switching to page 0, then starts AuthFlowActivity with start mode
            // 300.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(PagerMainActivity.this, AuthFlowActivity.class);
                    intent.putExtra("extra_start_mode", 300);
                    startActivity(intent);
                }
            }, 300);
        } else if (requestCode == 202) {
            // nothing to handle for this request
        } else if (requestCode == 230) {
            // result of the purchase flow
            if (resultCode == RESULT_SHOW_MY_RX) {
                mViewPager.setCurrentItem(1);
            } else if (resultCode == 231) {
                // A purchase counts as filled if its upper-cased status contains "FILLED", so
                // "filled" and "PARTIALLY_FILLED" both count. Any filled purchase opens the
                // post-purchase dialog on page 1, and none opens it on page 0.
                boolean hasFilled = false;
                List<AccountPurchase> accountPurchases = BlinkDatabaseHelper.findAllAccountPurchases(BlinkSession.get
                        (this).getBlinkAccount());
                for (AccountPurchase accountPurchase : accountPurchases) {
                    if (accountPurchase.status.toUpperCase().contains("FILLED")) {
                        hasFilled = true;
                    }
                }
                int start_page = hasFilled ? 1 : 0;

                // The dialog uses the platform android.app FragmentManager, unlike the referral
                // and notification dialogs, which use the support manager.
                FragmentManager fm = getFragmentManager();
                PostPurchaseDialogFragment postPurchaseDialogFragment = new PostPurchaseDialogFragment();
                Bundle args = new Bundle();
                args.putInt("start_page", start_page);
                postPurchaseDialogFragment.setArguments(args);
                postPurchaseDialogFragment.show(fm, "fragment_post_purchase");
                // After a successful purchase the pager returns to page 0 and search is closed.
                mViewPager.setCurrentItem(0);
                getGoodToolBar().hideCustomView();
            } else if (resultCode == 232) {
                SLog.i("purchase failed");
            }
        }
    }

    @Override
    protected void onResume() {
        // A "Session Started" event is tracked on the first resume, or when at least
        // FIVE_MINUTES_MILLIS have passed since the last pause.
        if (mSessionLastEndedTime < 0) {
            TrackingUtils.trackEvent("Session Started");
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - mSessionLastEndedTime) >= FIVE_MINUTES_MILLIS) {
                TrackingUtils.trackEvent("Session Started");
            }
        }

        // Rebuilds the toolbar when it has no actions, which is the case after a restore, because
        // onCreate skips setupToolbar then.
        if (mToolBar.mActions.size() == 0) {
            setupToolbar();
        }

        if (searchAgent != null) {
            searchAgent.loadPopularDrugsIntoAdapter();
        }

        // Loads purchases in the background. The reply, GetPurchasesFromDbEvent, decides whether
        // the search banner and the referral dialog are shown.
        DatabaseComponent.ACCOUNT_PURCHASES.getAllAsync(mAppController);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarColor = ContextCompat.getColor(this, R.color.bk_red);
            getWindow().setStatusBarColor(statusBarColor);
        }

        // An open popup is dismissed on every resume, then its visible items are refreshed for the
        // current state.
        if (mPopupWindow == null) {
            inflateAndSetupOverflowView();
        } else {
            mPopupWindow.dismiss();
        }

        mPopupWindow.updateVisibleItems(this);

        TrackingUtils.trackView((mViewPager.getCurrentItem() == 0 ? "Pharmacy Card" : "My Medications"));

        // The pharmacy summary is requested only for real accounts, and its reply is only logged.
        if (BlinkSession.get(this).hasRealAccount()) {
            ManageAccountComponent.PROFILE.getAccountPharmacySummary(mAppController);
        }
        // The base onResume runs last, after all of this setup.
        super.onResume();
    }

    @Override
    protected void onPause() {

        // The next onResume compares its current time with this timestamp.
        mSessionLastEndedTime = System.currentTimeMillis();

        super.onPause();
    }

    /**
     * The circular reveal grows from the top-left corner (0,0) to the bar's diagonal, so it covers
     * the whole bar. A 1080x168 bar gets a radius of about 1093. On devices before API 21, or with
     * animate false, the bar just appears and the status bar is not tinted.
     */
    private void revealCart(boolean animate) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && animate) {
            int cx = 0;
            int cy = 0;

            float finalRadius = (float) Math.hypot(mCartToolbar.getWidth(), mCartToolbar.getHeight());

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(mCartToolbar, cx, cy, 0, finalRadius);
            // The bar is made visible before the animation starts so the growing circle can be
            // drawn.
            mCartToolbar.setVisibility(View.VISIBLE);

            anim.setDuration(200);
            anim.start();
            tintStatusBar(true);
        } else {
            mCartToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shrinks the same circle from the diagonal back to zero.
     */
    private void hideCart(boolean animate) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && animate) {
            int cx = 0;
            int cy = 0;

            float initialRadius = (float) Math.hypot(mCartToolbar.getWidth(), mCartToolbar.getHeight());

            Animator anim = ViewAnimationUtils.createCircularReveal(mCartToolbar, cx, cy, initialRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The bar is set INVISIBLE only when the animation ends, so it stays drawn
                    // while it shrinks. INVISIBLE rather than GONE is what the cart handler checks
                    // before revealing it again.
                    mCartToolbar.setVisibility(View.INVISIBLE);
                }
            });

            anim.setDuration(200);
            anim.start();
            tintStatusBar(false);
        } else {
            mCartToolbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With true, the status bar moves from bk_red to bk_active_red over 350 ms, and with false it
     * moves back. The same pair of colors is used with the roles swapped.
     */
    private void tintStatusBar(boolean toSecondaryColor) {
        final int statusBarColor = ContextCompat.getColor(this,
                toSecondaryColor ? R.color.bk_red : R.color.bk_active_red);
        final int statusBarToColor = ContextCompat.getColor(this,
                !toSecondaryColor ? R.color.bk_red : R.color.bk_active_red);

        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = animation.getAnimatedFraction();
                int blended = blendColors(statusBarColor, statusBarToColor, position);

                // The animator runs on all API levels, but the color is applied only where
                // setStatusBarColor exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(blended);
                }
            }
        });
        anim.setDuration(350).start();
    }

    /**
     * Blends each RGB channel linearly and drops alpha, so the result is opaque. From red 200 to
     * red 100 at ratio 0.25 gives 100*0.25 + 200*0.75 = 175. The int casts truncate any fraction.
     */
    private int blendColors(int from, int to, float ratio) {
        final float inverseRatio = 1f - ratio;

        final float r = Color.red(to) * ratio + Color.red(from) * inverseRatio;
        final float g = Color.green(to) * ratio + Color.green(from) * inverseRatio;
        final float b = Color.blue(to) * ratio + Color.blue(from) * inverseRatio;

        return Color.rgb((int) r, (int) g, (int) b);
    }

    private boolean showReferralPopup(int numPurchases) {
        boolean show = false;

        // All four conditions must hold: the intent did not ask for search, there are at least 2
        // purchases, the popup was not shown before, and the session count is at least 2.
        if(!getIntent().getBooleanExtra(EXTRA_SHOW_SEARCH,false)){
            if(numPurchases >= 2){
                if(!SharedPreferencesUtils.getBoolean("referral_popup_shown")){

                    if(SharedPreferencesUtils.getSessionCount() >= 2){
                        // The shown flag is saved while checking, so this method returns true at
                        // most once while that preference stays set.
                        SharedPreferencesUtils.putBoolean("referral_popup_shown",true);
                        show = true;
                    }

                }
            }
        }

        return show;
    }

    /**********
     * EVENTS *
     **********/

    public void onEventMainThread(GetAccountPharmacySummaryServiceAction.GetAccountPharmacySummaryEvent event) {
        SLog.d("PagerMainActivity: GetAccountPharmacySummaryEvent");
    }

    /**
     * The bar is revealed only from INVISIBLE, so an already open bar just has its text updated.
     * Paging is locked while the cart has items.
     */
    public void onEventMainThread(SavedMedicationShoppingCartFragment.OnCartStatusChangedEvent event) {
        SLog.d("PagerMainActivity: OnCartStatusChangedEvent");
        int numItems = event.itemsInCart.size();
        SLog.d("numItems in cart: " + numItems);

        if ((numItems > 0) && (mCartToolbar.getVisibility() == View.INVISIBLE)) {
            revealCart(event.animate);
            mViewPager.setPagingEnabled(false);
        } else if (numItems <= 0) {
            hideCart(event.animate);
            mViewPager.setPagingEnabled(true);
            return;
        }

        // "(1 medication)" for one item, and the plural for any other count.
        if (numItems == 1) {
            mCartText.setText("(" + numItems + " medication)");
        } else {
            mCartText.setText("(" + numItems + " medications)");
        }

        double totalPrice = 0d;

        try {
            Collection<AccountMedication> meds = event.itemsInCart.values();
            for (AccountMedication accountMedication : meds) {
                // Removes "$" and "," before parsing, so "$1,234.50" becomes 1234.5. One
                // unparsable price stops the loop, and the price text keeps its previous value.
                totalPrice += Double.parseDouble(accountMedication.price.replace("$", "").replace(",", ""));
            }

            // Formats with the currency of the device's default locale.
            mCartPrice.setText(NumberFormat.getCurrencyInstance().format(totalPrice));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(HideSearchEvent event) {
        // Clears the query before hiding the bar, so search opens empty next time.
        searchAgent.clearSearch();
        getGoodToolBar().hideCustomView();
    }

    public void onEventMainThread(NavigateToSearchEvent event) {
        navigateToSearch();
    }

    public void onEventMainThread(PageMyMedicationsEvent event) {
        mViewPager.setCurrentItem(1);
    }

    public void onEventMainThread(PageBlinkCardEvent event) {
        mViewPager.setCurrentItem(0);
    }

    /**
     * Slug search result. With no medNameId, the original link opens in a web view titled "Rx
     * Portal". Otherwise a new URI is built with med_name_id, and quantity and med_id are copied
     * from the link when present: ?quantity=30&med_id=7 with medNameId abc gives
     * med_name_id=abc&quantity=30&med_id=7.
     */
    public void onEventMainThread(SearchByLinkSlug.SearchMedicationBySlugEvent event){
        Uri uri = Uri.parse(event.link);

        String quantity = uri.getQueryParameter("quantity");
        String medId = uri.getQueryParameter("med_id");

        if(TextUtils.isEmpty(event.medNameId)){

            // no medication found, fall back to showing the link itself
            if (!TextUtils.isEmpty(event.link)){
                WebViewActivity.start(this,event.link, "Rx Portal");
            }

        }else{
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("lanrono").appendQueryParameter("med_name_id",event.medNameId);
            if(!TextUtils.isEmpty(quantity)) builder.appendQueryParameter("quantity",quantity);
            if(!TextUtils.isEmpty(medId)) builder.appendQueryParameter("med_id",medId);

            Intent intent = new Intent(this, MedicationDetailsActivity.class);
            intent.setData(builder.build());
            startActivity(intent);
        }
    }

    public void onEventMainThread(SearchDrugByRedirect.SearchDrugByRedirectEvent event){
        // The redirect target's last path segment goes through the same slug search as the
        // universal link fallback.
        if(!TextUtils.isEmpty(event.redirectedUrl)){

            Uri link = Uri.parse(event.redirectedUrl);
            String lastPathSegment = link.getLastPathSegment();

            MedicationComponent.SEARCH.searchByLinkSlug(AppController.getInstance(this), lastPathSegment, link);
        }
    }

    public void onEventMainThread(GetNotificationsForAccountServiceAction.GetNotificationForAccountEvent event) {
        List<NotificationResponse> notifications = event.notifications;
        if (notifications != null) {
            for (NotificationResponse response : notifications) {
                // Each wallet notification first removes any fragment tagged "dialog" in the same
                // transaction, then shows its dialog with a back stack entry, so back dismisses
                // it.
                if (NOTIFICATION_REFERENCE_TYPE_WALLET_EVENT.equals(response.reference_type)) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    NotificationDialog.newInstance(response).show(ft, "dialog");
                    TrackingUtils.trackEvent("notification_show");
                }
            }
        }
    }

    public void onEventMainThread(GetAllAccountPurchasesServiceAction.GetPurchasesFromDbEvent event) {
        View view = findViewById(R.id.search_banner);

        // If there are purchases, the search banner is hidden and the referral dialog may be
        // shown. A null or empty list shows the banner, with the stored first-purchase message
        // when one exists.
        if (event.purchases != null && event.purchases.size() != 0) {
            view.setVisibility(View.GONE);

            if(showReferralPopup(event.purchases.size())){
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Uses the same "dialog" tag and remove-then-show sequence as the notification
                // dialog, so the two cannot stack under that tag.
                new ReferralDialog().show(ft, "dialog");
            }

        } else {
            String discount = SharedPreferencesUtils.getString("first_purchase_message");
            if (!TextUtils.isEmpty(discount)) {
                TextView discount_text = (TextView) findViewById(R.id.discount_text);
                discount_text.setText(discount);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(SearchCouponServiceAction.SearchCouponEvent event) {
        SLog.d("got result back from search coupon service action");
        // Only records whether the coupon came back. A null couponResponse counts as invalid.
        if (event.couponResponse != null) {
            TrackingUtils.trackEvent("Coupons Apply Coupon Response", "Valid", "Yes");
        } else {
            try {
                TrackingUtils.trackEvent("Coupons Apply Coupon Response", "Valid", "No");
            } catch (Exception ex) {
                //ignore
            }
        }
    }

    /**
     * HideSearchEvent, PageBlinkCardEvent, PageMyMedicationsEvent and NavigateToSearchEvent carry
     * no data. Their type alone selects the onEventMainThread handler above.
     */
    public static class HideSearchEvent {
    }

    public static class PageBlinkCardEvent {
    }

    public static class PageMyMedicationsEvent {
    }

    public static class NavigateToSearchEvent {
    }

    /**
     * A non-static inner class, so getItem can write the activity's mPharmacyTab field.
     */
    public class BlinkHomePagerAdapter extends FragmentPagerAdapter {

        private Context context;
        private String[] tabTitles;

        /**
         * Must equal the length of tabTitles and the number of cases in getItem. Any other
         * position throws.
         */
        final int PAGE_COUNT = 2;

        public BlinkHomePagerAdapter(android.support.v4.app.FragmentManager fragmentManager, Context context, String
                tabTitles[]) {
            super(fragmentManager);
            this.context = context;
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    mPharmacyTab = new PharmacyTabFragment();
                    return mPharmacyTab;
                }
                case 1:
                    return new SavedMedicationShoppingCartFragment();
                default:
                    throw new IllegalArgumentException("illegal page count");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Inflates custom_tab with no parent, since TabLayout attaches it. Both labels use the
         * normal typeface; position 0 is additionally marked selected.
         */
        public View getTabView(int position) {
            View tab = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            TypefacesTextView tabText = (TypefacesTextView) tab.findViewById(R.id.text1);

            tabText.setText(getPageTitle(position));

            if (position == 0) {
                tab.setSelected(true);
                tabText.setTypeface(Typeface.NORMAL);
            } else {
                tabText.setTypeface(Typeface.NORMAL);
            }

            return tab;
        }

    }

}
