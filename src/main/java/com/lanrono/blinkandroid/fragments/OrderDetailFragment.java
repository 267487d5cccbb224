/*
 * Shows one AccountOrder, read from the fragment arguments, as a RecyclerView list: a header row,
 * one row per medication, then a totals block. It also lets the user cancel a pending medication.
 * getCursor builds the list and the inner OrderDetailAdapter binds it, with the header and totals
 * rows reading mOrder directly. Cancelling runs in steps: the row's cancel button records the
 * medication in cancelDrugId and mMedicationCancelled and opens CancelConfirmDialog. Its
 * confirmation event shows a progress dialog and calls cancelPurchase, and the result event saves
 * the new state and reports it through showDialog, whose OK button rebuilds the list.
 */
package com.lanrono.blinkandroid.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.db.models.AccountOrderMedication;
import com.lanrono.blinkandroid.db.models.CardPaymentsRefund;
import com.lanrono.blinkandroid.dialogs.CancelConfirmDialog;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.purchase.CancelPurchaseServiceAction;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.NumberUtil;
import com.lanrono.blinkandroid.util.PaymentUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.CouponView;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays order details for an order.
 */
public class OrderDetailFragment extends BaseFragment {

  /**
   * Row kinds used both as OrderDetailItemWrapper.type and as adapter view types, so each value
   * picks one layout and one holder class in onCreateViewHolder.
   */
  public static final int TYPE_DETAIL_HEADER = 0;
  public static final int TYPE_MEDICATION = 1;
  public static final int TYPE_TOTAL_PAYMENT_BLOCK = 2;

