/*
 * Keeps the items in its own list: clear, addAll and replaceWith change it and notify the list
 * view, which then calls getCount, getItem and getView.
 */
package com.lanrono.blinkandroid.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrono.blinkandroid.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a list of items: subclasses make a row's view once (newView) and fill it
 * for each item (bindView). Item ids are the items' positions.
 */
public abstract class StableArrayAdapter<T> extends BaseAdapter {
    protected final BaseActivity mContext;
    protected final LayoutInflater mInflater;
    protected final List<T> mData = new ArrayList<>();

    public StableArrayAdapter(BaseActivity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract View newView(BaseActivity context, T item, int position, ViewGroup parent);

    protected abstract void bindView(BaseActivity context, T item, int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // A recycled row skips newView, and bindView runs for every row, so bindView must set all
        // of a row's content or old values show through.
        View view = convertView != null ? convertView : newView(mContext, item, position, parent);
        bindView(mContext, item, position, view, parent);
        return view;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an item's id changes when items before it are added or
        // removed; hence hasStableIds reports false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        // The given items are copied into mData; the collection passed in is not kept.
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceWith(List<T> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }
}
