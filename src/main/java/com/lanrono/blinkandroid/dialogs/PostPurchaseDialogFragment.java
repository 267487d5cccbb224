/*
 * Shows a full-screen, two-page pager after a purchase: page 0 shows the account's card details
 * with a next button, and page 1 shows instructions with a done button that closes the dialog.
 * onCreateView starts an asynchronous account load, and onEventMainThread fills page 0's text
 * views with the resulting GetAccountEvent. onActivityCreated marks a pharmacy switch check as
 * pending, onStart posts that check 700 ms later and onStop cancels it. When the summary asks for
 * a switch, the check shows PharmacySwitchDialog through the hosting activity's support fragment
 * manager.
 */
package com.lanrono.blinkandroid.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.account.GetAccountServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;

public class PostPurchaseDialogFragment extends DialogFragment {

	/**
	 * Argument key for the page to open on; only the value 1 changes the current page, while other
	 * values leave page 0 showing.
	 */
	public static final String EXTRA_START_PAGE = "start_page";

	private int mStartPage = 0;

	private static final int NUM_PAGES = 2;
	private ViewPager mViewPager;
	PagerAdapter mAdapter;

	LinearLayout mIndicatorHolder;
	/**
	 * Assigned when the adapter instantiates page 0 and written by onEventMainThread once the
	 * account arrives.
	 */
	TextView mPcn, mBin, mGroup, mMemberId, mUsername;

	/**
	 * Registered with this fragment and added to AppController's listeners in onCreate, then
	 * removed in onDestroy.
	 */
	protected final AppSessionListener mAppSessionListener = new AppSessionListener();

	private final Handler mHandler = new Handler();
	/**
	 * True from onActivityCreated until the runnable runs; if onStop cancels the post first, it
	 * stays true and the next onStart posts it again.
	 */
	private boolean mPharmacySwitchPending = false;
	private final Runnable mShowPharmacySwitchRunnable = new Runnable() {
		@Override
		public void run() {
			mPharmacySwitchPending = false;
			showPharmacySwitchDialog();
		}
	};

