/*
 * Binds DeliveryAddressPage's address view and its header and description text views after the
 * base class binds the common wizard views.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;
import com.lanrono.blinkandroid.widgets.views.useradress.UserAddressView;

public final class DeliveryAddressPage_ViewBinding extends BaseWizardPage_ViewBinding {
	public DeliveryAddressPage_ViewBinding(DeliveryAddressPage target, View source) {
		super(target, source);

		// Each lookup also checks the view's class, failing when the id is absent or the view has
		// another type.
		target.mAddressView = Utils.findRequiredViewAsType(source, R.id.delivery_address_view, "field 'mAddressView'", UserAddressView.class);
		target.mHeader = Utils.findRequiredViewAsType(source, R.id.address_header, "field 'mHeader'", TextView.class);
		target.mDescrption = Utils.findRequiredViewAsType(source, R.id.address_description, "field 'mDescrption'", TextView.class);
	}
}
