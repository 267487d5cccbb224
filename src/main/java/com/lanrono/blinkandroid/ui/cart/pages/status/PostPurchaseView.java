/*
 * Shows a delivery's address and a four-step status timeline in a RecyclerView. The constructor
 * inflates and binds the layout and installs an empty FlexibleAdapter. setDeliverySummary stores
 * the summary and rebuilds the list. Each rebuild replaces the whole list with newly built step
 * items derived from the summary's current status.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.DeliveryStatus;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.util.AddressFormatUtil;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import timber.log.Timber;

public class PostPurchaseView extends LinearLayout {
    @BindView(R.id.post_purchase_delivery_address)
    TextView mDeliveryAddress;

    @BindView(R.id.status_recycler)
    RecyclerView mStatusRecycler;

    private FlexibleAdapter<IFlexible> adapter;

    private DeliverySummary deliverySummary;

    public PostPurchaseView(Context context) {
        this(context, null);
    }

    public PostPurchaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostPurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Dereferences the summary, its shipping info and its address without checks, so the summary
     * must carry all three.
     */
    private void refreshStatusItems() {
        NetworkAddress ai = deliverySummary.getShippingInfo().getAddress();
        mDeliveryAddress.setText(AddressFormatUtil.formatDeliveryAddress(ai));
        DeliveryStatus deliveryStatus = deliverySummary.getStatus();
        List<IFlexible> orderItems = new ArrayList<>();

        Timber.d("setDeliverySummary(): status = [%s]", deliveryStatus);
        // Steps are added in timeline order, and each item derives its own display state from the
        // same status. The prescriptions step also receives the delivery items.
        orderItems.add(new OrderReceivedStatusItem(deliveryStatus));
        orderItems.add(new RetrievingPrescriptionsStatusItem(deliveryStatus, deliverySummary.getItems()));
        orderItems.add(new PreparingShipmentStatusItem(deliveryStatus));
        orderItems.add(new OrderShippedStatusItem(deliveryStatus));

        adapter.updateDataSet(orderItems);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.bk_white);
        LayoutInflater.from(context).inflate(R.layout.post_purchase_delivery_status, this);
        ButterKnife.bind(this);

        mStatusRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Starts with no items; setDeliverySummary fills it later.
        adapter = new FlexibleAdapter<>(null);
        mStatusRecycler.setAdapter(adapter);
    }

    public void setDeliverySummary(DeliverySummary deliverySummary) {
        this.deliverySummary = deliverySummary;
        refreshStatusItems();
    }
}