	@Override
	public void onStart() {
		super.onStart();

		if (mPharmacySwitchPending) {
			// Removing before posting leaves at most one pending post when onStart runs more than
			// once.
			mHandler.removeCallbacks(mShowPharmacySwitchRunnable);
			mHandler.postDelayed(mShowPharmacySwitchRunnable, 700); // 0.7 seconds
		}

		Dialog dialog = getDialog();

		if (dialog != null) {
			// Both dimensions fill the parent, unlike the padded dialogs, which wrap their height.
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onStop() {
		mHandler.removeCallbacks(mShowPharmacySwitchRunnable);
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
		mAppSessionListener.register(this);
		AppController.getInstance(getActivity()).addListener(mAppSessionListener);
	}

	@Override
	public void onDestroy() {
		mAppSessionListener.unregister(this);
		AppController.getInstance(getActivity()).removeListener(mAppSessionListener);
		super.onDestroy();
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Starts the account load before the views exist; the result arrives later as a
		// GetAccountEvent.
		DatabaseComponent.ACCOUNTS.getAccountAsync(AppController.getInstance(getActivity()));

		// getArguments() must not be null here, so whoever creates this fragment has to set
		// arguments, even if they hold no start page.
		mStartPage = getArguments().getInt(EXTRA_START_PAGE, 0);

		View view = inflater.inflate(R.layout.dialog_post_purchase_order_complete, container);
		mViewPager = (ViewPager) view.findViewById(R.id.onboarding_pager);
		// A limit of 4 is above the page count of 2, so both pages stay alive once created and the
		// card text views assigned in instantiateItem keep pointing at live views.
		mViewPager.setOffscreenPageLimit(4);
		mAdapter = new PostPurchaseAdapter(getActivity());
		mViewPager.setAdapter(mAdapter);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Tracks each page change, sending the current index as a string such as "1".
				TrackingUtils.trackEvent("onboarding_page_change", "current_page", Integer.toString(mViewPager.getCurrentItem()));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// A second listener keeps the indicator dots in step with the selected page.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				moveIndicatorToPosition(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		mIndicatorHolder = (LinearLayout) view.findViewById(R.id.indicator_holder);
		// Marks the start dot up front, because onPageSelected only fires when the page changes,
		// which never happens for a start page of 0.
		moveIndicatorToPosition(mStartPage);

		if (mStartPage == 1) {
			mViewPager.setCurrentItem(1);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The 700 ms delay, posted from onStart, lets this dialog appear before the pharmacy switch
		// dialog is stacked on top of it.
		mPharmacySwitchPending = true;
	}

	private void showPharmacySwitchDialog() {
		AccountPharmacySummary accountPharmacySummary = UserManager.getAccountPharmacySummary();
		// A missing summary counts as no switch; the dialog is shown only when a summary exists
		// and its flag is true.
		boolean shouldShow = accountPharmacySummary != null && accountPharmacySummary.should_switch_pharmacy;

		if (shouldShow) {
			// Casts the host to BaseActivity to reach its support fragment manager, since
			// PharmacySwitchDialog is a support-library fragment.
			FragmentTransaction ft = ((BaseActivity) getActivity()).getSupportFragmentManager().beginTransaction();
			Fragment prev = ((BaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("pharmacy_switch");
			// A dialog already shown under the same tag is removed in the same transaction, so
			// repeated checks do not stack copies.
			if (prev != null) {
				ft.remove(prev);
			}
			// Adding the transaction to the back stack lets Back pop it, which closes the new
			// dialog.
			ft.addToBackStack(null);

			PharmacySwitchDialog newFragment = PharmacySwitchDialog.newInstance();
			newFragment.show(ft, "pharmacy_switch");
		}
	}

	/**
	 * Selects only the child at position and clears all others; a position outside 0 to count-1
	 * clears every dot.
	 */
	private void moveIndicatorToPosition(int position) {
		int numChildren = mIndicatorHolder.getChildCount();

		for (int i = 0; i < numChildren; i++) {
			if (i == position) {
				mIndicatorHolder.getChildAt(i).setSelected(true);
			} else {
				mIndicatorHolder.getChildAt(i).setSelected(false);
			}
		}
	}

	/**
	 * The name is the first and last name joined by one space; nothing is shown when the account
	 * or its card is missing.
	 */
	public void onEventMainThread(GetAccountServiceAction.GetAccountEvent event) {
		if (event.account == null || event.account.blinkCard == null) {
			SLog.i("Account not found");
		} else {
			Account account = event.account;
			mUsername.setText(account.firstName + " " + account.lastName);
			mMemberId.setText(account.blinkCard.cardHolderId);
			mGroup.setText(account.blinkCard.rxGroup);
			mBin.setText(account.blinkCard.rxBin);
			mPcn.setText(account.blinkCard.rxPcn);
		}
	}

	/**
	 * Uses each page view itself as the adapter's key object, which isViewFromObject compares by
	 * identity.
	 */
	private class PostPurchaseAdapter extends PagerAdapter {

		private LayoutInflater mInflater;

		public PostPurchaseAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page;

			switch (position) {
				case 0:
					// Inflated without a parent and added to the container below; this page's text
					// views are stored in the fragment's fields for onEventMainThread.
					page = mInflater.inflate(R.layout.post_purchase_blink_card, null);
					mUsername = (TextView) page.findViewById(R.id.user_name);
					mMemberId = (TextView) page.findViewById(R.id.member_id_value);
					mGroup = (TextView) page.findViewById(R.id.rx_group_value);
					mBin = (TextView) page.findViewById(R.id.rx_bin_value);
					mPcn = (TextView) page.findViewById(R.id.rx_pcn_value);

					View next = page.findViewById(R.id.next);

					next.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mViewPager.setCurrentItem(1);
						}
					});
					break;
				case 1:
					page = mInflater.inflate(R.layout.post_purchase_instructions, null);

					View done = page.findViewById(R.id.done);
					done.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismiss();
						}
					});
					break;
				// Positions past 1 reuse the instructions layout without a done handler; with
				// getCount at 2 they are not requested.
				default:
					page = mInflater.inflate(R.layout.post_purchase_instructions, null);
			}
			container.addView(page);

			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			// Removes the same view that instantiateItem returned for this position.
			container.removeView((View) view);
		}
	}

}
