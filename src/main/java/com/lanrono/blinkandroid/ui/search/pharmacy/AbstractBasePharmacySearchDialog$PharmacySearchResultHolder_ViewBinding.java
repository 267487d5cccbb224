/*
 * Binds the pharmacy result row's logo view on top of the views the simple result row binding
 * already attaches.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter$SimpleSearchResultHolder_ViewBinding;

public class AbstractBasePharmacySearchDialog$PharmacySearchResultHolder_ViewBinding
        extends BaseSearchResultAdapter$SimpleSearchResultHolder_ViewBinding {

    public AbstractBasePharmacySearchDialog$PharmacySearchResultHolder_ViewBinding(
            final AbstractBasePharmacySearchDialog.PharmacySearchResultHolder target, final View source) {
        super(target, source);

        // findRequiredViewAsType fails when the row layout lacks an R.id.image view or it is not
        // an ImageView, so pharmacy rows need a layout that has one.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.image, "field 'mLogo'", ImageView.class);
    }
}
