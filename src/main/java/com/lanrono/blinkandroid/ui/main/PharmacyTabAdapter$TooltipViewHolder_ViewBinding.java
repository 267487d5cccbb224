/*
 * Looks up the tooltip row's single TextView by id and assigns it to the holder's text field,
 * failing if the view is absent; unbind does nothing.
 */
package com.lanrono.blinkandroid.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PharmacyTabAdapter$TooltipViewHolder_ViewBinding implements Unbinder {

  public PharmacyTabAdapter$TooltipViewHolder_ViewBinding(PharmacyTabAdapter.TooltipViewHolder target,
      View source) {
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override public void unbind() { }
}
