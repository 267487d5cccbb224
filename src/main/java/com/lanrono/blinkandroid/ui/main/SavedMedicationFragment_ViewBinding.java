/*
 * Wires the fragment's @BindView fields to views found by id in the inflated layout, one lookup
 * per field. Each required lookup fails with the quoted field description when an id is absent or
 * the view has the wrong type, and unbind leaves every field assigned.
 */
package com.lanrono.blinkandroid.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class SavedMedicationFragment_ViewBinding implements Unbinder
{
    /**
     * Expects source to be the root view that onCreateView passes to ButterKnife.bind.
     */
    public SavedMedicationFragment_ViewBinding(SavedMedicationFragment target, View source)
    {
        target.mSavedMedicationsList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSavedMedicationsList'", RecyclerView.class);
        target.mHowItWorksBanner = Utils.findRequiredView(source, R.id.how_it_works_banner, "field 'mHowItWorksBanner'");
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'mBottomBar'");
        target.mBottombarButton = Utils.findRequiredView(source, R.id.bottombar_button, "field 'mBottombarButton'");
        target.mCartToolbar = Utils.findRequiredView(source, R.id.cart_toolbar, "field 'mCartToolbar'");
        target.mCartToolbarPrice = Utils.findRequiredViewAsType(source, R.id.cart_price, "field 'mCartToolbarPrice'", TextView.class);
        target.mCartToolbarText = Utils.findRequiredViewAsType(source, R.id.cart_items, "field 'mCartToolbarText'", TextView.class);
        target.mCloseCart = Utils.findRequiredView(source, R.id.close_cart, "field 'mCloseCart'");
    }

    @Override public void unbind()
    {
        // nothing to release
    }

}
