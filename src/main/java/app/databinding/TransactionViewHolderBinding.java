/*
 * Declares the transaction row's views and the TransactionItem.TransactionRow they are bound from.
 * The views are an action icon and texts for the date, price, store and transaction id.
 * setViewModel is left to a subclass. The bind methods attach a binding to a row view already
 * inflated from viewholder_transaction, and the one-argument form passes the default binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import app.transactions.TransactionItem;

public abstract class TransactionViewHolderBinding extends ViewDataBinding {

    // variables
    protected TransactionItem.TransactionRow mViewModel;

    // views
    public final ImageView actionIcon;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView storeText;
    public final TextView transactionIdText;

    protected TransactionViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionIcon
        , android.widget.TextView dateText
        , android.widget.TextView priceText
        , android.widget.TextView storeText
        , android.widget.TextView transactionIdText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.dateText = dateText;
        this.priceText = priceText;
        this.storeText = storeText;
        this.transactionIdText = transactionIdText;
    }
    public abstract void setViewModel(TransactionItem.TransactionRow ViewModel);
    public TransactionItem.TransactionRow getViewModel() {
        // Returns mViewModel, which is null until a subclass stores a row.
        return mViewModel;
    }
    // Methods
    public static TransactionViewHolderBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransactionViewHolderBinding bind(View view, Object component) {
        // Gets the binding for an existing view; the cast assumes the view came from
        // viewholder_transaction.
        return (TransactionViewHolderBinding)bind(component, view, R.layout.viewholder_transaction);
    }
}
