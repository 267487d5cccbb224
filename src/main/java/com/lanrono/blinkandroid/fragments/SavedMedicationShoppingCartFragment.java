/*
 * Shows the account's saved medications and active vouchers as one list, lets the user pick
 * medications into a cart, and starts checkout with the picked items. On each resume it asks the
 * database component for all account medications and purchases. The resulting event feeds
 * getShoppingCartList, which builds a flat list of header rows and medication rows for the
 * adapter. The adapter calls back into onCartAction as rows are toggled; that updates the cart
 * map, posts OnCartStatusChangedEvent, and slides a pay bar in or out when the cart crosses
 * between empty and non-empty. Above the list, a single banner slot shows one of a how-it-works,
 * save-money, rate-app or invite prompt, chosen from stored preference flags and whether any
 * purchase has been filled.
 */
package com.lanrono.blinkandroid.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.adapters.SavedMedicationsAdapter;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.db.models.PurchaseStatus;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.accountmedication.GetAllAccountMedicationsAndPurchases;
import com.lanrono.blinkandroid.service.components.db.accountmedication.GetAllAccountMedicationsServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LogoutServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetPaymentMethodsServiceAction;
import com.lanrono.blinkandroid.service.components.medication.account.GetAccountMedicationsServiceAction;
import com.lanrono.blinkandroid.service.components.medication.account.PinFormulationsServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registers with mAppSessionListener once the activity exists. The onEventMainThread methods below
 * are the handlers for the service and database events this fragment reacts to.
 */
public class SavedMedicationShoppingCartFragment extends BaseFragment {


  RecyclerView mSavedMedicationsList;

  /**
   * Keyed by medNameId, so adding the same medication twice keeps one entry. Insertion order is
   * kept, and getCartItemsList passes that order on to checkout.
   */
  LinkedHashMap<String, AccountMedication> mAddedToCart = new LinkedHashMap<>();

  SavedMedicationsAdapter mSavedMedicationsListAdapter;

  View mBottomBar;
  /**
   * Bar height plus its top and bottom margins, which is the distance the bar must travel to sit
   * fully off-screen below its resting place.
   */
  int mBottomBarHeight;
  /**
   * Guards animatePayButton so that repeated show or hide calls do not restart the slide.
   */
  boolean mBottomBarShown = false;
  /**
   * Mirrors whether mAddedToCart is non-empty. Only onCartAction and emptyShoppingCart set it.
   */
  boolean mCartHasItems = false;
  /**
   * While true, onResume leaves the cart intact and the next GetPaymentMethodsEvent routes to card
   * entry or checkout. It is cleared by that handler and by a non-OK result in onActivityResult.
   */
  boolean mStartPayment = false;
  /**
   * Index in mFullList of the last row of the saved section, or -1 when the list is empty. The
   * rows from 0 to this index are copied into mItemSelectedList.
   */
  int mLastSavedMedIndex = -1;
  /**
   * Index of the last row of the whole list, vouchers included, or -1 when the list is empty.
   */
  int mLastActiveVoucherIndex = -1;
  int numberOfPurchasableMeds;
  List<AccountMedication> mAllMedications;
  List<CartItemWrapper> mFullList;
  /**
   * The prefix of mFullList shown while the cart has items, so voucher rows are hidden during
   * selection.
   */
  List<CartItemWrapper> mItemSelectedList;
  View mHowItWorksBanner;
  View mCloseBannerButton;

  public View getCloseBannerButton() {
    return mCloseBannerButton;
  }

  public int getLastActiveVoucherIndex() {
    return mLastActiveVoucherIndex;
  }

  public int getLastSavedMedIndex() {
    return mLastSavedMedIndex;
  }

  public boolean hasCartItems() {
    return mCartHasItems;
  }

  public int getNumberOfPurchasableMeds() {
    return numberOfPurchasableMeds;
  }

  /**
   * Returns the live map rather than a copy, so callers see later changes and any change they make
   * alters the cart itself.
   */
  public LinkedHashMap<String, AccountMedication> getCart() {
    return mAddedToCart;
  }

  public List<AccountMedication> getAllMedications() {
    return mAllMedications;
  }

  public SavedMedicationShoppingCartFragment() {
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mAppSessionListener.register(this);
  }


