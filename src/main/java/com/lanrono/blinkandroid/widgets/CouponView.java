/*
 * Lists coupons in a vertical RecyclerView, either as subtotal rows with a description and a
 * negated applied amount or as rows with the description only. Three entry points turn stored
 * order coupons, server cart responses or a single coupon into Coupon objects, and all of them end
 * in setCoupons, which tags every entry with the same view type and hands the list to the adapter.
 * The view hides itself when given a null or empty list. A text color, once set, applies to
 * subtotal rows bound afterwards.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.Coupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponView extends RecyclerView {

    /**
     * Read only while textColorSet is true; once set it cannot be turned off, and only rows bound
     * afterwards pick it up.
     */
    private int textColor;
    private boolean textColorSet = false;
    private CouponAdapter adapter;

    public CouponView(Context context) {
        super(context);
        setupRecycler();
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecycler();
    }

    /**
     * Both constructors call this, so the adapter exists before any setter runs.
     */
    private void setupRecycler() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter();
        setAdapter(adapter);
    }

    public void setCoupon(Coupon coupon, int viewType) {
        // Wraps the coupon in a one-element list so it takes the same path as a list.
        setCoupons(Collections.singletonList(coupon), viewType);
    }

    /** The coupons stored with an order, shown as the server's coupons are. */
    public void setCouponsObjects(List<com.lanrono.blinkandroid.db.models.Coupon> coupons, int viewType) {
        // A null input stays null, so setCoupons hides the view; only the description and applied
        // amount are copied.
        List<Coupon> list = null;
        if (coupons != null) {
            list = new ArrayList<>();
            for (com.lanrono.blinkandroid.db.models.Coupon stored : coupons) {
                Coupon coupon = new Coupon();
                coupon.setDescription(stored.description);
                coupon.setAppliedAmount(stored.appliedAmount);
                list.add(coupon);
            }
        }
        setCoupons(list, viewType);
    }

    /** The coupons of the server's cart, shown as its other coupons are. */
    public void setCouponResponses(List<com.lanrono.blinkandroid.json.responses.CouponResponse> coupons, int viewType) {
        // Same copy as setCouponsObjects, reading the response's applied_amount field.
        List<Coupon> list = null;
        if (coupons != null) {
            list = new ArrayList<>();
            for (com.lanrono.blinkandroid.json.responses.CouponResponse response : coupons) {
                Coupon coupon = new Coupon();
                coupon.setDescription(response.description);
                coupon.setAppliedAmount(response.applied_amount);
                list.add(coupon);
            }
        }
        setCoupons(list, viewType);
    }

    public void setCoupons(List<Coupon> coupons, int viewType) {
        // Example: an empty list gives GONE, and the adapter still receives an empty entry list,
        // so earlier rows are dropped too.
        setVisibility(coupons == null || coupons.size() == 0 ? View.GONE : View.VISIBLE);
        final List<CouponEntry> coupons1 = new ArrayList<>();
        if (coupons != null) {
            for (Coupon coupon : coupons) {
                // Every entry gets the one viewType passed in, so a single call cannot mix
                // subtotal and plain rows.
                coupons1.add(new CouponEntry(coupon, viewType));
            }
        }
        adapter.setItems(coupons1);
    }

    public void setTextColor(int textColor) {
        textColorSet = true;
        this.textColor = textColor;
    }

    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponBaseViewHolder> {
        List<CouponEntry> coupons;

        @Override
        public CouponBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            switch (viewType) {
                // subtotal row
                case 0:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_cart_order_coupon_item_subtotal, parent, false);
                    return new SubtotalViewHolder(v);
                // plain coupon row
                case 1:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_cart_order_coupon_item, parent, false);
                    return new CouponViewHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(CouponBaseViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 0:
                    final SubtotalViewHolder subtotal = (SubtotalViewHolder) holder;
                    subtotal.titleView.setText(coupons.get(position).coupon.getDescription());
                    // The applied amount, in its text form, follows a leading "- " so it reads as
                    // a deduction.
                    subtotal.priceView.setText("- " + coupons.get(position).coupon.getAppliedAmount());
                    // Only subtotal rows take the custom color; plain rows keep the layout's
                    // color.
                    if (textColorSet) {
                        subtotal.priceView.setTextColor(textColor);
                        subtotal.titleView.setTextColor(textColor);
                    }
                    break;
                case 1:
                    CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                    couponViewHolder.titleView.setText(coupons.get(position).coupon.getDescription());
                    break;
            }
        }

        public void setItems(List<CouponEntry> coupons) {
            // The list is stored as given, not copied, and every row is redrawn.
            this.coupons = coupons;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the entry, so both onCreateViewHolder and onBindViewHolder see
            // the value passed to setCoupons.
            return coupons.get(position).viewType;
        }

        /**
         * Inherits titleView from CouponViewHolder and adds the price view, so both row types bind
         * the title the same way.
         */
        public class SubtotalViewHolder extends CouponViewHolder {

            final TextView priceView;

            public SubtotalViewHolder(View itemView) {
                super(itemView);
                priceView = (TextView) itemView.findViewById(R.id.price);
            }
        }

        public class CouponViewHolder extends CouponBaseViewHolder {

            final TextView titleView;

            public CouponViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
            }
        }

        public class CouponBaseViewHolder extends RecyclerView.ViewHolder {
            public CouponBaseViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Pairs a coupon with the view type chosen by the caller of setCoupons.
     */
    private class CouponEntry {
        public final Coupon coupon;
        public final int viewType;

        public CouponEntry(Coupon coupon, int viewType) {
            this.coupon = coupon;
            this.viewType = viewType;
        }
    }
}
