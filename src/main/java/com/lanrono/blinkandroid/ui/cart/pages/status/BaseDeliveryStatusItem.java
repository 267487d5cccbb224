/*
 * Base list item for one step of a delivery progress timeline shown through a FlexibleAdapter. A
 * subclass decides, in determineDisplayStatus, how its step stands against the order's
 * DeliveryStatus, and adds any extra rows in addDetailViews. The constructor computes that display
 * status once. bindViewHolder then turns it into an icon, a title style and connector visibility
 * on the shared row layout. Because the status is fixed at construction, a changed order status
 * needs a newly built item.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.DeliveryStatus;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

public abstract class BaseDeliveryStatusItem extends AbstractFlexibleItem<BaseDeliveryStatusItem.DeliveryStatusViewHolder> {
    private final int titleRes;
    private DeliveryStatus deliveryStatus;
    /**
     * Set once in the constructor; its mIconRes supplies the step icon, and its value picks the
     * title style during binding.
     */
    protected DeliveryItemDisplayStatus mDisplayStatus;
    private final boolean hideConnector;
    private final LayoutInflater inflater;

    protected BaseDeliveryStatusItem(int titleRes, DeliveryStatus deliveryStatus) {
        this(titleRes, deliveryStatus, false);
    }

    protected BaseDeliveryStatusItem(int titleRes, DeliveryStatus deliveryStatus, boolean hideConnector) {
        this.deliveryStatus = deliveryStatus;
        // Called from this constructor, which runs before any subclass field is assigned, so an
        // override must work from its argument alone.
        mDisplayStatus = determineDisplayStatus(deliveryStatus);
        this.titleRes = titleRes;
        this.hideConnector = hideConnector;
        // Created once per item and handed to addDetailViews on every bind.
        inflater = LayoutInflater.from(BlinkApplication.get());
    }

    protected abstract DeliveryItemDisplayStatus determineDisplayStatus(DeliveryStatus deliveryStatus);

    protected abstract void addDetailViews(LayoutInflater inflater, ViewGroup parent);

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, DeliveryStatusViewHolder holder, int position) {
        super.unbindViewHolder(adapter, holder, position);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeliveryStatusViewHolder holder,
                  int position, List<Object> payloads) {
        holder.mTitle.setText(titleRes);
        holder.mIcon.setImageResource(mDisplayStatus.mIconRes);
        holder.mConnector.setVisibility(hideConnector ? View.GONE : View.VISIBLE);
        Context context = holder.itemView.getContext();
        int textAppearance = R.style.PostPurchaseStateAppearance;
        // Only not_started and current get their own appearance; every other status keeps the base
        // PostPurchaseStateAppearance.
        if (mDisplayStatus == DeliveryItemDisplayStatus.not_started) {
            textAppearance = R.style.PostPurchaseStateAppearance_NotStarted;
        }
        else if (mDisplayStatus == DeliveryItemDisplayStatus.current) {
            textAppearance = R.style.PostPurchaseStateAppearance_Current;
        }
        holder.mTitle.setTextAppearance(context, textAppearance);
        // The subclass adds its detail rows into this holder's container, and this runs on each
        // bind.
        addDetailViews(inflater, holder.mDetailHolder);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items compare equal only when they are the same instance, even if
        // their title and status match.
        return obj == this;
    }

    @Override
    public DeliveryStatusViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new DeliveryStatusViewHolder(v, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_delivery_status_step;
    }

    public class DeliveryStatusViewHolder extends BaseItemViewHolder {
        @BindView(R.id.step_title)
        TextView mTitle;
        @BindView(R.id.step_image)
        ImageView mIcon;
        @BindView(R.id.step_connector)
        View mConnector;      // Line between this step and the next
        @BindView(R.id.step_detail_holder)
        ViewGroup mDetailHolder;

        public DeliveryStatusViewHolder(View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }
    }
}
