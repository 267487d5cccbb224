/*
 * Attaches the map search screen's views to the activity's fields by id: zip and name inputs, the
 * list toggle bar, the list drawer, the search bar container, the refresh button, the my-location
 * control, a text label and the results list.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PharmacySearchMapActivity_ViewBinding extends BaseActivity_ViewBinding {

    public PharmacySearchMapActivity_ViewBinding(final PharmacySearchMapActivity target,
                                                 final View source) {
        // The base activity binding runs first, so this one only adds the map screen's own views.
        super(target, source);

        target.mZipText = Utils.findRequiredViewAsType(source, R.id.zip_text, "field 'mZipText'", TextView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
        // The list toggle is bound to the bottom bar as a plain View, so callers can only use View
        // methods on it.
        target.mShowInList = Utils.findRequiredView(source, R.id.bottombar, "field 'mShowInList'");
        target.mListDrawer = Utils.findRequiredView(source, R.id.holder, "field 'mListDrawer'");
        target.mSearchBarsHolder = Utils.findRequiredView(source, R.id.search_holder, "field 'mSearchBarsHolder'");
        // The floating action button is the view with the refresh id; subclasses hide or show it
        // with the search controls.
        target.mFAB = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mFAB'", FloatingActionButton.class);
        target.mMyLocation = Utils.findRequiredView(source, R.id.my_location, "field 'mMyLocation'");
        target.mShowText = Utils.findRequiredViewAsType(source, R.id.show_text, "field 'mShowText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }
}
