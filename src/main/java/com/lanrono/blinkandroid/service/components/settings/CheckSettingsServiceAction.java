/*
 * Fetches remote settings and caches each non-empty common text in shared preferences. It then
 * compares the installed app's version code with the server's force-upgrade and warn thresholds
 * and, when one is exceeded, stores a ShowUpgradeDialogEvent in the args bundle under "upgrade".
 * That bundle is the state shared between onSuccess and notifyListeners: onSuccess writes into it,
 * and notifyListeners later reads it back and posts any events it finds on the EventBus.
 */
package com.lanrono.blinkandroid.service.components.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.cvo.network.account.ForceUpgradeResponse;
import com.lanrono.blinkandroid.json.responses.SettingsSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class CheckSettingsServiceAction extends BaseRetrofitServiceAction<SettingsSuccess> {

    public static final String RESULT_UPGRADE = "upgrade";

    @Override
    public Call<SettingsSuccess> createCall(BlinkApiService service, Bundle args) {
        return service.checkSettings();
    }

    @Override
    protected void onSuccess(Bundle args, SettingsSuccess result) {
        // Each text is written only when non-empty, so an empty or missing value in a response
        // leaves the previously cached text in place.
        if (result != null && result.common != null) {
            if (!TextUtils.isEmpty(result.common.first_purchase_discount_message)) {
                SharedPreferencesUtils.putString("first_purchase_message", result.common.first_purchase_discount_message);
            }

            if (!TextUtils.isEmpty(result.common.share_message_short)) {
                SharedPreferencesUtils.putString("share_message_short", result.common.share_message_short);
            }

            if (!TextUtils.isEmpty(result.common.share_message_long)) {
                SharedPreferencesUtils.putString("share_message_long", result.common.share_message_long);
            }

            if (!TextUtils.isEmpty(result.common.customer_service_hours)) {
                SharedPreferencesUtils.putString("customer_service_hours", result.common.customer_service_hours);
            }
        }

        if (result != null && result.android != null) {
            ForceUpgradeResponse upgrade = result.android;
            try {
                Context ctx = BlinkApplication.get();
                // Flag 0 asks for no extra package details; only versionCode is needed here.
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                int versionCode = packageInfo.versionCode;

                // The force threshold is checked first, so it wins when both apply. With an
                // installed code of 40, forceUpgradeAt "42" gives a forced dialog. With
                // forceUpgradeAt "38" and warnAt "45", the user gets a warning instead. If neither
                // threshold is above 40, nothing is stored.
                if (versionCode < versionCode(upgrade.getForceUpgradeAt())) {
                    args.putSerializable(RESULT_UPGRADE, new ShowUpgradeDialogEvent(true, upgrade.getForceUpgradeText()));
                } else if (versionCode < versionCode(upgrade.getWarnAt())) {
                    args.putSerializable(RESULT_UPGRADE, new ShowUpgradeDialogEvent(false, upgrade.getWarningText()));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The error is logged and no upgrade event is stored, so no dialog is posted.
                CrashUtil.logException(e);
            }
        }
    }

    /** A version code sent as a string; a missing or unreadable one asks for nothing. */
    private static int versionCode(String value) {
        try {
            // Whitespace is trimmed, so " 42 " parses as 42. A null value yields 0, and so does an
            // unparsable one through the catch below. No non-negative installed code is below 0,
            // so neither dialog fires.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification notification) {
        // The result is null when onSuccess stored no upgrade event, for example when the
        // installed version meets both thresholds.
        ShowUpgradeDialogEvent event = (ShowUpgradeDialogEvent) notification.args.getSerializable(RESULT_UPGRADE);
        if (event != null) {
            eventBus.post(event);
        }
        // Whatever GetCommonSettingsEvent sits under "success_object" is posted; if none is
        // present, nothing is posted.
        GetCommonSettingsEvent getCommonSettingsEvent = (GetCommonSettingsEvent) notification.args.getSerializable(
            "success_object");
        if (getCommonSettingsEvent != null) {
            eventBus.post(getCommonSettingsEvent);
        }
    }

    /**
     * Carries whether the upgrade is mandatory and the server text to show with it.
     */
    public static class ShowUpgradeDialogEvent implements Serializable {
        public final boolean forceUpgrade;
        public final String message;

        public ShowUpgradeDialogEvent(boolean forceUpgrade, String message) {
            this.forceUpgrade = forceUpgrade;
            this.message = message;
        }
    }

    public static class GetCommonSettingsEvent implements Serializable {
    }

}
