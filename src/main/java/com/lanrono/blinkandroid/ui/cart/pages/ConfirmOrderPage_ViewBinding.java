/*
 * Binds ConfirmOrderPage's list and its two progress overlays from the inflated view after the
 * base class binds the shared wizard views; a missing required id throws with the field name in
 * the message.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ConfirmOrderPage_ViewBinding extends BaseWizardPage_ViewBinding
{
	public ConfirmOrderPage_ViewBinding(ConfirmOrderPage pageView, View view)
	{
		super(pageView, view);

		pageView.mCartRecycler = Utils
				.findRequiredViewAsType(view, R.id.recycler_view, "field 'mCartRecycler'", RecyclerView.class);
		pageView.mProgressWrapper = Utils.findRequiredView(view, R.id.progress_wrapper, "field 'mProgressWrapper'");
		pageView.mTranslucentProgressWrapper = Utils.findRequiredView(view, R.id.translucent_progress_wrapper, "field 'mTranslucentProgressWrapper'");
	}
}
