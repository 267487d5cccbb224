/*
 * Acts as this module's data binding mapper but maps nothing itself: its tag table and layout
 * table are empty. As a result, every binder lookup returns null, every tag resolves to layout id
 * 0, and only BR id 0 has a name. collectDependencies returns the base adapters mapper as its one
 * dependency, which the data binding library can consult alongside this one.
 */
package com.lanrono.blinkandroid.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns the SparseIntArray default of 0 for every layout id, and the tag
     * checks below never throw.
     */
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Check if there is a required tag for this layout id.
        int requiredTagLayout = tagRequiredLayouts.get(layoutId);
        if (requiredTagLayout > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException(
                        "view must have a tag");
            }
        }
        // No layout ids are listed, so any id, for example 42, falls to default and yields null.
        switch (layoutId) {
            default:    return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        // Check if there is a required tag for this layout id.
        int requiredTagLayout = tagRequiredLayouts.get(layoutId);
        if (requiredTagLayout > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException(
                        "view must have a tag");
            }
        }
        switch (layoutId) {
            default:    return null;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no variables of its own: only BR._all, id 0.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0 without touching the map; an unknown tag also gives 0, because get
        // returns null for it.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
