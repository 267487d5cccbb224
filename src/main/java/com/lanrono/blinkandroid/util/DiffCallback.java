package com.lanrono.blinkandroid.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil over an old and a new list, either of which may be null (no items); subclasses say
 * which items are the same, and an item's contents are the same when it equals the other.
 */
public abstract class DiffCallback<T> extends DiffUtil.Callback {
  protected final List<T> oldItems;
  protected final List<T> newItems;

  public DiffCallback(List<T> oldItems, List<T> newItems) {
    this.oldItems = oldItems;
    this.newItems = newItems;
  }

  @Override public int getOldListSize() {
    return oldItems == null ? 0 : oldItems.size();
  }

  @Override public int getNewListSize() {
    return newItems == null ? 0 : newItems.size();
  }

  @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
  }
}
