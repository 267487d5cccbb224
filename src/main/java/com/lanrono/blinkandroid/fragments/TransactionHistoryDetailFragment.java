/*
 * Shows the details of one purchase and lets the user cancel it while it is not completed. The
 * purchase id comes from the arguments in onActivityCreated, each onResume asks the database for
 * that record asynchronously, and the inner listener fills the views when the result event
 * arrives. Pressing cancel opens a confirmation dialog whose confirmed event calls
 * cancelTransaction, which shows a spinner and sends the request. The response event dismisses the
 * spinner, marks and saves the purchase as completed on status 200, and shows a result dialog
 * through the shared showDialog.
 */
package com.lanrono.blinkandroid.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseSingleFragmentActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.dialogs.CancelConfirmDialog;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.accountpurchase.GetAccountPurchaseByIdFromDbServiceAction;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.purchase.CancelPurchaseServiceAction;
import com.lanrono.blinkandroid.util.NumberUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionHistoryDetailFragment extends BaseFragment {

    private static final int DIALOG_CONFIRM = 10;
    private static final int DIALOG_PROGRESS_ID = 1;
    private View mRootView;
    /**
     * Progress spinner, created lazily by cancelTransaction and dismissed when the cancel response
     * arrives.
     */
    private ProgressDialog dialog;
    private TextView mPrice;
    private TextView mDate;
    private TextView mDosage;
    private TextView mForm;
    private TextView mQuantity;
    private View mCancel;
    private PromptDialogFragment mDialog;
    /**
     * Argument key under which callers must put the purchase id string; onActivityCreated reads it
     * unchecked.
     */
    public static final String EXTRA_ID = "extra_id";
    private String mId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inner listener is registered instead of the fragment, so the events below go to its
        // onEventMainThread methods.
        mAppSessionListener.register(new TransactionHistoryDetailEventListener());
        mId = getArguments().getString(EXTRA_ID);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen reloads the record; mId was already
        // set by onActivityCreated, which comes first.
        super.onResume();
        //fetch latest data from db
        DatabaseComponent.ACCOUNT_PURCHASES.findByIdAsync(mAppController, mId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_transaction_history_details, container, false);
        mPrice = (TextView) mRootView.findViewById(R.id.price);
        mDate = (TextView) mRootView.findViewById(R.id.date);
        mDosage = (TextView) mRootView.findViewById(R.id.dosage);
        mForm = (TextView) mRootView.findViewById(R.id.form);
        mQuantity = (TextView) mRootView.findViewById(R.id.quantity);
        mCancel = mRootView.findViewById(R.id.cancel_purchase);
        // The click removes any fragment tagged "dialog" and adds the new one in the same
        // transaction, so only one confirmation exists at a time, and the back-stack entry lets
        // Back dismiss it.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Transaction History Cancel Clicked");
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Create and show the dialog.
                CancelConfirmDialog.newInstance("Transaction History").show(ft, "dialog");
            }
        });
        // INVISIBLE keeps the button's space in the layout; the load event reveals it only for a
        // purchase that is not completed.
        mCancel.setVisibility(View.INVISIBLE);
        return mRootView;
    }

    /**
     * Shows the indeterminate spinner first, then sends the cancel request; the spinner stays up
     * until the response event dismisses it.
     */
    public void cancelTransaction() {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
        }
        dialog.setMessage(getText(R.string.cancel_purchase_spinner));
        dialog.setIndeterminate(true);
        dialog.show();
        MedicationComponent.PURCHASE.cancelPurchase(mAppController, mId);
    }

    public class TransactionHistoryDetailEventListener {
        /**
         * Last record loaded, kept so a successful cancel can mark it completed; it stays null
         * until a load event with a purchase arrives.
         */
        AccountPurchase mPurchase;

        public void onEventMainThread(GetAccountPurchaseByIdFromDbServiceAction.GetAccountPurchaseByIdFromDbServiceEvent event) {
            // A null purchase in the event leaves every view and mPurchase unchanged.
            if (event.purchase != null) {
                mPurchase = event.purchase;
                final AccountPurchase purchase = event.purchase;
                ((BaseSingleFragmentActivity) getActivity()).getGoodToolBar().setTitle(purchase.name);
                mPrice.setText(purchase.amount);
                mForm.setText(purchase.dosageForm);
                // Strength and unit are joined with no space, so "500" and "mg" show as "500mg".
                mDosage.setText(purchase.strength + purchase.strengthUom);
                mQuantity.setText(NumberUtil.getFormattedNumber(purchase.quantity.doubleValue()) + " " + purchase.dosageForm);
                if (!purchase.isCompleted) {
                    mCancel.setVisibility(View.VISIBLE);
                }
                // createdOn must match yyyy-MM-dd'T'HH:mm:ss and is shown as MM/dd/yyyy. A value
                // that fails to parse leaves date null and the date text unchanged, while a
                // missing value shows the current date.
                SimpleDateFormat mParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                SimpleDateFormat mFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                Date date = null;
                if (purchase.createdOn != null) {
                    try {
                        date = mParser.parse(purchase.createdOn);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    date = new Date();
                }
                if (date != null) {
                    mDate.setText(mFormatter.format(date));
                }
            }
        }

        public void onEventMainThread(CancelPurchaseServiceAction.onCancelPurchaseEvent event) {
            // The spinner is dismissed before the status is checked; it exists only if
            // cancelTransaction ran before this response.
            dialog.dismiss();
            // Only status 200 counts as success, so any other code, such as 500, shows the error
            // dialog and leaves the purchase unchanged.
            if (event.sn.statusCode == 200) {
                if (mPurchase != null) {
                    mPurchase.isCompleted = true;
                    mPurchase.save();
                }
                // Positive -1 leaves only an OK negative button, and with shouldDismissView true
                // pressing it goes back from this screen; the error dialog passes false, so OK
                // just closes it.
                showDialog(R.string.cancel_purchase_complete_title, R.string.cancel_purchase_complete_body, -1, R.string.ok, true);
            } else {
                showDialog(R.string.error, R.string.cancel_purchase_fail_body, -1, R.string.ok, false);
            }
        }

        /**
         * Cancelling starts only after the user confirms in CancelConfirmDialog.
         */
        public void onEventMainThread(CancelConfirmDialog.OnCancelConfirmedEvent event) {
            cancelTransaction();
        }
    }

    /**
     * Configures and shows the shared dialog, leaving out any button whose id is -1. A positive
     * answer calls cancelTransaction, and a negative answer goes back only when shouldDismissView
     * is true.
     */
    public void showDialog(final @StringRes int title, final @StringRes int message, final @StringRes int positiveButton,
                           final @StringRes int negativeButton, final boolean shouldDismissView) {
        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(DIALOG_CONFIRM);
        }
        mDialog.removeAllItems();
        mDialog.setTitle(title);
        mDialog.setMessage(message);
        if (positiveButton != -1) {
            mDialog.setPositiveButton(positiveButton);
        }
        if (negativeButton != -1) {
            mDialog.setNegativeButton(negativeButton);
        }
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    cancelTransaction();
                } else if (which == DialogInterface.BUTTON_NEGATIVE && shouldDismissView) {
                    getActivity().onBackPressed();
                }
            }
        });
        // getActivity can be null while the fragment is detached, for example when a response
        // event arrives late, so the dialog is shown only when an activity is present.
        if (!mDialog.isAdded()) {
            final Activity activty = getActivity();
            if (activty != null)
                mDialog.show(activty.getFragmentManager());
        }
    }
}
