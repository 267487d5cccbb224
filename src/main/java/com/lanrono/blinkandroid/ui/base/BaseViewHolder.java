/*
 * Binds a subclass's annotated view fields to children of the row view as soon as the holder is
 * built.
 */
package com.lanrono.blinkandroid.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

  public BaseViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(BaseViewHolder.this, itemView);
  }
}
