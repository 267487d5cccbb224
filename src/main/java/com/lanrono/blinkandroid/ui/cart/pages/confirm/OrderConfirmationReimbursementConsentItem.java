/*
 * Shows a reimbursement consent row in the order confirmation list, with a message taken from the
 * cart manager and a check box whose changes go to the presenter. The adapter creates the holder
 * from the layout given by getLayoutRes, and bindViewHolder then sets the text and wires the
 * listener.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationReimbursementConsentItem
    extends BaseOrderConfirmationItem<OrderConfirmationReimbursementConsentItem.ConsentHolder> {

    public class ConsentHolder extends BaseItemViewHolder {
        @BindView(R.id.text)
        TextView mText;

        @BindView(R.id.checkbox)
        CheckBox mCheckBox;

        public ConsentHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }


    /**
     * Source of the consent message, read again on each bind rather than copied at construction.
     */
    private CartManager consent;

    public OrderConfirmationReimbursementConsentItem(ConfirmOrderPresenter page, CartManager consent) {
        super(page);
        this.consent = consent;
    }

    @Override
    public ConsentHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ConsentHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ConsentHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);

        // A null or empty message leaves the text view's current text in place.
        if (!TextUtils.isEmpty(consent.getReimbursementConsentMessage())) {
            holder.mText.setText(consent.getReimbursementConsentMessage());
        }

        // Only changes are reported: the listener passes the new checked state, but bind never
        // sets the box's state itself.
        holder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.onReimbursementConsentChanged(isChecked));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_agreements_checkbox;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }
}
