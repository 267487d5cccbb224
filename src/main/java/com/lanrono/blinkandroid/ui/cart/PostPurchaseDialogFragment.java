/*
 * Shows a full-screen post-purchase dialog as a set of swipeable pages, built from the fragment
 * arguments: a card page on a first order, instructions, a pickup-pharmacy page and a referral
 * page. The page list holds layout IDs that drive the adapter, the indicator dots, the Next/Done
 * button and page-view tracking, so all of them agree on count and order. Card and account data
 * arrive asynchronously from the account manager. They are written into the card views whenever
 * both the data and the views exist. After the dialog starts, a delayed callback may open a
 * pharmacy switch dialog if the account summary asks for one.
 */
package com.lanrono.blinkandroid.ui.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment;
import com.lanrono.blinkandroid.ui.misc.PharmacySwitchDialog;
import com.lanrono.blinkandroid.util.AddressFormatUtil;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.HandlerUtils;
import com.lanrono.blinkandroid.util.ShareUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.StringUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

public class PostPurchaseDialogFragment extends BaseDialogFragment {

    /**
     * Page identifiers are layout resource IDs, so one value both inflates a page and selects its
     * case in the adapter and in tracking.
     */
    public static final int PAGE_BLINK_CARD = R.layout.post_purchase_blink_card;
    public static final int PAGE_INSTRUCTIONS = R.layout.post_purchase_instructions;
    public static final int PAGE_PICKUP_PHARMACY_SPECIFIC = R.layout.post_purchase_pharmacy_specific;
    public static final int PAGE_PICKUP_PHARMACY = R.layout.post_purchase_pharmacy;
    public static final int PAGE_REFERRAL_SHARE = R.layout.post_purchase_referral;

    private boolean mIsFirstPurchase;
    /**
     * Layout IDs in display order, set in onCreateView; getCount, the indicators and the action
     * button all read its size.
     */
    private List<Integer> mPages;

    /**
     * Registered in onCreate and removed in onDestroy, so the registration is paired with the
     * fragment's lifetime.
     */
    protected final AppSessionListener mAppSessionListener = new AppSessionListener();

    private V2BlinkCard mBlinkCard;
    private V2Pharmacy mPharmacy;
    private V2Account mAccount;

    private ViewPager mViewPager;
    LinearLayout mIndicatorHolder;
    private BlinkAccountManager mAccountManager;
    /**
     * Set in onActivityCreated and cleared only when the runnable runs, so a stop before it fires
     * leaves it set and the next onStart posts it again.
     */
    private boolean mPharmacySwitchPending = false;
    private final Runnable mShowPharmacySwitch = () -> {
        mPharmacySwitchPending = false;
        showPharmacySwitchDialog();
    };

    /**
     * Example: a first order with a pharmacy gives [card, instructions, specific pharmacy,
     * referral], four pages; a repeat order without one gives [instructions, generic pharmacy,
     * referral], three pages.
     */
    private List<Integer> createPages(boolean firstOrder, V2Pharmacy pharmacy) {
        List<Integer> pages = new ArrayList<>();
        if (firstOrder) {
            pages.add(PAGE_BLINK_CARD);
        }
        pages.add(PAGE_INSTRUCTIONS);
        pages.add(pharmacy != null ? PAGE_PICKUP_PHARMACY_SPECIFIC : PAGE_PICKUP_PHARMACY);
        pages.add(PAGE_REFERRAL_SHARE);

        return pages;
    }

    TextView mUsername;
    TextView mMemberId;
    TextView mGroup;
    TextView mBin;
    TextView mPcn;

    TextView mPharmacyHeader;
    TextView mPharmacyBody;
    TextView mPharmacyName;
    TextView mPharmacyAddress;
    TextView mPharmacyPhone;

