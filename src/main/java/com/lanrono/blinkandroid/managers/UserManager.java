/*
 * Static holder for user-level state and refresh triggers. init stores the context and the manager
 * singletons and registers an event handler; after that, the app becoming visible or a login event
 * runs updateAllUserData. Invite and referral data goes to shared preferences under fixed keys,
 * while the pharmacy summary and segment share events live only in static fields. Saving a
 * referral code or its value also posts an event through AppController. The refresh and fetch
 * methods use fields that are null until init has run.
 */
package com.lanrono.blinkandroid.managers;

import android.content.Context;
import android.text.TextUtils;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.events.AccountEvents;
import com.lanrono.blinkandroid.events.Events;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.json.responses.GetInviteCodeCopyResponse;
import com.lanrono.blinkandroid.json.responses.SegmentEventResponse;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UserManager {
  private static AccountPharmacySummary sAccountPharmacySummary;

  private static EventHandler sEventHandler;
  private static BlinkAccountManager sAccountManager;
  private static ApiManager sApiManager;
  private static CartManager sCartManager;
  /**
   * Replaced only when a response carries a non-empty segment list; it stays null until then.
   */
  private static List<SegmentEventResponse> sSegmentShareEvents;

  private static Context sContext;

  private UserManager() {}

  /**
   * Must run before the refresh, update and fetch methods, because they dereference the manager
   * and context fields set here.
   */
  public static void init(Context ctx) {
    sContext = ctx;
    sEventHandler = new EventHandler();

    EventBus.getDefault().register(sEventHandler);

    sAccountManager = BlinkAccountManager.get();
    sApiManager = ApiManager.get();
    sCartManager = CartManager.get();
  }

  public static void setAccountPharmacySummary(AccountPharmacySummary summary) {
    sAccountPharmacySummary = summary;
  }

  public static AccountPharmacySummary getAccountPharmacySummary() {
    return sAccountPharmacySummary;
  }

  public static List<SegmentEventResponse> getShareEvents() {
    return sSegmentShareEvents;
  }

  /**
   * Each value is written only when the response has it, so a later response that lacks a field
   * leaves the earlier stored value in place. For example, a response with no twitter block keeps
   * the old twitter message and link. Within a block that is present, both values are written as
   * given. inviteCodeResp itself must be non-null.
   */
  public static void saveUserInviteCodeInfo(GetInviteCodeCopyResponse inviteCodeResp) {
    if (!TextUtils.isEmpty(inviteCodeResp.code)) {
      SharedPreferencesUtils.putString("invite_code", inviteCodeResp.code);
    }

    if (!TextUtils.isEmpty(inviteCodeResp.new_user_incentive_amount)) {
      SharedPreferencesUtils.putString("new_user_incentive_amount", inviteCodeResp.new_user_incentive_amount);
    }

    if (!TextUtils.isEmpty(inviteCodeResp.sender_incentive_amount)) {
      SharedPreferencesUtils.putString("sender_incentive_amount", inviteCodeResp.sender_incentive_amount);
    }

    if (inviteCodeResp.facebook != null) {
      SharedPreferencesUtils.putString("share_message_facebook", inviteCodeResp.facebook.body);
      SharedPreferencesUtils.putString("share_link_facebook", inviteCodeResp.facebook.link);
    }

    if (inviteCodeResp.twitter != null) {
      SharedPreferencesUtils.putString("share_message_twitter", inviteCodeResp.twitter.body);
      SharedPreferencesUtils.putString("share_link_twitter", inviteCodeResp.twitter.link);
    }

    if (inviteCodeResp.mailto != null) {
      SharedPreferencesUtils.putString("email_body", inviteCodeResp.mailto.body);
      SharedPreferencesUtils.putString("email_subject", inviteCodeResp.mailto.subject);
    }

    if (inviteCodeResp.sms != null) {
      SharedPreferencesUtils.putString("share_message_sms", inviteCodeResp.sms.body);
    }

    if (inviteCodeResp.native_share != null) {
      SharedPreferencesUtils.putString("share_message_native", inviteCodeResp.native_share.body);
    }

    // A null or empty segment list leaves the previous share events in place.
    if (inviteCodeResp.segment != null && inviteCodeResp.segment.size() > 0) {
      sSegmentShareEvents = inviteCodeResp.segment;
    }
  }

  public static void fetchReferralCouponValue(String referralCode) {
    ManageAccountComponent.PROFILE.getReferralInviteCodeInformation(AppController.getInstance(sContext), referralCode);
  }

  public static String getInviteCode() {
    return SharedPreferencesUtils.getString("invite_code");
  }

  public static String getReferralCode() {
    return SharedPreferencesUtils.getString("deeplink_referral_code");
  }

  public static void saveReferralCode(String referralCode) {
    SharedPreferencesUtils.putString("deeplink_referral_code", referralCode);
    // The event is posted after the write, so a listener that calls getReferralCode reads the new
    // code.
    AppController.getInstance(sContext).postEvent(new InviteCodeSavedEvent());
  }

  public static String getReferralCodeValue() {
    return SharedPreferencesUtils.getString("referral_code_value");
  }

  public static void saveReferralCodeValue(String referralCodeValue) {
    SharedPreferencesUtils.putString("referral_code_value", referralCodeValue);
    // Posted after the write for the same reason as in saveReferralCode.
    AppController.getInstance(sContext).postEvent(new InviteCodeValueSavedEvent());
  }

  public static String getCouponBannerMessage() {
    return SharedPreferencesUtils.getString("coupon_code_banner_message");
  }

  public static void saveCouponBannerMessage(String message) {
    SharedPreferencesUtils.putString("coupon_code_banner_message", message);
  }

  public static void clearUserInformation() {}

  /**
   * Runs the steps in a fixed order: refresh account data, read the current account, infer the
   * supersaver cart pharmacy, update medications, and then update account data only when the
   * account is authenticated. Refresh and medication failures are only logged through their error
   * consumers.
   */
  public static void updateAllUserData() {
    refreshUserData();

    V2Account account =  sAccountManager.getAccount();

    sCartManager.inferSupersaverCartPharmacy();
    updateMedications();

    // Only call updateAccountData() on authenticated accounts
    if (AccountUtils.isAuthenticatedAccount(account)) {
      sAccountManager.updateAccountData();
    }
  }

  /**
   * Unlike refreshUserData, this runs even when no account is cached.
   */
  public static void forceUserDataRefresh() {
    sAccountManager.refreshAccountData().subscribe(userData -> Timber.d("forceUserDataRefresh(): userData = [%s]", userData),
            throwable -> Timber.e(throwable, "forceUserDataRefresh(): Error forcing userdata refresh:"));
  }

  public static void refreshUserData() {
    // Skipped when no account is cached. A failed refresh is only logged.
    if (sAccountManager.getAccount() != null) {
      sAccountManager.refreshAccountData().subscribe(userData -> Timber.d("refreshAccountData(): userData = [%s]", userData),
              throwable -> Timber.e(throwable, "refreshAccountData(): Refresh failed:"));
    }
  }

  public static void updateMedications() {
    // TextUtils.isEmpty covers both null and empty, so nothing is requested without an account id.
    // A successful result is only logged here.
    if (!TextUtils.isEmpty(sAccountManager.getAccountId())) {
      // A failed call is logged by the error consumer passed to subscribe here.
      sApiManager.updateMyMedications(sAccountManager.getAccountId()).subscribe(v2MyMedications -> {
        if (v2MyMedications != null) {
          Timber.d("updateMedsFromServer() succeeded!");
          for (V2MyMedication med : v2MyMedications) {
            Timber.d("updateMedsFromServer(): med = [%s]", med);
          }
        }
      }, throwable -> Timber.e(throwable, "updateMedsFromServer(): Update failed:"));
    }
  }

  /**
   * Both handlers are declared with ThreadMode.BACKGROUND, so updateAllUserData runs off the main
   * thread whatever the method names say.
   */
  private static class EventHandler {

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(Events.VisibilityChanged event) {
      Timber.d("onEventMainThread(VisibilityChanged) called with: event = [" + event + "]");
      // Only a change to visible triggers a refresh; a change to hidden does nothing.
      if (event.isVisible()) {
        Timber.d("onEventMainThread(VisibilityChanged): App visible! Updating data from server");
        updateAllUserData();
      }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AccountEvents.LoginEvent event) {
      updateAllUserData();
    }

  }

  /**
   * Posted by saveReferralCode once the code is stored.
   */
  public static class InviteCodeSavedEvent {}

  /**
   * Posted by saveReferralCodeValue once the value is stored.
   */
  public static class InviteCodeValueSavedEvent {}
}