  /**
   * Argument key for the Parcelable AccountOrder. OrderHistoryFragment puts the order into its
   * intent under this key, and onActivityCreated reads it back from getArguments().
   */
  public static final String EXTRA_ORDER = "key_order";
  RecyclerView mRecyclerView;
  OrderDetailAdapter mAdapter;
  AccountOrder mOrder;
  private PromptDialogFragment mDialog;
  /**
   * Set from the tapped medication's ampId just before the confirmation dialog opens, and sent
   * with the cancel request when the confirmation event arrives.
   */
  private String cancelDrugId = "";
  /**
   * The medication from that same tap; after a successful cancel its status becomes "cancelled"
   * and it is saved.
   */
  private AccountOrderMedication mMedicationCancelled;
  /**
   * Progress spinner, created on the first confirmation and reused after that; dismissed when the
   * cancel result arrives.
   */
  private ProgressDialog dialog;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registers this fragment with the session listener that BaseFragment adds to the controller
    // in onResume and removes in onPause.
    mAppSessionListener.register(this);
    // mOrder must be set before getCursor runs, since getCursor reads its medications;
    // onCreateView has already created mAdapter by this point in the lifecycle.
    mOrder = getArguments().getParcelable(EXTRA_ORDER);
    mAdapter.swapCursor(getCursor());
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_order_details, container, false);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new OrderDetailAdapter();
    mRecyclerView.setAdapter(mAdapter);
    return view;
  }

  /**
   * Flattens the order into rows: one header, one TYPE_MEDICATION row per medication in list
   * order, then one totals block. For an order with two medications this gives four rows, with the
   * medications at positions 1 and 2. An order with none still gives the header and totals.
   */
  public List<OrderDetailItemWrapper> getCursor() {
    List<OrderDetailItemWrapper> data = new ArrayList<>();
    data.add(new OrderDetailItemWrapper(TYPE_DETAIL_HEADER));
    List<AccountOrderMedication> medications = mOrder.getMedications();
    for (AccountOrderMedication medication : medications) {
      data.add(new OrderDetailItemWrapper(medication, TYPE_MEDICATION));
    }
    data.add(new OrderDetailItemWrapper(TYPE_TOTAL_PAYMENT_BLOCK));
    return data;
  }

  /**
   * Reached once the user confirms in CancelConfirmDialog. It shows an indeterminate spinner, then
   * asks the purchase component to cancel the medication whose ampId was stored when its cancel
   * button was tapped.
   */
  public void onEventMainThread(CancelConfirmDialog.OnCancelConfirmedEvent event) {
    if (dialog == null) {
      dialog = new ProgressDialog(getActivity());
    }
    dialog.setMessage(getText(R.string.cancel_purchase_spinner));
    dialog.setIndeterminate(true);
    dialog.show();
    MedicationComponent.PURCHASE.cancelPurchase(mAppController, cancelDrugId);
  }

  /**
   * Handles the cancel result, where only status 200 counts as success. On success, if a purchase
   * came back, the purchase is marked completed and saved, and the stored medication is set to
   * "cancelled" and saved so its status text changes on the next bind. Any other status shows an
   * error whose OK leaves the list untouched.
   */
  public void onEventMainThread(CancelPurchaseServiceAction.onCancelPurchaseEvent event) {
    dialog.dismiss();
    if (event.sn.statusCode == HttpURLConnection.HTTP_OK) {// success
      if (event.accountPurchase != null) {
        event.accountPurchase.isCompleted = true;
        event.accountPurchase.save();
        // update AccountMedication
        mMedicationCancelled.status = "cancelled";
        mMedicationCancelled.save();
      }
      // The success dialog has no positive button and puts OK in the negative slot; passing true
      // makes that OK dismiss the dialog and rebuild the rows from mOrder.
      showDialog(R.string.cancel_purchase_complete_title, R.string.cancel_purchase_complete_body, -1,
          R.string.ok, true);
    } else {
      // failed
      showDialog(R.string.error, R.string.cancel_purchase_fail_body, -1, R.string.ok, false);
    }

  }

  /**
   * @param title Title of the dialog
   * @param message Body of the dialog
   * @param positiveButton id of positive button, -1 to leave it out of the dialog
   * @param negativeButton id of negative button (clicking will dismiss the dialog), -1 to leave it
   * out of the dialog
   */
  public void showDialog(int title, int message, int positiveButton, int negativeButton,
      final boolean shouldDismissView) {
    // One PromptDialogFragment is created lazily and reused for every call; removeAllItems is
    // called on it before the new title, message and buttons are set.
    if (mDialog == null) {
      mDialog = PromptDialogFragment.newInstance(345309);
    }
    mDialog.removeAllItems();
    mDialog.setTitle(title);
    mDialog.setMessage(message);
    // -1 means no such button, as the Javadoc states; shouldDismissView is read only by the
    // listener below.
    if (positiveButton != -1) {
      mDialog.setPositiveButton(positiveButton);
    }
    if (negativeButton != -1) {
      mDialog.setNegativeButton(negativeButton);
    }
    // The listener is replaced on each call. Only the negative button acts, and only when
    // shouldDismissView is true: it dismisses the dialog and swaps in a fresh getCursor() list so
    // the rows rebind with their current status.
    mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
      @Override
      public void onDialogDone(DialogInterface dialog, int id, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE && shouldDismissView) {
          mDialog.dismiss();
          mAdapter.swapCursor(getCursor());
        }
      }
    });
    // Skips show() if the dialog is already added or the fragment has no activity. It uses the
    // platform fragment manager, while the cancel confirmation uses the support one.
    if (!mDialog.isAdded()) {
      Activity activty = getActivity();
      if (activty != null) {
        mDialog.show(activty.getFragmentManager());
      }
    }
  }

  /**
   * One list row. type is a TYPE_ constant, and accountOrderMedication is set only by the
   * two-argument constructor, which getCursor uses just for TYPE_MEDICATION rows.
   */
  public class OrderDetailItemWrapper {
    public AccountOrderMedication accountOrderMedication;
    public int type;

    public OrderDetailItemWrapper(int type) {
      this.type = type;
    }

    public OrderDetailItemWrapper(AccountOrderMedication accountOrderMedication, int type) {
      this.accountOrderMedication = accountOrderMedication;
      this.type = type;
    }
  }

  /**
   * Binds the rows from getCursor. mData is null until the first swapCursor, and the adapter
   * reports zero items until then.
   */
  public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private List<OrderDetailItemWrapper> mData;

    /**
     * Replaces the whole list and redraws every row; no per-item change notices are sent.
     */
    public void swapCursor(List<OrderDetailItemWrapper> data) {
      this.mData = data;
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v;
      ViewHolder holder = null;
      // Each TYPE_ constant gets its own layout and holder, matching the casts in
      // onBindViewHolder.
      switch (viewType) {
        case TYPE_DETAIL_HEADER:
          v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.list_item_order_header, parent, false);
          holder = new HeaderViewHolder(v);
          break;
        case TYPE_MEDICATION:
          v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.list_item_order_medication, parent, false);
          holder = new MedicationRowViewHolder(v);
          break;
        case TYPE_TOTAL_PAYMENT_BLOCK:
          v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.list_item_order_total_payment_block, parent, false);
          holder = new TotalPaymentViewHolder(v);
          break;
      }
      return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // Dispatches on the holder's type, which came from getItemViewType for this position. The
      // header and totals read mOrder directly; only medication rows read from mData.
      int viewType = holder.getItemViewType();
      switch (viewType) {
        case TYPE_DETAIL_HEADER:
          HeaderViewHolder vh = (HeaderViewHolder) holder;
          vh.orderId.setText(mOrder.accountOrderId);
          break;
        case TYPE_MEDICATION:
          MedicationRowViewHolder medHolder = (MedicationRowViewHolder) holder;
          // Final because the cancel click listener set in updateMedicationStatus uses it later.
          final AccountOrderMedication medication = mData.get(position).accountOrderMedication;
          medHolder.medName.setText(MedicationUtil.getMedicationTitle(medication));
          medHolder.medDosage.setText(MedicationUtil.getMedicationSubtitleString(medication));
          medHolder.price.setText(medication.price);
          medHolder.couponView.setCouponsObjects(medication.getCoupons(), 0);
          updateMedicationStatus(medication, medHolder.status, medHolder.cancel);
          break;
        case TYPE_TOTAL_PAYMENT_BLOCK:
          TotalPaymentViewHolder totalHolder = (TotalPaymentViewHolder) holder;
          // Both branches set visibility so a reused holder does not keep earlier state; amounts
          // that NumberUtil treats as zero hide the wallet and rounding rows.
          if (NumberUtil.isZeroAmount(mOrder.walletChargeAmount)) {
            totalHolder.walletHolder.setVisibility(View.GONE);
          } else {
            totalHolder.walletHolder.setVisibility(View.VISIBLE);
            totalHolder.walletText.setText(mOrder.walletChargeAmount);
          }
          if (NumberUtil.isZeroAmount(mOrder.droppedPaymentAmount)) {
            totalHolder.roundingHolder.setVisibility(View.GONE);
          } else {
            totalHolder.roundingHolder.setVisibility(View.VISIBLE);
            totalHolder.roundingText.setText(mOrder.droppedPaymentAmount);

            // Tapping the rounding row opens a separate PromptDialogFragment that explains the
            // rounding, with a single Done button.
            totalHolder.roundingHolder.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                PromptDialogFragment f =
                    PromptDialogFragment.newInstance(539);
                f.setTitle(R.string.rounding_down);
                f.setMessage(R.string.rounding_down_dialog_text);
                f.setPositiveButton(R.string.done);
                if (!f.isAdded()) {
                  f.show(getActivity().getFragmentManager());
                }
              }
            });
          }

          totalHolder.subtotalText.setText(mOrder.subtotal);
          totalHolder.totalText.setText(mOrder.total);
          // The coupon text colour is set before the coupons are passed in.
          totalHolder.couponView.setTextColor(
              ContextCompat.getColor(getActivity(), R.color.bk_gray));
          totalHolder.couponView.setCouponsObjects(mOrder.getCoupons(), 0);
          List<CardPaymentsRefund> cardPaymentsRefundList = mOrder.getCardsPaymentsRefunds();
          // With a null or empty refund list, the card row and its shadow are hidden. Otherwise
          // only the first entry's brand image and last four digits are shown.
          if (cardPaymentsRefundList == null || cardPaymentsRefundList.size() <= 0) {
            totalHolder.paymentMethodRow.setVisibility(View.GONE);
            totalHolder.paymentShadow.setVisibility(View.GONE);
          } else {
            totalHolder.paymentMethodRow.setVisibility(View.VISIBLE);
            CardPaymentsRefund cardPaymentsRefund = mOrder.getCardsPaymentsRefunds().get(0);
            // A masking prefix is followed by the stored last four digits.
            totalHolder.cardNumber.setText("\u2022\u2022\u2022\u2022 " + cardPaymentsRefund.last4);
            PaymentUtils
                .setCardImage(getActivity(), cardPaymentsRefund.brand, totalHolder.cardImage);
          }
          break;
      }
    }

    /**
     * Maps the medication's state to status text. Checks run in the order pending, cancelled,
     * completed, refunded; the first true one wins, and none gives empty text. Only pending rows
     * show the cancel button, and every other state hides it explicitly for recycled holders.
     */
    private void updateMedicationStatus(final AccountOrderMedication accountOrderMedication,
        TextView statusText, View cancelButton) {
      boolean enableCancel = false;
      if (accountOrderMedication.isPending()) {
        statusText.setText(R.string.order_status_ready_for_pickup);
        enableCancel = true;
      } else if (accountOrderMedication.isCancelled()) {
        statusText.setText(R.string.order_status_cancelled);
      } else if (accountOrderMedication.isCompleted()) {
        statusText.setText(R.string.order_status_completed);
      } else if (accountOrderMedication.isRefunded()) {
        statusText.setText(R.string.order_status_refunded);
      } else {
        statusText.setText("");
      }

      if (enableCancel) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TrackingUtils.trackEvent("Order Details Cancel Clicked");
            // Confirms if they want to cancel.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // An earlier fragment tagged "dialog" is removed in the same transaction so only one
            // confirmation is open; the transaction goes on the back stack, so Back closes it.
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
              ft.remove(prev);
            }
            ft.addToBackStack(null);
            // Stores the target before the dialog opens, because the confirmation handler above
            // does not read its event and relies on these two fields.
            cancelDrugId = accountOrderMedication.ampId;
            mMedicationCancelled = accountOrderMedication;
            CancelConfirmDialog.newInstance("Order Details").show(ft, "dialog");
          }
        });
      } else {
        cancelButton.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemViewType(int position) {
      // mData is null only while the item count is zero, so the header fallback is just a default.
      return mData == null ? TYPE_DETAIL_HEADER : mData.get(position).type;
    }

    @Override
    public int getItemCount() {
      return mData == null ? 0 : mData.size();
    }

    /**
     * Common base so onCreateViewHolder can return any of the three row holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
      public ViewHolder(View view) {
        super(view);
      }
    }

    public class HeaderViewHolder extends ViewHolder {

      public final TextView orderId;

      public HeaderViewHolder(View view) {
        super(view);
        orderId = (TextView) view.findViewById(R.id.title);
      }
    }

    public class MedicationRowViewHolder extends ViewHolder {

      /**
       * View lookups happen once per holder, so binding only sets values.
       */
      final TextView medName;
      final TextView medDosage;
      final TextView price;
      final TextView status;
      final View cancel;
      final CouponView couponView;

      public MedicationRowViewHolder(View view) {
        super(view);
        medName = (TextView) view.findViewById(R.id.title);
        medDosage = (TextView) view.findViewById(R.id.description);
        price = (TextView) view.findViewById(R.id.price);
        status = (TextView) view.findViewById(R.id.status);
        cancel = view.findViewById(R.id.cancel);
        couponView = (CouponView) view.findViewById(R.id.coupon_view);
      }
    }

    public class TotalPaymentViewHolder extends ViewHolder {

      final View walletHolder;
      final View roundingHolder;
      final TextView walletText;
      final TextView roundingText;
      final TextView subtotalText;
      final TextView totalText;
      final CouponView couponView;
      final ImageView cardImage;
      final TextView cardNumber;
      final View paymentMethodRow;
      final View paymentShadow;

      public TotalPaymentViewHolder(View view) {
        super(view);
        walletHolder = view.findViewById(R.id.wallet_subtotal_holder);
        roundingHolder = view.findViewById(R.id.rounding_subtotal_holder);
        walletText = (TextView) view.findViewById(R.id.wallet_subtotal_price);
        roundingText = (TextView) view.findViewById(R.id.rounding_subtotal_price);
        // In the totals layout the subtotal lives in the view with id price.
        subtotalText = (TextView) view.findViewById(R.id.price);
        totalText = (TextView) view.findViewById(R.id.total);
        couponView = (CouponView) view.findViewById(R.id.coupon_view);
        cardImage = (ImageView) view.findViewById(R.id.credit_card_image);
        cardNumber = (TextView) view.findViewById(R.id.card_info);
        paymentMethodRow = view.findViewById(R.id.payment_method_row);
        paymentShadow = view.findViewById(R.id.payment_shadow_container);
      }
    }
  }
}
