/*
 * Runs a list screen through PharmacyTabAdapter, seeded with a fixed two-item list and then kept
 * in step with account, purchase, medication and logout events through the onEventMainThread
 * handlers. Each resume re-arms mFetchFromServer and asks for the stored account and, when a
 * session token exists, the stored purchases. The first purchases reply after a resume that finds
 * a blink account asks the server for account medications, and that reply reloads purchases from
 * the database. A bottom banner can be switched between two modes or slid away, and an upgrade
 * check on resume may open a prompt that leads to the store listing.
 */
package com.lanrono.blinkandroid.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.adapters.PharmacyTabAdapter;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.account.GetAccountServiceAction;
import com.lanrono.blinkandroid.service.components.db.accountpurchase.GetAllAccountPurchasesServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.CreatePhantomAccountServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LogoutServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetPaymentMethodsServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetWalletForAccountServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetWalletTransactionsForAccountServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RefreshAccountServiceAction;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.account.GetAccountMedicationsServiceAction;
import com.lanrono.blinkandroid.service.components.settings.CheckSettingsServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PharmacyTabFragment extends BaseFragment
{
	/**
	 * Dialog id given to PromptDialogFragment.newInstance; the listener below receives it as id
	 * but never checks it.
	 */
	private static final int UPGRADE_MESSAGE = 1;

	/**
	 * Values understood by showBanner; any other value still shows the banner but keeps the
	 * previous icon, text and click listener.
	 */
	public static final int BANNER_TYPE_SEARCH = 0;
	public static final int BANNER_TYPE_PAY = 1;

	RecyclerView mRecyclerView;

	PharmacyTabAdapter mAdapter;

	/**
	 * Set on every resume and cleared by the first purchases reply that finds a blink account, so
	 * the medications reply, which reloads purchases, does not trigger another server fetch.
	 */
	boolean mFetchFromServer = true;

	ImageView mBannerIcon;
	TextView mBannerText;
	View mBottomBanner;

	public RecyclerView getRecyclerView()
	{
		return mRecyclerView;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The adapter is built at attach and seeded with the initial list, so it already exists
		// when onCreateView binds it and has items before any data arrives.
		mAdapter = new PharmacyTabAdapter(this);
		mAdapter.swapCursor(getInitialCursor());
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_pharmacy_tab, container, false);
		mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Only when scrolling comes to rest is the adapter asked to turn its card to the
				// front.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					mAdapter.turnCardToFront();
				}
			}
		});

		mBottomBanner = view.findViewById(R.id.banner);
		mBannerIcon = (ImageView)mBottomBanner.findViewById(R.id.banner_icon);
		mBannerText = (TextView)mBottomBanner.findViewById(R.id.banner_text);

        return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Registration happens once the activity and this fragment's view both exist.
		mAppSessionListener.register(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mFetchFromServer = true;
		DatabaseComponent.ACCOUNTS.getAccountAsync(mAppController);
		// Without a session token no purchases are loaded and the card is reset to null.
		if (BlinkSession.get(getActivity()).hasSessionToken()) {
			DatabaseComponent.ACCOUNT_PURCHASES.getAllAsync(mAppController);
		} else
		{
			mAdapter.refreshBlinkCard(null);
		}
		// Profile requests go out only for a real account; the wallet, transaction and payment
		// replies are only logged further down.
		if (BlinkSession.get(getActivity()).hasRealAccount()) {
			ManageAccountComponent.PROFILE.getWalletForAccount(mAppController);
			ManageAccountComponent.PROFILE.getWalletTransactionsForAccount(mAppController);
			ManageAccountComponent.PROFILE.getNotifications(mAppController);
			ManageAccountComponent.PROFILE.getEmployers(mAppController);
			ManageAccountComponent.PROFILE.getPaymentMethods(mAppController);
		}
		Components.settings().checkForUpgrade(mAppController);
	}

	public void hideBanner()
	{
		// Does nothing unless visible; otherwise slides the banner down by its own height over 200
		// ms and marks it GONE when the animation ends.
		if (mBottomBanner.getVisibility() == View.VISIBLE) {
			mBottomBanner.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).translationY(mBottomBanner.getHeight()).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					mBottomBanner.setVisibility(View.GONE);
				}
			});
		}
	}

	public void showBanner(int bannerType)
	{
		// For example, showBanner(BANNER_TYPE_PAY) sets the pay icon and text, and a tap then
		// posts PageMyMedicationsEvent; BANNER_TYPE_SEARCH posts NavigateToSearchEvent instead.
		if (BANNER_TYPE_PAY == bannerType) {
			mBannerIcon.setImageResource(R.drawable.pharmacy_tab_banner_icon_pay);
			mBannerText.setText(R.string.pharmacy_tab_banner_text_pay);
			mBottomBanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackingUtils.trackEvent("Pharmacy Bottom Banner Refill Clicked");
					mAppController.postEvent(new PagerMainActivity.PageMyMedicationsEvent());
				}
			});
		} else if (BANNER_TYPE_SEARCH == bannerType) {
			mBannerIcon.setImageResource(R.drawable.pharmacy_tab_banner_icon_search);
			mBannerText.setText(R.string.pharmacy_tab_banner_text_search);
			mBottomBanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackingUtils.trackEvent("Pharmacy Bottom Banner Search Clicked");
					mAppController.postEvent(new PagerMainActivity.NavigateToSearchEvent());
				}
			});
		}

		// Cancelling before the translation reset and VISIBLE stops a running hide from leaving
		// the banner at its slid-down offset.
		mBottomBanner.animate().cancel();
		mBottomBanner.setTranslationY(0);
		mBottomBanner.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a new list on each call: a type 0 wrapper followed by a type 3 wrapper, neither
	 * holding a purchase.
	 */
	public List<PharmacyTabItemWrapper> getInitialCursor()
	{
		// Item types as understood by PharmacyTabAdapter
		PharmacyTabItemWrapper item = new PharmacyTabItemWrapper(0);
		List<PharmacyTabItemWrapper> list = new ArrayList<>();
		list.add(item);
		list.add(new PharmacyTabItemWrapper(3));
		return list;
	}

	/**
	 * Pairs an adapter item type with an optional purchase; the constructor leaves accountPurchase
	 * null.
	 */
	public static class PharmacyTabItemWrapper
	{
		public int type;
		public AccountPurchase accountPurchase;

		public PharmacyTabItemWrapper(int type)
		{
			this.type = type;
		}
	}

	/**
	 * Field-less marker event that only asks the adapter to turn its card to the front.
	 */
	public static class TurnCardToFrontEvent {}

	public void onEventMainThread(TurnCardToFrontEvent event) {
		// This is the only handler that checks for a null adapter before using it.
		if (mAdapter != null) {
			mAdapter.turnCardToFront();
		}
	}

	public void onEventMainThread(GetAccountServiceAction.GetAccountEvent event) {
		// A missing account is only logged, and the card keeps what it showed before.
		if (event.account != null)
		{
			mAdapter.refreshBlinkCard(event.account.blinkCard);
		} else
		{
			SLog.i("Account not found");
		}
	}

    public void onEventMainThread(RefreshAccountServiceAction.RefreshAccountCompleteEvent event) {
        SLog.i("RefreshAccountCompleteEvent: {}", event.account);
        if (event.account != null) {
            mAdapter.refreshBlinkCard(event.account.blinkCard);
        }
    }

    public void onEventMainThread(GetAllAccountPurchasesServiceAction.GetPurchasesFromDbEvent event) {
		// Purchases are applied first, so setCurrentStateCursor builds its list from them.
		mAdapter.refreshPurchases(event.purchases);
		mAdapter.setCurrentStateCursor();
		// Example: right after a resume with a blink account present, the flag is true, so it is
		// cleared and one medications request is sent; the next purchases reply skips this step.
		if (mFetchFromServer && BlinkSession.get(getActivity()).getBlinkAccount() != null) {
			mFetchFromServer = false;
			MedicationComponent.ACCOUNT_MEDICATIONS.getAccountMedications(mAppController);
		}
	}

	public void onEventMainThread(LogoutServiceAction.LogoutEvent event)
	{
		// Logout clears both purchases and card before the adapter rebuilds its list.
		mAdapter.refreshPurchases(null);
		mAdapter.refreshBlinkCard(null);
		mAdapter.setCurrentStateCursor();
	}

	public void onEventMainThread(GetAccountMedicationsServiceAction.GetAccountMedicationEvent event)
	{
		// Reloads purchases from the database after medications arrive; mFetchFromServer was
		// already cleared, so this reply does not fetch from the server again.
		DatabaseComponent.ACCOUNT_PURCHASES.getAllAsync(mAppController);
	}

	public void onEventMainThread(GetWalletTransactionsForAccountServiceAction.GetWalletTransactionsForAccountEvent event)
	{
		SLog.i("GetWalletTransactionsForAccountEvent");
	}

	public void onEventMainThread(GetWalletForAccountServiceAction.GetWalletForAccountEvent event)
	{
		SLog.i("GetWalletForAccountServiceAction");
	}

	public void onEventMainThread(GetPaymentMethodsServiceAction.GetPaymentMethodsEvent event)
	{
		SLog.i("GetPaymentMethodsEvent");
	}

	public void onEventMainThread(CreatePhantomAccountServiceAction.CreatePhantomAccountComplete event) {
		SLog.i("Phantom account created.");
	}

	public void onEventMainThread(CheckSettingsServiceAction.ShowUpgradeDialogEvent event)
	{
		final FragmentActivity activity = getActivity();
		// With no activity attached the upgrade prompt is skipped.
		if (activity != null) {
			PromptDialogFragment dialog = PromptDialogFragment.newInstance(UPGRADE_MESSAGE);
			dialog.setMessageString(event.message);
			dialog.setPositiveButton(R.string.ok);
			// A forced upgrade offers only OK, and because the dialog cannot be cancelled, the
			// user has to tap a button.
			if (!event.forceUpgrade) {
				dialog.setNegativeButton(R.string.cancel);
			}
			dialog.setCancelable(false);
			dialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
				@Override
				public void onDialogDone(DialogInterface dialog, int id, int which) {
					// OK closes the activity and opens the store listing for this app's package;
					// any other button only closes the dialog.
					if (which == DialogInterface.BUTTON_POSITIVE) {
						activity.finish();
						activity.startActivity(new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				}
			});
			try {
				dialog.show(activity.getFragmentManager());
			} catch (IllegalStateException ignore) {
				// the dialog is skipped when it can no longer be shown
			}
		}
	}
}