  @Override
  public void onResume() {
    super.onResume();
    // mFullList is null until the first data event arrives. Once it exists, and unless a payment
    // flow is under way, returning to this screen clears the cart and restores the full list.
    if (mFullList != null && !mStartPayment) {
      emptyShoppingCart(false);
    }
    // Puts the pay bar straight back at its hidden offset without animating, and marks it hidden
    // so that the next animatePayButton(true) slides it in from there.
    mBottomBar.setTranslationY(mBottomBarHeight);
    mBottomBarShown = false;
    final View view = getView();
    if (view != null) {
      float transY = mHowItWorksBanner.getTranslationY();
      // A dismissal leaves the banner translated down by its own height. Resetting the translation
      // lets setupBanner show it in place again.
      if (transY > 0) {
        mHowItWorksBanner.setTranslationY(0);
      }
      setupBanner(view);
    }
    //response with database real event
    DatabaseComponent.ACCOUNT_MEDICATIONS.getAllAccountMedicationsAndPurchases(mAppController);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 comes back from the sign-in flow started by attemptPay, and code 2 from the
    // card-entry screen started by the payment-methods handler. A success retries checkout from
    // the top.
    if (requestCode == 1 || requestCode == 2) {
      if (resultCode == Activity.RESULT_OK) {
        attemptPay();
      } else {
        mStartPayment = false;
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_saved_medication_shopping_cart, container,
        false);

    mSavedMedicationsList = (RecyclerView) view.findViewById(R.id.recycler_view);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mSavedMedicationsList.setLayoutManager(layoutManager);

    mSavedMedicationsListAdapter = new SavedMedicationsAdapter(SavedMedicationShoppingCartFragment.this);
    mSavedMedicationsList.setAdapter(mSavedMedicationsListAdapter);

    // For example, a 56px bar with 8px margins gives 56 + 2 * 8 = 72px of travel.
    mBottomBarHeight = getResources().getDimensionPixelSize(R.dimen
        .onboarding_bottombar_height)
        + (2 * getResources().getDimensionPixelSize(R.dimen.onboarding_bottombar_margin));
    mBottomBar = view.findViewById(R.id.bottombar);
    View bottombarButton = mBottomBar.findViewById(R.id.bottombar_button);
    bottombarButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TrackingUtils.trackEventWithPage("Start Checkout Clicked", "My Medications");
        attemptPay();
      }
    });


    mHowItWorksBanner = view.findViewById(R.id.how_it_works_banner);
    // Called here for the first layout. onResume calls it again, so the banner choice is refreshed
    // whenever the screen returns.
    setupBanner(view);

    return view;
  }

  /**
   * At most one banner is set up per call. How-it-works shows until it is dismissed or a filled
   * purchase exists, and only if the account has saved medications. After that, save-money shows
   * when something is filled and the question is neither dismissed nor answered yes. Then rate-app
   * shows if the answer was yes and rating is not dismissed. Otherwise invite shows unless it was
   * dismissed.
   */
  private void setupBanner(final View parent) {
    List<AccountPurchase> purchases = BlinkDatabaseHelper.findAllAccountPurchases(BlinkSession.get
        (getActivity()).getBlinkAccount());
    boolean hasFilled = false;
    // The loop has no break, so every purchase is checked. hasFilled becomes true if any
    // upper-cased status contains "FILLED".
    for (AccountPurchase purchase : purchases) {
      if (purchase.status.toUpperCase().contains("FILLED")) {
        hasFilled = true;
      }
    }

    View savedMedicationsBannerLayout = mHowItWorksBanner;
    View bannerActions = savedMedicationsBannerLayout.findViewById(R.id.banner_actions);
    final View buttonLeft = bannerActions.findViewById(R.id.button_left);
    TextView buttonLeftText = (TextView) buttonLeft.findViewById(R.id.button_left_text);
    final TextView buttonRight = (TextView) bannerActions.findViewById(R.id.button_right);
    mCloseBannerButton = mHowItWorksBanner.findViewById(R.id.close);

    boolean howItWorksDismissed = SharedPreferencesUtils.getBoolean
        ("medication_banner_dismissed");

    if (howItWorksDismissed || hasFilled) {
      //CHECK SHOULD SHOW SAVE MONEY

      boolean saveMoneyDismissed = SharedPreferencesUtils.getBoolean
          ("medication_save_money_banner_dismissed");
      boolean savedMoney = SharedPreferencesUtils.getBoolean("medication_saved_money_replied_yes");

      // Save-money is skipped when it was dismissed, when it was answered yes, or when nothing is
      // filled (this branch is reached only because how-it-works was dismissed).
      if (saveMoneyDismissed || savedMoney || !hasFilled) {
        //CHECK IF SHOULD SHOW RATE APP

        boolean rateDismissed = SharedPreferencesUtils.getBoolean
            ("medication_rate_banner_dismissed");

        // Rate-app uses its own rate_app_holder view rather than the main banner, so the main
        // banner keeps whatever visibility it already had.
        if (savedMoney && !rateDismissed) {
          //SHOW RATE APP

          View rateAppHolder = parent.findViewById(R.id.rate_app_holder);
          bindRateThisApp(rateAppHolder);

        } else {
          boolean inviteDismissed = SharedPreferencesUtils.getBoolean
              ("medication_invite_banner_dismissed");
          // Returns without touching the banner's visibility, leaving it as the layout or an
          // earlier dismissal left it.
          if (inviteDismissed) return;
          // Alpha is restored because the save-money "yes" path fades this same view to 0.
          mHowItWorksBanner.setAlpha(1f);
          mCloseBannerButton.setVisibility(View.VISIBLE);

          mHowItWorksBanner.setVisibility(View.VISIBLE);


          TextView bannerText = (TextView) mHowItWorksBanner.findViewById(R.id.banner_text);
          // Uses the incentive amount stored in preferences, or the default referee amount string
          // when none is stored.
          String amount = SharedPreferencesUtils.newUserIncentiveAmount(getString(R.string
              .default_referree_amount));
          String inviteText = getString(R.string.my_meds_banner_invite_text,
              amount);
          bannerText.setText(inviteText);

          buttonRight.setVisibility(View.INVISIBLE);
          buttonLeftText.setText(R.string.banner_action_invite);

          // An empty listener still makes the banner clickable, so taps on it are consumed instead
          // of reaching the list beneath.
          mHowItWorksBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });

          mCloseBannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismissHowItWorksBanner(true, BannerType.INVITE);
            }
          });
          buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              TrackingUtils.trackEvent("My Meds Banner Invite Friends Banner Clicked", "Action",
                  "Invite Friends");
              Account blinkAccount = BlinkSession.get(getActivity()).getBlinkAccount();
              // A missing or phantom account gets a toast instead of the invite screen, and the
              // banner stays visible.
              if (blinkAccount != null && !blinkAccount.isPhantom) {
                Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
                getActivity().startActivity(intent);
                dismissHowItWorksBanner(true, BannerType.INVITE);
              } else {
                Toast.makeText(getActivity(), R.string.link_invite_error, Toast.LENGTH_SHORT)
                    .show();
              }
            }
          });

        }

      } else {
        //SHOW SAVE MONEY

        mHowItWorksBanner.setVisibility(View.VISIBLE);


        TextView bannerText = (TextView) mHowItWorksBanner.findViewById(R.id.banner_text);
        bannerText.setText(R.string.my_meds_banner_save_money_text);

        // The close control is hidden so the user answers yes or no.
        mHowItWorksBanner.findViewById(R.id.close).setVisibility(View.INVISIBLE);
        bannerActions.setVisibility(View.VISIBLE);
        buttonRight.setVisibility(View.VISIBLE);
        buttonLeftText.setText(R.string.banner_action_yes);
        buttonRight.setText(R.string.banner_action_no);


        final View rateAppHolder = parent.findViewById(R.id.rate_app_holder);

        mHowItWorksBanner.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          }
        });

        // "No" hides the question permanently through the SAVE_MONEY preference key.
        buttonRight.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            dismissHowItWorksBanner(true, BannerType.SAVE_MONEY);
            TrackingUtils.trackEvent("My Meds Banner Did You Save Banner Clicked", "Action",
                "No");
            Toast.makeText(getActivity(), R.string.my_meds_banner_thanks_for_feedback,
                Toast.LENGTH_LONG).show();
          }
        });
        // "Yes" records the answer, then cross-fades the banner out and the rate holder in over
        // 350 ms. The banner is only made transparent, not GONE, and on the next setupBanner the
        // stored answer leads to the rate-app branch.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            SharedPreferencesUtils.putBoolean("medication_saved_money_replied_yes", true);
            ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(mHowItWorksBanner,
                "alpha", 1f, 0f);
            localObjectAnimator.setDuration(350L);
            localObjectAnimator.start();

            ObjectAnimator localObjectAnimatorToReveal = ObjectAnimator.ofFloat(rateAppHolder,
                "alpha", 0f, 1f);
            localObjectAnimatorToReveal.setDuration(350L);
            localObjectAnimatorToReveal.start();

            bindRateThisApp(rateAppHolder);

            TrackingUtils.trackEvent("My Meds Banner Did You Save Banner Clicked", "Action",
                "Yes");
          }
        });

        mCloseBannerButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismissHowItWorksBanner(true, BannerType.SAVE_MONEY);
          }
        });

      }

    } else {
      //SHOW HOW IT WORKS
      List<AccountMedication> meds = BlinkDatabaseHelper.findAllAccountMedications
          (BlinkSession.get(getActivity()).getBlinkAccount());
      if (meds == null || meds.size() == 0) return;
      mHowItWorksBanner.setVisibility(View.VISIBLE);
      buttonRight.setVisibility(View.INVISIBLE);
      buttonLeftText.setText(R.string.my_meds_banner_how_it_works_button_text);
      mHowItWorksBanner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
      // Request code 202 is not handled in onActivityResult, so returning from the walkthrough
      // triggers nothing here.
      buttonLeft.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          TrackingUtils.trackEventWithPage("How It Works Clicked", "My Medications");

          TrackingUtils.trackEvent("My Meds Banner How It Works Banner Clicked", "Action", "How it works");

          Intent onboardingIntent = new Intent(getActivity(),
              HowBlinkWorksActivity.class);
          onboardingIntent.putExtra("key_show_skip", true);
          startActivityForResult(onboardingIntent, 202);
          dismissHowItWorksBanner(true, BannerType.HOW_IT_WORKS);
        }
      });
      mCloseBannerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TrackingUtils.trackEvent("How It Works Banner Closed");
          TrackingUtils.trackEvent("My Meds Banner How It Works Banner Clicked", "Action",
              "Close");
          dismissHowItWorksBanner(true, BannerType.HOW_IT_WORKS);
        }
      });
    }
  }

  /**
   * Makes the rate holder visible and wires its buttons. Both buttons dismiss with the holder as
   * the view to animate, so the slide-out targets the holder rather than the main banner.
   */
  private void bindRateThisApp(final View rateAppHolder) {

    rateAppHolder.setVisibility(View.VISIBLE);
    View negativeButton = rateAppHolder.findViewById(R.id.button_right);
    View positiveButton = rateAppHolder.findViewById(R.id.button_left);

    rateAppHolder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dismissHowItWorksBanner(true, BannerType.RATE, rateAppHolder);
        TrackingUtils.trackEvent("My Meds Banner Rate App Banner Clicked", "Action", "Not Now");
      }
    });

    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dismissHowItWorksBanner(true, BannerType.RATE, rateAppHolder);
        openPlayStore();
        TrackingUtils.trackEvent("My Meds Banner Rate App Banner Clicked", "Action", "Rate App");
      }
    });

  }

  /**
   * Selects which preference key a permanent dismissal writes. NONE writes none.
   */
  public enum BannerType {
    HOW_IT_WORKS,
    SAVE_MONEY,
    RATE,
    INVITE,
    NONE;
  }

  /**
   * This overload always targets the main banner.
   */
  public void dismissHowItWorksBanner(final boolean hideForever, final BannerType bannerType) {
    dismissHowItWorksBanner(hideForever, bannerType, null);
  }

  private void dismissHowItWorksBanner(final boolean hideForever, final BannerType bannerType,
      final View altBanner) {
    // For the main banner, nothing happens if the view is missing or not visible, and in that case
    // the reset alarm below is not scheduled either. An explicit altBanner always proceeds.
    if (altBanner == null && (mHowItWorksBanner == null || mHowItWorksBanner.getVisibility() != View
        .VISIBLE)) return;
    // This local shadows the field, so the rest of the method works on whichever view was chosen.
    final View mHowItWorksBanner;
    if (altBanner == null) {
      mHowItWorksBanner = this.mHowItWorksBanner;
    } else {
      mHowItWorksBanner = altBanner;
    }
    final View viewToAnimate = mHowItWorksBanner;
    // Slides the view down by its own height over 200 ms. Only when the animation ends is the view
    // set GONE and the flag persisted.
    mHowItWorksBanner.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200)
        .translationY(mHowItWorksBanner.getHeight()).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        viewToAnimate.setVisibility(View.GONE);
        // Every call in this class passes true, so each dismissal is stored.
        if (hideForever) {
          switch (bannerType) {
            case HOW_IT_WORKS:
              SharedPreferencesUtils.putBoolean("medication_banner_dismissed", true);
              break;
            case RATE:
              SharedPreferencesUtils.putBoolean("medication_rate_banner_dismissed",
                  true);
              break;
            case SAVE_MONEY:
              SharedPreferencesUtils.putBoolean
                  ("medication_save_money_banner_dismissed", true);
              break;
            case INVITE:
              SharedPreferencesUtils.putBoolean("medication_invite_banner_dismissed", true);
              break;
          }
        }
      }

    }
    );
    //setup alarm to reset invite banner
    Intent intent = new Intent("com.lanrono.blinkandroid.resetinvitebanner");
    // Each dismissal that passes the guard builds the same broadcast PendingIntent (same action,
    // request code 0). Setting an alarm with a matching PendingIntent replaces the earlier alarm,
    // so only the latest dismissal's timer is pending.
    PendingIntent alarmIntent = PendingIntent.getBroadcast
        (getActivity(), 0, intent, 0);
    AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

    // 1,728,000,000 ms is 1,728,000,000 / 86,400,000 = 20 days.
    long interval = 1728000000L;

    // ELAPSED_REALTIME counts from boot and does not wake the device, so the broadcast fires at
    // the first wake after the delay has passed.
    manager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, alarmIntent);
  }


  /**
   * Opens this package's store page through the market scheme. If no app handles that scheme, the
   * ActivityNotFoundException leads to the web store URL instead.
   */
  private void openPlayStore() {
    final Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    // NO_HISTORY keeps the store page off the back stack. From API 21 the task-reset flag is
    // replaced by its successor, FLAG_ACTIVITY_NEW_DOCUMENT.
    if (Build.VERSION.SDK_INT >= 21) {
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent
          .FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    } else {
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
          | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
          ("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
    }
  }


  /**
   * Reached from the pay button and from successful sign-in or card-entry results. An account that
   * is missing, phantom or lacks full profile info first goes through sign-in in start mode 302,
   * whose result re-enters here through onActivityResult.
   */
  public void attemptPay() {
    Account blinkAccount = BlinkSession.get(getActivity()).getBlinkAccount();
    if (blinkAccount == null || blinkAccount.isPhantom || !Account.hasFullProfileInfo
        (blinkAccount)) {
      Intent loginFlowIntent = new Intent(getActivity(), AuthFlowActivity.class);
      loginFlowIntent.putExtra("extra_start_mode", 302);
      startActivityForResult(loginFlowIntent, 1);
      return;
    }

    // Reads the current cart and records a checkout-start tracking event as it does.
    ArrayList<AccountMedicationCartItem> cartItems = getIntentCart();
    Intent cartIntent = new Intent(getActivity(), CartOrderActivity.class);
    cartIntent.putExtra("com.lanrono.blinkandroid.extra_medications", cartItems);
    // The request is started on the activity, so result 230 goes to the activity's
    // onActivityResult rather than to this fragment's.
    getActivity().startActivityForResult(cartIntent, 230);
  }

  /**
   * Converts the cart to serializable items and logs their medNameIds and their count.
   */
  private ArrayList<AccountMedicationCartItem> getIntentCart() {
    ArrayList<AccountMedicationCartItem> cartItems = getCartItemsList();
    String[] meds = new String[cartItems.size()];
    for (int i = 0; i < meds.length; i++) {
      // medNameId is copied into an array only so it can be passed to the tracking call.
      meds[i] = cartItems.get(i).medNameId;
    }

    TrackingUtils.trackEventWithArray("Started Checkout", "products", meds, "numberofcartitems",
        String.valueOf(cartItems.size()), "page", "jaldero");
    return cartItems;
  }


  /**
   * Type 1 is a section header carrying headerText and no medication. Type 0 is a medication row,
   * and isActiveVoucher marks a row in the vouchers section.
   */
  public static class CartItemWrapper {
    public int type;
    public String headerText;
    public boolean isActiveVoucher = false;
    public AccountMedication accountMedication;

    public CartItemWrapper(AccountMedication accountMedication, int type) {
      this.type = type;
      this.accountMedication = accountMedication;
    }

    public void setHeaderText(String text) {
      headerText = text;
    }

    public void setIsActiveVoucher(boolean isActiveVoucher) {
      this.isActiveVoucher = isActiveVoucher;
    }
  }


  /**
   * Example: pinned A and B, unpinned C, and D with a current purchase give the rows [Saved
   * header, A, B, Vouchers header, D voucher]. In that case mLastSavedMedIndex is 2,
   * numberOfPurchasableMeds is 2, mLastActiveVoucherIndex is 4 and mItemSelectedList is [Saved
   * header, A, B].
   */
  public void getShoppingCartList(List<AccountMedication> allMeds, List<AccountPurchase>
      currentPurchases) {


    HashMap<String, AccountMedication> newPurchases = new HashMap<>();

    List<CartItemWrapper> cartList = new ArrayList<>();


    // A null medication list is treated as empty, so mAllMedications is never null after this
    // call.
    if (allMeds == null) allMeds = new ArrayList<>();
    mAllMedications = allMeds;

    //show Saved title if we have saved meds and only if we have active puchases
    if (allMeds.size() > 0 && currentPurchases.size() > 0) {
      CartItemWrapper savedCartItems = new CartItemWrapper(null, 1);
      savedCartItems.setHeaderText(getString(R.string.header_saved));
      cartList.add(savedCartItems);
    }
    for (AccountMedication accountMedication : allMeds) {
      if (currentPurchases != null) {
        boolean foundPurchase = false;
        for (AccountPurchase currentPurchase : currentPurchases) {
          // A medication with a current purchase goes to the vouchers section, whether or not it
          // is pinned.
          if (currentPurchase.medNameId.equals(accountMedication.medNameId)) {
            foundPurchase = true;
            break;
          }
        }
        if (foundPurchase) {
          newPurchases.put(accountMedication.medNameId, accountMedication);
          continue;
        }
      }
      // Only pinned medications with no current purchase appear as saved rows.
      if (!accountMedication.pinned) {
        continue;
      }
      cartList.add(new CartItemWrapper(accountMedication, 0));
    }

    // Taken before a lone header is removed below, so it points at the last saved row or at the
    // header itself.
    mLastSavedMedIndex = cartList.size() - 1;

    // The header was added, but every medication was purchased or unpinned, so the header would
    // stand alone.
    if (cartList.size() == 1 && cartList.get(0).type == 1) {
      //we ended up with only the header for saved meds so remove it
      cartList.remove(0);
    }

    // Example: [Saved header, A, B] gives 3 - 1 = 2 purchasable medications. Without the header,
    // the count is simply the list size.
    if (cartList.size() > 0 && cartList.get(0).type == 1) {
      //don't count the saved header
      numberOfPurchasableMeds = cartList.size() - 1;
    } else {
      numberOfPurchasableMeds = cartList.size();
    }

    if (currentPurchases != null && currentPurchases.size() > 0) {

      CartItemWrapper cartItemWrapper = new CartItemWrapper(null, 1);
      cartItemWrapper.setHeaderText(getString(R.string.header_active_vouchers));
      cartList.add(cartItemWrapper);

      // One voucher row per purchase, in purchase order. A purchase whose medNameId matches no
      // medication gets a row with a null medication.
      for (AccountPurchase currentPurchase : currentPurchases) {
        CartItemWrapper cartItemWrapper2 = new CartItemWrapper(
            newPurchases.get(currentPurchase.medNameId), 0);
        cartItemWrapper2.setIsActiveVoucher(true);
        cartList.add(cartItemWrapper2);
      }
    }
    mLastActiveVoucherIndex = cartList.size() - 1;

    mFullList = cartList;
    // Rebuilt on every call, so a later toggle into the cart shows the saved section as it stands
    // after this refresh.
    mItemSelectedList = new ArrayList<>();
    if (mFullList.size() > 0) {
      for (int i = 0; i <= mLastSavedMedIndex; i++) {
        mItemSelectedList.add(mFullList.get(i));
      }
    }

  }


  /**
   * Clears the cart and puts the full list back. The posted event carries the same, now empty, map
   * instance.
   */
  private void emptyShoppingCart(boolean animateStatus) {
    mAddedToCart.clear();
    mCartHasItems = false;
    mSavedMedicationsListAdapter.swapWrapperListCursor(mFullList,
        true);
    mAppController.postEvent(new OnCartStatusChangedEvent(mAddedToCart, animateStatus));
  }

  /**
   * Called for each toggle. An event is posted even when the map did not change, for example when
   * re-adding a medication already in the cart.
   */
  public void onCartAction(AccountMedication item, boolean added) {
    int countBefore = mAddedToCart.size();

    if (added) {
      mAddedToCart.put(item.medNameId, item);
    } else {
      mAddedToCart.remove(item.medNameId);
    }

    int countAfter = mAddedToCart.size();
    mAppController.postEvent(new OnCartStatusChangedEvent(mAddedToCart, true));

    // showing the Pay button bar if we're going from 0 items to 1
    if (countBefore == 0 && countAfter > 0) {
      animatePayButton(true);
      mCartHasItems = true;
      if (mItemSelectedList != null) {
        mSavedMedicationsListAdapter.swapWrapperListCursor(mItemSelectedList,
            false);
      }

      // or removing the Pay button bar if we're going from 1 item to 0
    } else if (countBefore > 0 && countAfter == 0) {
      animatePayButton(false);
      mCartHasItems = false;
      mSavedMedicationsListAdapter.swapWrapperListCursor(mFullList,
          true);
    }
  }

  /**
   * Slide-in animates from 0 to -h and adds h, so translation runs from h to 0. With h = 72, the
   * halfway frame is -36 + 72 = 36. Slide-out runs from 0 to h directly.
   */
  private void animatePayButton(boolean slideIn) {
    if (!mBottomBarShown && slideIn) {
      mBottomBar.setVisibility(View.VISIBLE);
      ValueAnimator va = ValueAnimator.ofInt(0, -mBottomBarHeight)
          .setDuration(200L);
      va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          mBottomBar.setTranslationY((Integer) valueAnimator.getAnimatedValue()
              + mBottomBarHeight);
        }
      });
      va.start();
      mBottomBarShown = true;
    } else if (mBottomBarShown && !slideIn) {
      // The view is not set GONE after hiding; it stays visible but translated off-screen.
      ValueAnimator va = ValueAnimator.ofInt(0, mBottomBarHeight).setDuration(200L);
      va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          mBottomBar.setTranslationY((Integer) valueAnimator.getAnimatedValue());
        }
      });
      va.start();
      mBottomBarShown = false;
    }
  }

  public void onEventMainThread(GetAllAccountMedicationsServiceAction
      .GetAccountMedicationFromDbEvent event) {
    SLog.d("SavedMeds, GetAccountMedicationFromDbEvent");
  }

  public void onEventMainThread(PinFormulationsServiceAction.PinMedicationCompleteEvent event) {
    SLog.d("SavedMeds, PinMedicationCompleteEvent");
  }

  /**
   * New account medications from the service trigger a fresh database read, which ends in the list
   * rebuild below.
   */
  public void onEventMainThread(GetAccountMedicationsServiceAction.GetAccountMedicationEvent event) {
    SLog.d("SavedMeds, GetAccountMedicationEvent");
    DatabaseComponent.ACCOUNT_MEDICATIONS.getAllAccountMedicationsAndPurchases(mAppController);
  }

  public void onEventMainThread(LogoutServiceAction.LogoutEvent event) {
    SLog.d("SavedMeds, LogoutEvent");
  }


  public void onEventMainThread(GetPaymentMethodsServiceAction.GetPaymentMethodsEvent event) {
    SLog.i("GetPaymentMethodsEvent");

    // Acts only when a payment flow set the flag. It is cleared first so that later payment-method
    // events are ignored.
    if (mStartPayment) {
      mStartPayment = false;

      Account account = BlinkSession.get(getActivity()).getBlinkAccount();

      if (account == null) {
        return;
      }
      List<PaymentCard> paymentCards = account.getPaymentCards();

      // Without a saved card, the card-entry screen opens with request code 2. Its OK result
      // retries attemptPay through onActivityResult.
      if (paymentCards == null || paymentCards.size() == 0) {
        Intent addPaymentCard = new Intent(getActivity(), UpdateProfileInformationActivity.class);
        addPaymentCard.putExtra("launch_mode_payment", true);
        startActivityForResult(addPaymentCard, 2);
      } else {
        attemptPay();
      }
    }
  }


  /**
   * Rebuilds the list after every database read, triggered by onResume or by fresh service data.
   */
  public void onEventMainThread(GetAllAccountMedicationsAndPurchases.GetAllAccountMedicationsAndPurchasesEvent event) {
    SLog.d("SavedMeds, GetAllAccountMedicationsAndPurchasesEvent");
    List<AccountPurchase> returnedPurchases = new ArrayList<>();
    List<AccountPurchase> accountPurchases = event.purchases;
    if (accountPurchases == null) {
      accountPurchases = new ArrayList<>();
    }
    //filter purchases from DB - only need to keep track what is not done
    for (AccountPurchase purchase : accountPurchases) {
      // Newly purchased entries are kept whatever their status. Any other purchase is kept only
      // while its status is not completed.
      if (purchase.isNewlyPurchased != null && purchase.isNewlyPurchased) {
        returnedPurchases.add(purchase);
      } else {
        if (!PurchaseStatus.from(purchase.status).isCompleted) {
          returnedPurchases.add(purchase);
        }
      }
    }
    List<AccountMedication> accountMedications = event.medications;
    getShoppingCartList(accountMedications, returnedPurchases);
    // Always shows the full list, even if the cart still holds items from before the refresh.
    mSavedMedicationsListAdapter.swapWrapperListCursor(mFullList, true);
  }

  /**
   * Clears the cart and hides the pay bar with animation. The hide call is a no-op if the bar is
   * already hidden.
   */
  public void onEventMainThread(EmptyCartRequestedEvent event) {
    emptyShoppingCart(true);
    animatePayButton(false);
  }

  /**
   * Builds a new list on each call, in cart insertion order.
   */
  public ArrayList<AccountMedicationCartItem> getCartItemsList() {
    ArrayList<AccountMedicationCartItem> accountMedications = new ArrayList<>();
    Collection<AccountMedication> medications = mAddedToCart.values();
    for (AccountMedication med : medications) {
      accountMedications.add(new AccountMedicationCartItem(med));
    }
    return accountMedications;
  }


  /**
   * Carries a reference to the fragment's own cart map, so receivers see its later contents rather
   * than a snapshot.
   */
  public static class OnCartStatusChangedEvent {
    public final LinkedHashMap<String, AccountMedication> itemsInCart;
    public final boolean animate;

    public OnCartStatusChangedEvent(LinkedHashMap<String, AccountMedication> accountMedications,
        boolean animate) {
      this.itemsInCart = accountMedications;
      this.animate = animate;
    }
  }

  public static class EmptyCartRequestedEvent {
  }


  /**
   * A serializable snapshot of a cart medication so it can travel as an intent extra. Quantity is
   * stored as text, and description becomes dosage.
   */
  public static class AccountMedicationCartItem implements Serializable {
    public final String medId;
    public final String quantity;
    public final String name;
    public final String alternateName;
    public final String dosage;
    public final String price;
    public final boolean isTypeBrand;
    public final String medNameId;
    public final String form;
    public final AutoPay autoPay;
    /**
     * Not set by the constructor, so both of these stay null until assigned elsewhere.
     */
    public Boolean autoPayEligible;
    public Boolean enrollAutoPay;

    public AccountMedicationCartItem(AccountMedication medication) {
      medId = medication.medId;
      quantity = String.valueOf(medication.quantity);
      name = medication.name;
      alternateName = medication.alternateName;
      dosage = medication.getDescription();
      price = medication.price;
      isTypeBrand = medication.isTypeBrand();
      medNameId = medication.medNameId;
      form = medication.dosageForm;
      autoPay = medication.getAutoPay();
    }
  }


}
