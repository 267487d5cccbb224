/*
 * Debug settings screen that places ten labelled toggles, each built from a display label and a
 * key string, on a DebugView. In onCreate the toggles are grouped under the "Debug Options" title
 * and passed, together with three further objects, to mDebugView. The activity's lifecycle
 * callbacks each forward to mDebugView as well.
 */
package com.lanrono.blinkandroid.ui.debug;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

import io.jaldenia.debugdrawer.view.DebugView;

import n.b.a.c.c;

public class DebugSettingsActivity extends BaseActivity {
    @BindView(R.id.debug_view)
    DebugView mDebugView;
    private ApiFactory apiService;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.createWithLayout(savedInstanceState, R.layout.activity_debug_settings, true);
        apiService = ApiFactory.getService();

        // Each toggle pairs the label shown to the user with a snake_case key string.
        DebugFlagToggle option = new DebugFlagToggle("Debug Order Review", "debug_order_review");
        DebugFlagToggle transferOption = new DebugFlagToggle("Debug Transfer Source", "debug_transfer_source");
        DebugFlagToggle deliveryPharmacyOption = new DebugFlagToggle("Force Blink Pharmacy on Delivery meds", "debug_force_delivery_pharmacy");
        DebugFlagToggle addrSelectOption = new DebugFlagToggle("Force Address selection dialog", "debug_force_address_selection");
        DebugFlagToggle emptyDeliveryOption = new DebugFlagToggle("Force Empty Delivery Address", "debug_force_no_delivery_address");
        DebugFlagToggle rateAppOption = new DebugFlagToggle("Force Enable Rate App Banner", "debug_force_rate_app_banner");
        DebugFlagToggle cancellableOption = new DebugFlagToggle("Make order always cancellable", "debug_force_cancellable_orders");
        DebugFlagToggle fakeStatusOption = new DebugFlagToggle("Enable MyMed fake status meds", "debug_enable_fake_my_meds");
        DebugFlagToggle fakedRxOption = new DebugFlagToggle("Enable MyMed fake prescription", "debug_enable_fake_rx");
        DebugFlagToggle forceBrowserOption = new DebugFlagToggle("Always open consultation links in browser", "debug_enable_force_browser");

        n.b.a.a.b mainPage = new n.b.a.a.b("Debug Options",
                option,
                transferOption,
                deliveryPharmacyOption,
                addrSelectOption,
                emptyDeliveryOption,
                rateAppOption,
                cancellableOption,
                fakeStatusOption,
                fakedRxOption,
                forceBrowserOption);
        // mDebugView is dereferenced here, so it must already be bound by the time
        // createWithLayout returns.
        mDebugView.a(mainPage,
                new n.b.a.c.a(),
                new n.b.a.c.b(),
                new c());
    }

    @Override
    protected void onPause() {
        // Each lifecycle callback calls the base implementation first and then a different
        // mDebugView method; onStart, onResume, onPause and onStop each use their own.
        super.onPause();
        mDebugView.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDebugView.b();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDebugView.c();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDebugView.d();
    }
}
