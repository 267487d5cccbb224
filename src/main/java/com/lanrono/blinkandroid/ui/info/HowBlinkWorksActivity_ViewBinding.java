/*
 * Binds the tutorial screen's views onto HowBlinkWorksActivity after the base binding runs,
 * looking up each field by id in source and checking the pager and indicator row against their
 * types.
 */
package com.lanrono.blinkandroid.ui.info;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class HowBlinkWorksActivity_ViewBinding extends BaseActivity_ViewBinding {

  public HowBlinkWorksActivity_ViewBinding(HowBlinkWorksActivity target, View source) {
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorHolder = Utils.findRequiredViewAsType(source, R.id.indicator_holder, "field 'mIndicatorHolder'", LinearLayout.class);
    // The next, bottom bar and skip views are only required to exist, so they stay plain View
    // fields; a missing id in source makes the required lookup throw.
    target.mNext = Utils.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mBottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'mBottomBar'");
    target.mSkip = Utils.findRequiredView(source, R.id.skip, "field 'mSkip'");
  }
}
