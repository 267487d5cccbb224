/*
 * Lists V2Coupon entities in a vertical RecyclerView, taking the coupons straight from the caller
 * with no conversion step. setCoupons tags every coupon with the one view type given, hides the
 * view for a null or empty list and hands the entries to the adapter, which picks a layout per
 * type. Subtotal rows show the description and the applied amount after "- ", plain rows only the
 * description.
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
import com.lanrono.blinkandroid.db.models.v2.V2Coupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Same as CouponView, but uses V2Coupon entities; view types 0 and 1 have the same meaning.
 */
public class V2CouponView extends RecyclerView {

  /**
   * Applied only to subtotal rows bound after setTextColor; no call turns it back off.
   */
  private int textColor;
  private boolean textColorSet = false;
  private V2CouponAdapter adapter;

  public V2CouponView(Context context) {
    super(context);
    setupRecycler();
  }

  public V2CouponView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupRecycler();
  }

  /**
   * Runs from both constructors, so the adapter exists before any setter is called.
   */
  private void setupRecycler() {
    setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new V2CouponAdapter();
    setAdapter(adapter);
  }

  public void setCoupon(V2Coupon coupon, int viewType) {
    // Sends one coupon through setCoupons as a one-element list.
    setCoupons(Collections.singletonList(coupon), viewType);
  }

  public void setCoupons(List<V2Coupon> coupons, int viewType) {
    // Example: a null list gives GONE and an empty entry list, so rows from an earlier call
    // disappear.
    setVisibility(coupons == null || coupons.size() == 0 ? View.GONE : View.VISIBLE);
    final List<V2CouponEntry> coupons1 = new ArrayList<>();
    if (coupons != null) {
      for (V2Coupon coupon : coupons) {
        coupons1.add(new V2CouponEntry(coupon, viewType));
      }
    }
    adapter.setItems(coupons1);
  }

  public void setTextColor(int textColor) {
    textColorSet = true;
    this.textColor = textColor;
  }

  private class V2CouponAdapter extends RecyclerView.Adapter<V2CouponAdapter.V2BaseViewHolder> {
    List<V2CouponEntry> coupons;

    @Override
    public V2BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v;
      // Type 0 inflates the subtotal layout and type 1 the plain one; the holders here match those
      // two types only.
      switch (viewType) {
        // subtotal row
        case 0:
          v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.row_cart_order_coupon_item_subtotal, parent, false);
          return new V2SubtotalViewHolder(v);
        // plain coupon row
        case 1:
          v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.row_cart_order_coupon_item, parent, false);
          return new V2CouponViewHolder(v);
      }
      return null;
    }

    @Override
    public void onBindViewHolder(V2BaseViewHolder holder, int position) {
      // The coupon is looked up once and shared by both cases.
      final V2Coupon coupon = coupons.get(position).coupon;
      switch (getItemViewType(position)) {
        case 0:
          final V2SubtotalViewHolder subtotal = (V2SubtotalViewHolder)holder;
          subtotal.titleView.setText(coupon.getDescription());
          subtotal.priceView.setText("- " + coupon.getAppliedAmount());
          // Plain rows never take the custom color.
          if (textColorSet) {
            subtotal.priceView.setTextColor(textColor);
            subtotal.titleView.setTextColor(textColor);
          }
          break;
        case 1:
          V2CouponViewHolder V2CouponViewHolder = (V2CouponViewHolder)holder;
          V2CouponViewHolder.titleView.setText(coupon.getDescription());
          break;
      }
    }

    public void setItems(List<V2CouponEntry> coupons) {
      // Stores the caller's list as given and redraws every row.
      this.coupons = coupons;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return coupons == null ? 0 : coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
      return coupons.get(position).viewType;
    }

    /**
     * Extends the plain holder, so the title is found the same way and only the price view is
     * added.
     */
    public class V2SubtotalViewHolder extends V2CouponViewHolder {

      final TextView priceView;

      public V2SubtotalViewHolder(View itemView) {
        super(itemView);
        priceView = (TextView)itemView.findViewById(R.id.price);
      }
    }

    public class V2CouponViewHolder extends V2BaseViewHolder {

      final TextView titleView;

      public V2CouponViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.title);
      }
    }

    public class V2BaseViewHolder extends RecyclerView.ViewHolder {
      public V2BaseViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  /**
   * Keeps the view type beside its coupon, so getItemViewType can answer for each position.
   */
  private class V2CouponEntry {
    public final V2Coupon coupon;
    public final int viewType;

    public V2CouponEntry(V2Coupon coupon, int viewType) {
      this.coupon = coupon;
      this.viewType = viewType;
    }
  }
}
