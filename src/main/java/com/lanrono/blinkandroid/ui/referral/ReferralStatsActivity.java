/*
 * Shows the signed-in account's referral credits and friend counts. The stats stored in the
 * database are shown at once. A server request is then made, and its result replaces the shown
 * values on the main thread. With no account the screen finishes before any request. The request's
 * subscription is disposed on destroy.
 */
package com.lanrono.blinkandroid.ui.referral;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The referral stats that the invite and settings screens open: the signed-in account's invite
 * results, shown from the stored stats and again when the server's answer arrives.
 */
public class ReferralStatsActivity extends BaseActivity {
  /**
   * Stays null when onCreate finishes early for lack of an account, so onDestroy checks it.
   */
  private Disposable refresh;

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onCreate(Bundle savedInstanceState) {
    super.createWithLayout(savedInstanceState, R.layout.activity_referral_stats, true);
    setToolbarTitle(R.string.share_referral_stats);

    V2Account account = getBlinkAccount();
    // Returns right after finish, so neither the stored stats nor the request are touched.
    if (account == null) {
      finish();
      return;
    }
    // Shown at once from storage; the subscription below overwrites these values if the server
    // answers.
    showStats(DbHelper.getReferralStats(account.getId()));
    refresh = ApiManager.get().getInviteStats(account.getId())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showStats, e -> Timber.e(e, "onCreate(): could not load the invite stats"));
  }

  /**
   * Null stats, for example when nothing is stored yet, leave the views as they are.
   */
  private void showStats(ReferralStats stats) {
    if (stats == null) {
      return;
    }
    ((TextView) findViewById(R.id.credits_available)).setText(stats.senderIncentiveAmountAvailable);
    ((TextView) findViewById(R.id.credits_earned)).setText(stats.senderIncentiveAmountEarned);
    ((TextView) findViewById(R.id.credits_pending)).setText(stats.senderIncentiveAmountPending);
    ((TextView) findViewById(R.id.friends_joined)).setText(String.valueOf(stats.newUserCreated));
    ((TextView) findViewById(R.id.friends_filled)).setText(String.valueOf(stats.newUserFilled));
  }

  @Override
  protected void onDestroy() {
    // Disposing stops showStats from running on a screen that is being destroyed.
    if (refresh != null) {
      refresh.dispose();
    }
    super.onDestroy();
  }
}
