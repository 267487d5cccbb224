/*
 * Debug screen that, each time the activity resumes, loads one delivery summary by a fixed id. It
 * overwrites the summary's status with transferring, attaches a locally built pharmacy to its
 * first item, and hands the result to the PostPurchaseView in the layout. The timeline therefore
 * renders as a transferring order, whatever status the server returned.
 */
package com.lanrono.blinkandroid.ui.debug;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyLocation;
import com.lanrono.blinkandroid.cvo.core.pharmacy.V2NetworkAddress;
import com.lanrono.blinkandroid.models.DeliveryItem;
import com.lanrono.blinkandroid.models.DeliveryStatus;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseView;

import io.reactivex.functions.Consumer;

public class DebugActivity extends BaseActivity {
    private ApiFactory apiService;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called here; createWithLayout from the base class is used instead,
        // and the MissingSuperCall lint check is suppressed for that.
        super.createWithLayout(savedInstanceState, R.layout.activity_debug, true);
        apiService = ApiFactory.getService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PostPurchaseView postPurchaseView = (PostPurchaseView) findViewById(R.id.post_purchase_data);
        apiService.getDeliverySummary("4936160143816689551").
                subscribe((Consumer<DeliverySummary>) deliverySummary -> {
                    // force status
                    deliverySummary.setStatus(DeliveryStatus.transferring);
                    // Requires at least one delivery item, since get(0) throws on an empty list.
                    DeliveryItem item = deliverySummary.getItems().get(0);
                    Pharmacy pharmacy = new Pharmacy();
                    pharmacy.setName("Test Pharmacy");
                    V2NetworkAddress address = new V2NetworkAddress("New York City", "NY", "6th Avenue", null, "10001");
                    PharmacyLocation pharmacyLocation = new PharmacyLocation(address, null, null, null, null);
                    pharmacy.setLocation(pharmacyLocation);
                    item.setPharmacy(pharmacy);
                    postPurchaseView.setDeliverySummary(deliverySummary);
                });

    }
}
