package com.lanrono.blinkandroid.ui.debug;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

import io.jaldenia.debugdrawer.view.DebugView;

import n.b.a.c.c;

/**
 * Screen listing the debug toggles in a debug drawer view.
 */
public class DebugSettingsActivity extends BaseActivity {
    @BindView
    DebugView mDebugView;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // createWithLayout replaces super.onCreate, hence the suppressed lint check.
        super.createWithLayout(savedInstanceState, R.layout.activity_debug_settings, true);
        apiService = ApiFactory.getService();

        // The second argument of each option is its key; changing it drops any value already saved
        // under the old one.
        DebugOption option = new DebugOption("Debug Order Review", "debug_order_review");
        DebugOption transferOption = new DebugOption("Debug Transfer Source", "debug_transfer_source");
        DebugOption deliveryPharmacyOption = new DebugOption("Force Blink Pharmacy on Delivery meds", "debug_force_delivery_pharmacy");
        DebugOption addrSelectOption = new DebugOption("Force Address selection dialog", "debug_force_address_selection");
        DebugOption emptyDeliveryOption = new DebugOption("Force Empty Delivery Address", "debug_force_no_delivery_address");
        DebugOption rateAppOption = new DebugOption("Force Enable Rate App Banner", "debug_force_rate_app_banner");
        DebugOption cancellableOption = new DebugOption("Make order always cancellable", "debug_force_cancellable_orders");
        DebugOption fakeStatusOption = new DebugOption("Enable MyMed fake status meds", "debug_enable_fake_my_meds");
        DebugOption fakedRxOption = new DebugOption("Enable MyMed fake prescription", "debug_enable_fake_rx");
        DebugOption forceBrowserOption = new DebugOption("Always open consultation links in browser", "debug_enable_force_browser");

        // Toggles appear on the page in the order they are listed here.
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
        // The page comes first, followed by the other modules for the drawer.
        mDebugView.a(mainPage,
                new n.b.a.c.a(),
                new n.b.a.c.b(),
                new c());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle callback is forwarded to the debug view so its modules pause, resume,
        // start and stop with the activity.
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
