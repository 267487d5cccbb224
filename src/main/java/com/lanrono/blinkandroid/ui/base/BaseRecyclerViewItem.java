package com.lanrono.blinkandroid.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A FlexibleAdapter row of the ui/ screens; rows bind their holder after calling this, which binds
 * nothing itself.
 */
public abstract class BaseRecyclerViewItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
    }
}
