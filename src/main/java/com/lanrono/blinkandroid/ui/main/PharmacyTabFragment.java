/*
 * Runs the pharmacy tab. It builds a PharmacyTabAdapter, then subscribes to the account manager's
 * card and account streams on the main thread. Card values go straight to the adapter's card row.
 * Whenever the account id changes, the account stream swaps in a database query whose results are
 * filtered down to purchased, non-delivery medications and pushed to the adapter, which rebuilds
 * its rows. The bottom banner is shown in its pay or search form, or slid away, depending on
 * whether purchased medications exist, and event handlers clear state on logout, show error
 * dialogs and reset the card.
 */
package com.lanrono.blinkandroid.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.events.AccountEvents.LogoutEvent;
import com.lanrono.blinkandroid.events.ErrorEvent;
import com.lanrono.blinkandroid.events.Events;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.ui.base.BaseFragment;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class PharmacyTabFragment extends BaseFragment {
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.banner)
  View mBottomBanner;
  @BindView(R.id.banner_icon)
  ImageView mBannerIcon;
  @BindView(R.id.banner_text)
  TextView mBannerText;

  private BlinkAccountManager dataManager;
  /**
   * Filtered list given to the adapter; null before the first update and after logout, otherwise a
   * new list built on each update.
   */
  private List<V2MyMedication> purchasedMedications;
  private PharmacyTabAdapter adapter;
  /**
   * Id of the account whose medication query is live; an emission with the same id is ignored.
   */
  private String accountId;
  private Disposable medicationQuery;

  /**
   * Disposes and clears the query, so calling it twice or with no query does nothing more.
   */
  private void cancelMedicationQuery() {
    if (medicationQuery != null) {
      medicationQuery.dispose();
      medicationQuery = null;
    }
  }

  public static PharmacyTabFragment newInstance() {
    Bundle args = new Bundle();

    PharmacyTabFragment fragment = new PharmacyTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Keeps only medications with an active purchase whose price category is not delivery. For
   * example, from an active pickup A, an active delivery B and an unpurchased C, only A remains.
   * Null or empty input gives an empty list, not null, and the adapter's list is set before
   * refreshRows because refreshRows reads it.
   */
  private void updatePurchasedMedicationList(List<V2MyMedication> meds) {
    Timber.d("updatePurchasedMedicationList() called with: meds = [" + meds + "]");
    purchasedMedications = new ArrayList<>();

    if (meds != null && meds.size() > 0) {
      for (V2MyMedication medication : meds) {
        if (medication.hasActivePurchase() && medication.getPriceCategory() != PriceCategory.delivery) {
          purchasedMedications.add(medication);
        }
      }
    }
    updateBottomBanner();
    adapter.setMedications(purchasedMedications);
    adapter.refreshRows();
  }

  private void setupAccountQuery() {
    dataManager.queryAccount().observeOn(AndroidSchedulers.mainThread())
        .subscribe(account -> {
          Timber.d("setupAccountQuery(): Account has changed! Value: %s", account);
          if (!account.isEmpty()) {
            Timber.d("setupAccountQuery(): Account is NOT empty");
            V2Account newAccount = account.get();
            // Only a change of account id resets the medication query; a new value with the same
            // id keeps the running one.
            if (!TextUtils.equals(accountId, newAccount.getId())) {
              Timber.d("setupAccountQuery(): New Account ID: %s <-> Old Account ID: %s",
                  (newAccount != null ? newAccount.getId() : null),
                  accountId);
              // Drop the previous account's query first so its late results cannot overwrite the
              // new account's list.
              cancelMedicationQuery();
              accountId = newAccount.getId();
              Timber.d("setupAccountQuery(): Setting up new medication query");

              // With no stored medications the list is emptied at once rather than keeping the
              // previous account's rows until the new query emits.
              int numMeds = DbHelper.getMyMedCount(accountId);
              if (numMeds <= 0) {
                Timber.d("setupAccountQuery(): med count: %d",
                    numMeds);
                updatePurchasedMedicationList(null);
              }
              medicationQuery = DbHelper.queryMyMedications(accountId)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(data -> {
                    Timber.d("setupAccountQuery(): Data in DB updated! Refreshing!");
                    updatePurchasedMedicationList(data);
                  });
            }
          } else {
            // The account is gone: stop the query and forget its id so a later account of any id
            // sets up a fresh query.
            cancelMedicationQuery();
            accountId = null;
            updatePurchasedMedicationList(null);
          }
        });
  }

  private void setupBlinkCardQuery() {
    dataManager.queryBlinkCard().observeOn(AndroidSchedulers.mainThread())
        .subscribe(card -> {
          Timber.d("setupBlinkCardQuery(): BlinkCard updated: %s",
              card);
          // The card value is passed on as is; the adapter redraws only row 0.
          adapter.setAccount(card.get());
        });
  }

  private void setupQueries() {
    setupBlinkCardQuery();
    setupAccountQuery();
  }

  /**
   * Placeholder rows, card then empty space, shown until refreshRows builds the real list.
   */
  public List<PharmacyTabFragment.PharmacyRow> buildInitialRows() {
    PharmacyTabFragment.PharmacyRow row = new PharmacyTabFragment.PharmacyRow(0);
    ArrayList<PharmacyTabFragment.PharmacyRow> rows = new ArrayList<>();
    rows.add(row);
    rows.add(new PharmacyTabFragment.PharmacyRow(3));
    return rows;
  }

  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  public void hideBottomBanner() {
    // Only animates when visible, so repeated calls do not restart the slide.
    if (mBottomBanner.getVisibility() == View.VISIBLE) {
      final float bannerY = mBottomBanner.getY();
      // Slides down by its own height over 200 ms, then becomes GONE and has its Y restored, so
      // the next setBannerType shows it in its normal place.
      mBottomBanner.animate()
          .setInterpolator(new AccelerateDecelerateInterpolator())
          .setDuration(200)
          .translationY(mBottomBanner.getHeight())
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              mBottomBanner.setVisibility(View.GONE);
              mBottomBanner.setY(bannerY);
            }
          });
    }
  }

  public void updateBottomBanner() {
    // Pay banner (1) only when an account exists and its order count is positive, otherwise search
    // (0). For example, no purchased medications with 2 orders shows pay, while any purchased
    // medication hides the banner whatever the type.
    int type = dataManager.getAccount() == null || dataManager.getOrderCount() <= 0 ? 0 :
        1;
    if (purchasedMedications != null && purchasedMedications.size() > 0) {
      hideBottomBanner();
    } else {
      setBannerType(type);
    }
  }

  // 1 shows the pay banner, 0 the search banner
  public void setBannerType(int bannerType) {
    // A value other than 0 or 1 leaves the icon, text and click action unchanged but still shows
    // the banner.
    if (1 == bannerType) {
      mBannerIcon.setImageResource(R.drawable.pharmacy_tab_banner_icon_pay);
      mBannerText.setText(R.string.pharmacy_tab_banner_text_pay);
      // Each call replaces the previous click listener.
      mBottomBanner.setOnClickListener(view -> {
        BlinkApplication.getAnalytics()
            .track("Pharmacy Bottom Banner Refill Clicked");
        mAppController.postEvent(new Events.PageMyMedicationsEvent());
      });
    } else if (0 == bannerType) {
      mBannerIcon.setImageResource(R.drawable.pharmacy_tab_banner_icon_search);
      mBannerText.setText(R.string.pharmacy_tab_banner_text_search);
      mBottomBanner.setOnClickListener(view -> {
        BlinkApplication.getAnalytics()
            .track("Pharmacy Bottom Banner Search Clicked");
        mAppController.postEvent(new Events.NavigateToSearchEvent());
      });
    }
    mBottomBanner.setVisibility(View.VISIBLE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mAppSessionListener.register(this);
  }

  @Override
  public void onAttach(Context context) {
    Timber.d("onAttach() called with: context = [" + context + "]");
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fetched here because onCreateView and the banner logic use it before any stream emits.
    dataManager = BlinkAccountManager.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Timber.d("onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState +
            "]");
    View view = inflater.inflate(R.layout.fragment_pharmacy_tab, container, false);
    // Views must be bound before refreshRows below, since building rows touches the banner.
    ButterKnife.bind(this, view);

    Timber.d("onCreateView(): Number of items in meds list = %d",
        purchasedMedications == null ? -1 : purchasedMedications.size());
    adapter = new PharmacyTabAdapter(this);
    adapter.setRows(buildInitialRows());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // once scrolling comes to rest, reset the card to a fresh state
        if (newState == 0) {
          adapter.pauseCard();
        }
      }
    });
    // Reuses any list kept from an earlier view of this fragment. On first creation the list is
    // null, giving card and empty space and setting the banner from the order count.
    adapter.setMedications(purchasedMedications);
    adapter.refreshRows();
    // Started after the adapter exists, since the first emissions write into it.
    setupQueries();

    return view;
  }

  @Override
  public void onDetach() {
    Timber.d("onDetach() called");
    super.onDetach();
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onEventMainThread(LogoutEvent event) {
    Timber.d("onEventMainThread(LogoutEvent) called with: event = [" + event + "]");
    // Clears the fragment's list, the adapter's list and the card account, then rebuilds to card
    // and empty space.
    purchasedMedications = null;
    adapter.setMedications((List<V2MyMedication>) null);
    adapter.setAccount((V2BlinkCard) null);
    adapter.refreshRows();
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onEventMainThread(ErrorEvent errorEvent) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // Cancel is offered only for non-fatal errors; OK finishes the host activity.
      PromptDialogFragment dialog = PromptDialogFragment.newInstance(1);
      dialog.setMessageString(errorEvent.message);
      dialog.setPositiveButton(R.string.ok);
      if (!errorEvent.fatal) {
        dialog.setNegativeButton(R.string.cancel);
      }
      dialog.setNotifyOnCancel(false);
      dialog.setListener((dialogInterface, v, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          activity.finish();
          CommonUtil.hideKeyboard(getActivity());
        }
      });
      // If show throws IllegalStateException, the dialog is not shown and nothing else happens.
      try {
        dialog.show(activity.getSupportFragmentManager(), "settings");
      } catch (IllegalStateException e) {

      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onEventMainThread(PharmacyTabFragment.RefreshRowsEvent event) {
    // Only resets the card to its front; rows are not rebuilt. The null check covers events
    // arriving before onCreateView.
    if (adapter != null) {
      adapter.pauseCard();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Gives the adapter dataManager's list directly rather than the filtered purchasedMedications,
    // and rows are not rebuilt; the tooltip count reads this list on its next bind.
    adapter.setMedications(dataManager.getMedications());
  }

  public static class RefreshRowsEvent {
  }

  /**
   * One list row; medication is set only on voucher rows, by the adapter's buildRows.
   */
  public static class PharmacyRow {
    public int type;
    public V2MyMedication medication;

    public PharmacyRow(int type) {
      this.type = type;
    }
  }
}
