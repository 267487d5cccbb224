/*
 * A recycler view adapter base whose subclasses expose an event listener of any type.
 */
package com.lanrono.blinkandroid.ui.base;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public abstract Object getEventListener();

}
