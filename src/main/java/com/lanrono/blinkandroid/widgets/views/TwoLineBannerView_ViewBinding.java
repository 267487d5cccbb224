/*
 * Assigns the banner's title and subtitle TextViews into target by looking up their ids in source.
 * A missing or mistyped view makes the lookup throw, and unbind clears neither field.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class TwoLineBannerView_ViewBinding implements Unbinder {

  public TwoLineBannerView_ViewBinding(TwoLineBannerView target, View source) {
    // title
    target.titleView = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'titleView'", TextView.class);
    // subtitle
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.banner_subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override public void unbind() { }
}