    /**
     * Called both when card or account data arrive and when the card page is instantiated;
     * whichever comes second fills the views, and each null check skips the part that is not ready
     * yet.
     */
    private void updateBlinkCard() {
        if (mAccount != null && mUsername != null) {
            mUsername.setText(mAccount.getFullName());
        }
        if (mBlinkCard != null) {
            if (mMemberId != null) { mMemberId.setText(mBlinkCard.getId()); }
            if (mGroup != null) { mGroup.setText(mBlinkCard.getRxGroup()); }
            if (mBin != null) { mBin.setText(mBlinkCard.getRxBin()); }
            if (mPcn != null) { mPcn.setText(mBlinkCard.getRxPcn()); }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing before posting keeps at most one queued callback, and the 700 ms delay shows
        // the prompt after this dialog rather than with it.
        if (mPharmacySwitchPending) {
            HandlerUtils.getDefaultHandler().removeCallbacks(mShowPharmacySwitch);
            HandlerUtils.getDefaultHandler().postDelayed(mShowPharmacySwitch, 700);
        }
        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Forces the dialog window to fill the screen in both directions.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onStop() {
        // Drops the queued prompt so it cannot open while the fragment is stopped.
        HandlerUtils.getDefaultHandler().removeCallbacks(mShowPharmacySwitch);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);

        mAppSessionListener.register(this);
        AppController.getInstance(getActivity()).addListener(mAppSessionListener);

        ShareUtil.fireSegmentShareEvents();
    }

    @Override
    public void onDestroy() {
        mAppSessionListener.unregister(this);
        AppController.getInstance(getActivity()).removeListener(mAppSessionListener);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Arguments must be present; the pharmacy may be absent, which selects the generic pickup
        // page, and the first-order flag defaults to false.
        Bundle args = getArguments();
        mPharmacy = (V2Pharmacy) args.getSerializable("com.lanrono.blinkandroid.extra_pharmacy");
        mIsFirstPurchase = args.getBoolean("com.lanrono.blinkandroid.is_first_order", false);

        // Pages are built before the adapter and the indicators because both read mPages.
        mPages = createPages(mIsFirstPurchase, mPharmacy);

        View view = inflater.inflate(R.layout.dialog_post_purchase_order_complete, container);
        mViewPager = (ViewPager) view.findViewById(R.id.onboarding_pager);
        // The list never has more than four pages, so with this limit no page is destroyed while
        // paging and the view fields bound in instantiateItem keep pointing at live views.
        mViewPager.setOffscreenPageLimit(4);
        mAdapter = new PostPurchaseAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the indicator dots in step with the pager and logs the view of the newly
                // selected page.
                moveIndicatorToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adds one dot per page and selects the first, which also logs the view of page 0.
        setupPageIndicators(view);

        final TextView actionButton = (TextView) view.findViewById(R.id.action_button);
        mAdapter.bindActionButton(actionButton);

        // A second listener updates the button label so that the last page reads Done.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mAdapter.setActionButtonText(position);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Delayed, posted from onStart, so the switch prompt appears after this dialog is on screen
        // rather than together with it.
        mPharmacySwitchPending = true;
        // Both queries update the same card views; they may complete in either order, and
        // updateBlinkCard tolerates views that are not inflated yet.
        mAccountManager = BlinkAccountManager.get();
        mAccountManager.queryBlinkCard().subscribe(blinkCard -> {
            mBlinkCard = blinkCard.get();
            updateBlinkCard();
        });
        mAccountManager.queryAccount().subscribe(account -> {
            mAccount = account.get();
            updateBlinkCard();
        });

    }

    /**
     * Dots are inflated straight into the holder, so child index i matches page i.
     */
    private void setupPageIndicators(View view) {
        mIndicatorHolder = (LinearLayout) view.findViewById(R.id.indicator_holder);
        int pages = mPages.size();
        for (int i = 0; i < pages; i++) {
            getActivity().getLayoutInflater()
                    .inflate(R.layout.indicator_dark, mIndicatorHolder, true);
        }
        moveIndicatorToPosition(0);
    }

    private void showPharmacySwitchDialog() {
        boolean showPharmacySwitch = false;
        // The prompt opens only when a summary exists and its should_switch_pharmacy flag is true;
        // otherwise nothing happens.
        AccountPharmacySummary pharmacySummary = UserManager.getAccountPharmacySummary();
        if (pharmacySummary != null && pharmacySummary.should_switch_pharmacy) {
            showPharmacySwitch = true;
        }
        if (showPharmacySwitch) {
            final FragmentTransaction ft = ((BaseActivity) getActivity()).getSupportFragmentManager()
                    .beginTransaction();
            final Fragment prev = ((BaseActivity) getActivity()).getSupportFragmentManager()
                    .findFragmentByTag("pharmacy_switch");
            // Removing an existing dialog with the same tag in this transaction keeps two switch
            // prompts from stacking.
            if (prev != null) {
                ft.remove(prev);
            }
            // The back-stack entry lets Back close the prompt and return to this dialog.
            ft.addToBackStack(null);

            PharmacySwitchDialog.newInstance()
                    .show(ft, "pharmacy_switch");
        }
    }

    /**
     * Logs the page first, then marks only the dot at position as selected and clears the rest.
     */
    private void moveIndicatorToPosition(int position) {
        trackPageView(position);

        int count = mIndicatorHolder.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mIndicatorHolder.getChildAt(i).setSelected(true);
            } else {
                mIndicatorHolder.getChildAt(i).setSelected(false);
            }
        }
    }

    private class PostPurchaseAdapter extends PagerAdapter {

        private LayoutInflater mInflater;
        private TextView mActionButton;

        PostPurchaseAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Sets the starting label from the current item; each click then moves on one page or,
         * from the last page, closes the dialog.
         */
        void bindActionButton(TextView actionButton) {
            mActionButton = actionButton;
            setActionButtonText(mViewPager.getCurrentItem());
            mActionButton.setOnClickListener(v -> {
                int nextPosition = mViewPager.getCurrentItem() + 1;
                // Example with three pages: on position 2, nextPosition is 3, which is not below
                // 3, so the dialog is dismissed.
                if (nextPosition >= mPages.size()) {
                    // Done clicked
                    dismiss();
                } else {
                    mViewPager.setCurrentItem(nextPosition);
                }
            });
        }

        /**
         * Example: with four pages lastPosition is 3, so only position 3 shows Done.
         */
        void setActionButtonText(int position) {
            int lastPosition = mPages.size() - 1;
            mActionButton.setText(position == lastPosition ? R.string.done : R.string.next);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int layout = mPages.get(position);
            // Inflated without a parent and then added to the container below; the returned view
            // itself is the page key compared in isViewFromObject.
            View view = mInflater.inflate(layout, null);

            // The instructions and generic pharmacy pages need no binding and match no case.
            switch (layout) {
                case PAGE_BLINK_CARD:
                    mUsername = (TextView) view.findViewById(R.id.user_name);
                    mMemberId = (TextView) view.findViewById(R.id.member_id_value);
                    mGroup = (TextView) view.findViewById(R.id.rx_group_value);
                    mBin = (TextView) view.findViewById(R.id.rx_bin_value);
                    mPcn = (TextView) view.findViewById(R.id.rx_pcn_value);

                    // Applies data that was fetched before this page existed.
                    updateBlinkCard();
                    break;
                case PAGE_PICKUP_PHARMACY_SPECIFIC:
                    mPharmacyHeader = (TextView) view.findViewById(R.id.pharmacy_specific_header);
                    mPharmacyBody = (TextView) view.findViewById(R.id.pharmacy_specific_body);
                    mPharmacyName = (TextView) view.findViewById(R.id.pharmacy_name);
                    mPharmacyAddress = (TextView) view.findViewById(R.id.pharmacy_address);
                    mPharmacyPhone = (TextView) view.findViewById(R.id.pharmacy_phone);
                    updatePharmacyInfo();
                    break;
                case PAGE_REFERRAL_SHARE:
                    setupReferralPage(view);
                    break;
            }

            container.addView(view);
            return view;
        }

        private void updatePharmacyInfo() {
            // Returns early when there is no pharmacy; createPages only picks the specific page
            // when one was passed.
            if (mPharmacy == null) {
                return;
            }
            Context context = BlinkApplication.get();

            mPharmacyHeader.setText(context.getString(R.string.post_purchase_pharmacy_header_specific,
                    mPharmacy.getName()));

            mPharmacyBody.setText(context.getString(R.string.post_purchase_pharmacy_body_specific,
                    mPharmacy.getName()));
            // Name, address and phone are filled only when a location exists, and the phone
            // becomes a tap-to-call link only if it is non-empty.
            if (mPharmacy.getLocation() != null) {
                V2PharmacyLocation location = mPharmacy.getLocation();
                mPharmacyName.setText(mPharmacy.getName());
                mPharmacyAddress.setText(AddressFormatUtil.getPharmacyLocationString(location.address));

                if (!TextUtils.isEmpty(location.phone)) {
                    String numberLabel = StringUtils.formatStringAsPhoneNumber(location.phone);
                    mPharmacyPhone.setText(numberLabel);
                    mPharmacyPhone.setOnClickListener(
                            v -> CommonUtil.callNumber(getActivity(), location.phone));
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        private void setupReferralPage(View v) {
            Context context = BlinkApplication.get();
            TextView referralHeader = (TextView) v.findViewById(R.id.title);
            TextView referralBody = (TextView) v.findViewById(R.id.body);
            // The header wording depends on first versus repeat purchase; the body inserts two
            // incentive amounts from stored preferences, falling back to string-resource defaults.
            referralHeader.setText(mIsFirstPurchase ? R.string.post_purchase_referral_header_first_purchase
                    : R.string.post_purchase_referral_header_subsequent);
            referralBody.setText(getString(R.string.post_purchase_referral_body,
                    SharedPreferencesUtils.newUserIncentiveAmount(
                            context.getString(R.string.default_new_user_amount)),
                    SharedPreferencesUtils.senderIncentiveAmount(
                            context.getString(R.string.default_sender_amount))));

            View email = v.findViewById(R.id.button_email);
            View sms = v.findViewById(R.id.button_sms);
            View facebook = v.findViewById(R.id.button_facebook);
            View twitter = v.findViewById(R.id.button_twitter);

            // Each share button logs its event through trackShare before opening its share flow.
            email.setOnClickListener(v1 -> {
                trackShare("Invite Email Clicked");

                ShareUtil.fireEmailActivity((BaseActivity) getActivity());
            });
            sms.setOnClickListener(v12 -> {
                trackShare("Invite SMS Clicked");

                ShareUtil.fireSmsActivity((BaseActivity) getActivity());
            });
            facebook.setOnClickListener(v13 -> {
                trackShare("Invite Facebook Clicked");

                ShareUtil.fireFacebookActivity((BaseActivity) getActivity());
            });
            twitter.setOnClickListener(v14 -> {
                trackShare("Invite Twitter Clicked");

                ShareUtil.fireTwitterActivity((BaseActivity) getActivity());
            });
        }

    }

    /**
     * Created in onCreateView; its bindActionButton and setActionButtonText rely on mViewPager and
     * mPages being set first.
     */
    PostPurchaseAdapter mAdapter;

    /**
     * Maps the page's layout to a view name, with separate names for first and repeat purchases;
     * the instructions page logs nothing, and the referral page also fires share events.
     */
    private void trackPageView(int position) {
        switch (mPages.get(position)) {
            case PAGE_BLINK_CARD:
                TrackingUtils.trackView("Post Purchase - Blink Card");

                break;
            case PAGE_INSTRUCTIONS:
                break;
            case PAGE_PICKUP_PHARMACY:
                TrackingUtils.trackView(mIsFirstPurchase ? "Post Purchase - Pharmacy Instructions"
                        : "Repeat Post Purchase - Pharmacy Instructions");

                break;
            case PAGE_REFERRAL_SHARE:
                TrackingUtils.trackView(mIsFirstPurchase ? "Post Purchase - Invite Friends"
                        : "Repeat Post Purchase - Invite Friends");

                ShareUtil.fireSegmentShareEvents();
                break;
        }
    }

    /**
     * Tags every share event with the page name and whether this was a first or a repeat purchase.
     */
    private void trackShare(String event) {
        TrackingUtils.trackEvent(event, "page_name", "post-purchase", "purchasecount",
                mIsFirstPurchase ? "first" : "repeat");
    }
}
