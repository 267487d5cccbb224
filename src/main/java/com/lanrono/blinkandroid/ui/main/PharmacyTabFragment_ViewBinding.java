/*
 * Assigns the pharmacy tab fragment's recycler view, banner container, banner icon and banner text
 * from the inflated layout by id. Each lookup fails when the view is missing, and the icon and
 * text lookups also fail when the view is of the wrong type. The banner is kept as a plain View.
 */
package com.lanrono.blinkandroid.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PharmacyTabFragment_ViewBinding implements Unbinder {
  public PharmacyTabFragment_ViewBinding(PharmacyTabFragment target, View source) {

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBanner = Utils.findRequiredView(source, R.id.banner, "field 'mBottomBanner'");
    target.mBannerIcon = Utils.findRequiredViewAsType(source, R.id.banner_icon, "field 'mBannerIcon'", ImageView.class);
    target.mBannerText = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'mBannerText'", TextView.class);
  }

  @Override public void unbind() { }
}
