/*
 * Drives a navigation drawer list whose rows depend on whether the current account is
 * authenticated. Two static id lists are built once, one for each state. updateDisplayState picks
 * one when the account query started in the constructor emits on the main thread, and again with
 * null when a logout event reaches the object returned by getEventListener. Each id maps to a view
 * type (banner, divider or item); items get a label, color and icon by id, and a click logs a
 * tracking event and then opens the matching screen or web page.
 */
package com.lanrono.blinkandroid.ui.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.events.AccountEvents;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.BaseRecyclerViewAdapter;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.ui.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.ui.settings.SettingsActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Typefaces;
import com.github.ivbaranov.mli.MaterialLetterIcon;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BlinkNavigationAdapter extends BaseRecyclerViewAdapter {
    /**
     * Negative ids mark the banner and divider rows, which getItemViewType maps to their own view
     * types. All other ids are item rows bound in bindTypeNavItem.
     */
    private static final int NAV_TOP_BANNER = -1;
    private static final int NAV_SETTINGS = 0;
    private static final int NAV_INVITE_FRIENDS = 1;
    private static final int NAV_HOW_BLINK_WORKS = 2;
    private static final int NAV_PHARMACY_SEARCH = 3;
    private static final int NAV_CONTACT_US = 4;
    private static final int NAV_ABOUT_BLINK = 5;
    private static final int NAV_PRIVACY_POLICY = 6;
    private static final int NAV_TERMS_OF_USE = 7;
    private static final int NAV_DIVIDER = -2;

    /**
     * These lists are shared by every adapter instance and filled once in the static block.
     * swapData installs these very lists as mData, so a change made through mData would affect
     * every instance.
     */
    private static List<NavigationItemWrapper> sAuthenticatedNavList = new ArrayList<>();
    private static List<NavigationItemWrapper> sUnAuthenticatedNavList = new ArrayList<>();

    /**
     * These view type codes come from getItemViewType and are switched on when creating and
     * binding holders. They are a separate numbering from the navigation ids above.
     */
    public static final int TYPE_NAV_TOP_BANNER = 1;
    public static final int TYPE_NAV_ITEM = 0;
    public static final int TYPE_NAV_DIVIDER = 2;

    private static class NavigationItemWrapper {
        public NavigationItemWrapper(int navigationItemId) {
            this.navigationItemId = navigationItemId;
        }

        public int navigationItemId;
    }

    /**
     * Holds the account last passed to updateDisplayState, or null when there is none or after
     * logout. The banner binding reads it.
     */
    private V2Account mAccount;

    private BaseActivity mContext;
    private List<NavigationItemWrapper> mData;
    private BlinkAccountManager mAccountManager;

    /**
     * Kept as a field so that getEventListener returns the same instance on every call.
     */
    private NavigationEventListener mEventListener = new NavigationEventListener();

    static {
        // Signed-in users get the banner, then invite friends, then how it works and pharmacy
        // search, then settings and contact us, with the groups split by two dividers. Other users
        // get no invite or settings rows, but do get about, privacy policy and terms of use.
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_TOP_BANNER));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_INVITE_FRIENDS));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_DIVIDER));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_HOW_BLINK_WORKS));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_PHARMACY_SEARCH));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_DIVIDER));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_SETTINGS));
        sAuthenticatedNavList.add(new NavigationItemWrapper(NAV_CONTACT_US));

        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_TOP_BANNER));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_HOW_BLINK_WORKS));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_PHARMACY_SEARCH));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_DIVIDER));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_CONTACT_US));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_DIVIDER));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_ABOUT_BLINK));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_PRIVACY_POLICY));
        sUnAuthenticatedNavList.add(new NavigationItemWrapper(NAV_TERMS_OF_USE));
    }

    public BlinkNavigationAdapter(BaseActivity context) {
        this.mContext = context;
        mAccountManager = BlinkAccountManager.get();
        BlinkNavigationAdapter selfInerference = this;
        // The result is handled on the main thread because updateDisplayState ends in
        // notifyDataSetChanged. No list is set before the query emits, so getItemCount reports 0
        // until then.
        mAccountManager
                .queryAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    V2Account account = optional.get();
                    Timber.d("BlinkNavigationAdapter(): acc = [%s]", account);
                    selfInerference.updateDisplayState(account);
                });
    }

    /**
     * Replaces the whole list and rebinds every row instead of sending per-item change
     * notifications.
     */
    private void swapData(List<NavigationItemWrapper> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    /**
     * Holds both banner variants, and binding shows one while hiding the other. The short lines
     * are looked up inside bannerShort and the tall lines inside bannerTall, so both containers
     * must be present in the banner layout.
     */
    private class TopBannerViewHolder extends RecyclerView.ViewHolder {
        public MaterialLetterIcon letterIcon;
        public TextView bannerShortHeader;
        public TextView bannerShortSubHeader;
        public View bannerTall;
        public View bannerShort;
        public TextView bannerTallHeader;
        public TextView bannerTallSubHeader;

        public TopBannerViewHolder(View v) {
            super(v);
            bannerTall = v.findViewById(R.id.banner_tall);
            bannerShort = v.findViewById(R.id.banner_short);
            letterIcon = (MaterialLetterIcon) v.findViewById(R.id.letter_icon);
            bannerShortHeader = (TextView) bannerShort.findViewById(R.id.line_1);
            bannerShortSubHeader = (TextView) bannerShort.findViewById(R.id.line_2);
            bannerTallHeader = (TextView) bannerTall.findViewById(R.id.banner_tall_line_1);
            bannerTallSubHeader = (TextView) bannerTall.findViewById(R.id.banner_tall_line_2);
        }
    }

    private class NavItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView textView;

        public NavItemViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            textView = (TextView) v.findViewById(R.id.text);
        }
    }

    /**
     * Divider rows carry no data, and onBindViewHolder leaves them untouched.
     */
    private class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View v) {
            super(v);
        }

    }

    /**
     * Inflates the layout for one of the three view types without attaching it to the parent, as
     * RecyclerView expects; any other type throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case TYPE_NAV_ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.navigation_item, parent, false);
                return new NavItemViewHolder(v);
            case TYPE_NAV_TOP_BANNER:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.navigation_top_banner, parent, false);
                return new TopBannerViewHolder(v);
            case TYPE_NAV_DIVIDER:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.navigation_divider, parent, false);
                return new DividerViewHolder(v);
        }

        throw new RuntimeException("ViewType not recognized: " + viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type came from getItemViewType for this position, so each cast matches
        // the holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_NAV_ITEM:
                bindTypeNavItem((NavItemViewHolder) holder, position);
                break;
            case TYPE_NAV_TOP_BANNER:
                bindTypeTopBanner((TopBannerViewHolder) holder, position);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Chooses the banner from mAccount. An authenticated account with a first name gets the tall
     * banner with a letter avatar, full name and email; for example, a first name starting with M
     * shows the letter M. An authenticated account with an empty first name gets the short banner
     * with its email and a prompt that opens the sign-in wizard in incomplete-account mode.
     * Anything else gets the short banner asking the user to sign in.
     */
    private void bindTypeTopBanner(TopBannerViewHolder topBannerViewHolder, int position) {
        if (mAccount != null && AccountUtils.isAuthenticatedAccount(mAccount)) {
            if (!TextUtils.isEmpty(mAccount.getFirstName())) {
                // Every branch sets the visibility of both banners, because a recycled holder may
                // still show the other variant.
                topBannerViewHolder.bannerTall.setVisibility(View.VISIBLE);
                topBannerViewHolder.bannerShort.setVisibility(View.GONE);

                topBannerViewHolder.letterIcon
                        .setLetterColor(ContextCompat.getColor(mContext, R.color.bk_white));
                topBannerViewHolder.letterIcon
                        .setLetter(String.valueOf(mAccount.getFirstName().charAt(0)));
                topBannerViewHolder.letterIcon.setLetterSize(36);
                topBannerViewHolder.letterIcon.setShapeColor(ContextCompat.getColor(mContext,
                        R.color.transparent_black));

                topBannerViewHolder.letterIcon
                        .setLetterTypeface(Typefaces.getTypeFace(mContext, R.font.replica));

                topBannerViewHolder.bannerTallHeader.setText(mAccount.getFullName());
                topBannerViewHolder.bannerTallSubHeader.setText(mAccount.getEmail());
            }
            else {
                topBannerViewHolder.bannerTall.setVisibility(View.GONE);
                topBannerViewHolder.bannerShort.setVisibility(View.VISIBLE);

                topBannerViewHolder.bannerShortHeader.setText(mAccount.getEmail());
                topBannerViewHolder.bannerShortSubHeader
                        .setText(R.string.nav_drawer_account_incomplete_subheader);

                // Both short-banner branches set their own click listener, so a recycled holder
                // never keeps the other branch's destination; the tall branch hides bannerShort
                // instead.
                topBannerViewHolder.bannerShort.setOnClickListener(v -> {
                    TrackingUtils.trackEvent("Nav Drawer Complete Info Clicked");
                    Intent intent = new Intent(mContext, AuthenticationWizardActivity.class);
                    intent.putExtra("flow_type",
                            AuthenticationWizardActivity.FlowType.FLOW_TYPE_SIGNIN);
                    intent.putExtra("auth_mode",
                            AuthenticationWizardActivity.AuthMode.MODE_INCOMPLETE_ACCOUNT);
                    mContext.startActivity(intent);
                });
            }
        } else {
            topBannerViewHolder.bannerTall.setVisibility(View.GONE);
            topBannerViewHolder.bannerShort.setVisibility(View.VISIBLE);

            topBannerViewHolder.bannerShortHeader.setText(R.string.nav_drawer_unauth_header);
            topBannerViewHolder.bannerShortSubHeader.setText(R.string.nav_drawer_unauth_subheader);

            topBannerViewHolder.bannerShort.setOnClickListener(v -> {
                TrackingUtils.trackEvent("Nav Drawer Sign In Clicked");
                Intent intent = new Intent(mContext, AuthenticationWizardActivity.class);
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * Sets the label, text color and icon for each item id. Every case sets all three, so a
     * recycled holder keeps no stale values. Invite friends is green and all the others are black;
     * banner and divider ids never reach this method.
     */
    private void bindTypeNavItem(NavItemViewHolder navItemViewHolder, final int position) {
        switch (mData.get(position).navigationItemId) {
            case NAV_INVITE_FRIENDS:
                // A non-empty sender incentive is formatted into the with-incentive label; an
                // empty or null one falls back to the plain invite label.
                String incentive = SharedPreferencesUtils.senderIncentiveAmount(null);
                if (!TextUtils.isEmpty(incentive)) {
                    navItemViewHolder.textView
                            .setText(mContext.getString(R.string.nav_invite_friends_with_incentive,
                                    incentive));
                } else {
                    navItemViewHolder.textView.setText(R.string.settings_invite_friends);
                }
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_green));
                navItemViewHolder.image.setImageResource(R.drawable.ic_invite_green);
                break;
            case NAV_HOW_BLINK_WORKS:
                navItemViewHolder.textView.setText(R.string.settings_how_blink_works);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_blink);
                break;
            case NAV_PHARMACY_SEARCH:
                navItemViewHolder.textView.setText(R.string.settings_find_your_pharmacy);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_rx);
                break;
            case NAV_CONTACT_US:
                navItemViewHolder.textView.setText(R.string.settings_contact_us);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_contact);
                break;
            case NAV_ABOUT_BLINK:
                navItemViewHolder.textView.setText(R.string.settings_about);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_terms);
                break;
            case NAV_PRIVACY_POLICY:
                navItemViewHolder.textView.setText(R.string.settings_privacy_policy);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_terms);
                break;
            case NAV_TERMS_OF_USE:
                navItemViewHolder.textView.setText(R.string.settings_terms);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_terms);
                break;
            case NAV_SETTINGS:
                navItemViewHolder.textView.setText(R.string.settings_profile_settings);
                navItemViewHolder.textView
                        .setTextColor(ContextCompat.getColor(mContext, R.color.bk_black));
                navItemViewHolder.image.setImageResource(R.drawable.ic_settings);
                break;
            default:
                break;
        }

        BlinkNavigationAdapter selfInterference = this;
        // The position is captured at bind time and its id is looked up again at click time. After
        // a list swap, notifyDataSetChanged rebinds the rows, which replaces these listeners.
        navItemViewHolder.itemView.setOnClickListener(v -> {
            Intent intent;
            switch (mData.get(position).navigationItemId) {
                case NAV_INVITE_FRIENDS:
                    TrackingUtils.trackEvent("Nav Drawer Invite Friends Clicked");
                    intent = new Intent(selfInterference.mContext, ShareActivity.class);
                    selfInterference.mContext.startActivity(intent);
                    break;
                case NAV_HOW_BLINK_WORKS:
                    TrackingUtils.trackEvent("Nav Drawer How It Works Clicked");
                    intent = new Intent(selfInterference.mContext, HowBlinkWorksActivity.class);
                    intent.putExtra("key_show_skip", true);
                    selfInterference.mContext
                            .startActivityForResult(intent, 202);
                    break;
                case NAV_PHARMACY_SEARCH:
                    TrackingUtils.trackEvent("Nav Drawer Participating Pharmacies Clicked");
                    intent = new Intent(mContext, PharmacySearchMapActivity.class);
                    selfInterference.mContext.startActivity(intent);
                    break;
                case NAV_CONTACT_US:
                    TrackingUtils.trackEvent("Nav Drawer Contact Us Clicked");
                    intent = new Intent(selfInterference.mContext, ContactUsActivity.class);
                    selfInterference.mContext.startActivity(intent);
                    break;
                case NAV_ABOUT_BLINK:
                    TrackingUtils.trackEvent("Nav Drawer About Us Clicked");
                    // Each of the three web page items opens a fixed address in WebViewActivity,
                    // passing the same string resource used as the row's label.
                    WebViewActivity.start(selfInterference.mContext,
                            "https://healthapp.example/m/about",
                            selfInterference.mContext.getString(R.string.settings_about));
                    break;
                case NAV_PRIVACY_POLICY:
                    TrackingUtils.trackEvent("Nav Drawer Privacy Policy Clicked");
                    WebViewActivity.start(selfInterference.mContext,
                            "https://healthapp.example/m/privacy-policy",
                            selfInterference.mContext
                                    .getString(R.string.settings_privacy_policy));
                    break;
                case NAV_TERMS_OF_USE:
                    TrackingUtils.trackEvent("Nav Drawer Terms Of Use Clicked");
                    WebViewActivity.start(selfInterference.mContext,
                            "https://healthapp.example/m/terms-of-use",
                            selfInterference.mContext.getString(R.string.settings_terms));
                    break;
                case NAV_SETTINGS:
                    TrackingUtils.trackEvent("Nav Drawer Settings Clicked");
                    intent = new Intent(selfInterference.mContext, SettingsActivity.class);
                    selfInterference.mContext
                            .startActivityForResult(intent, 205);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 while mData is null keeps RecyclerView from calling getItemViewType or
        // binding rows before the first list is set.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any id other than the two negative markers is treated as an item row.
        NavigationItemWrapper navItem = mData.get(position);
        if (navItem.navigationItemId == NAV_TOP_BANNER) {
            return TYPE_NAV_TOP_BANNER;
        } else if (navItem.navigationItemId == NAV_DIVIDER) {
            return TYPE_NAV_DIVIDER;
        }
        return TYPE_NAV_ITEM;
    }

    @Override
    public Object getEventListener() {
        return mEventListener;
    }

    public class NavigationEventListener {

        public NavigationEventListener() {

        }

        /**
         * MAIN_ORDERED delivers the event on the main thread through a queue, even when it is
         * posted from the main thread, so the list swap and redraw run on the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onEventMainThread(AccountEvents.LogoutEvent event) {
            Timber.d("onEventMainThread(LogoutEvent) called with: event = [" + event + "]");
            BlinkNavigationAdapter.this.updateDisplayState(null);
        }
    }

    /**
     * An account counts as signed in only if it is non-null and AccountUtils accepts it; anything
     * else, including the null sent on logout, shows the unauthenticated list. mAccount is set
     * before swapData triggers the redraw, so the rebound banner sees the new account.
     */
    private void updateDisplayState(V2Account account) {
        mAccount = account;
        if (mAccount != null && AccountUtils.isAuthenticatedAccount(mAccount)) {
            swapData(sAuthenticatedNavList);
        } else {
            Timber.d("Account not found or not authenticated");
            swapData(sUnAuthenticatedNavList);
        }
    }
}
