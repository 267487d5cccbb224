/*
 * Binds a search result row holder's title and subtitle text views from a row view and releases
 * them on unbind. The title must exist in the row. The subtitle may be absent and is then left
 * null, which is why the holder's users check it before writing.
 */
package com.lanrono.blinkandroid.ui.search.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class BaseSearchResultAdapter$SimpleSearchResultHolder_ViewBinding implements Unbinder {
  private BaseSearchResultAdapter.SimpleSearchResultHolder target;

  @UiThread
  public BaseSearchResultAdapter$SimpleSearchResultHolder_ViewBinding(
      BaseSearchResultAdapter.SimpleSearchResultHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Optional lookup: a layout without the subtitle id yields null here rather than an error.
    target.mSubtitle = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultAdapter.SimpleSearchResultHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
  }
}
