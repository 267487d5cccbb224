/*
 * Shows one order as a RecyclerView list made of a header row with the order id, one row per order
 * item, and a closing payment block. In onActivityCreated the order is read from
 * InFlightOrderStore. If any stored item is priced as delivery, a delivery summary is requested
 * before the list is built; refreshItems then prepares the order and hands the rows from
 * buildItems to the adapter. For each item row, bindMedicationItem picks a refund label state and
 * a cancel-button placement from the item's prescription data and status. The order field is
 * shared by the callbacks and the adapter and must be set before any row is built or bound.
 */
package com.lanrono.blinkandroid.ui.order;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.OrderItemStatusType;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.model.entity.CancelPurchaseResponse;
import com.lanrono.blinkandroid.db.model.entity.Coupon2;
import com.lanrono.blinkandroid.db.model.entity.CreditCard2;
import com.lanrono.blinkandroid.db.model.entity.MedicationInfo;
import com.lanrono.blinkandroid.db.model.entity.Order;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.data.InFlightOrderStore;
import com.lanrono.blinkandroid.data.SessionManager;
import com.lanrono.blinkandroid.util.OrderItemsHelper;
import com.lanrono.blinkandroid.util.CardBrandIcons;
import com.lanrono.blinkandroid.ui.base.BaseFragment;
import com.lanrono.blinkandroid.ui.misc.CancelConfirmDialog;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;
import com.lanrono.blinkandroid.widgets.V2CouponView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment {
  /**
   * The same key is used for the intent extra read by OrderDetailActivity and for this fragment's
   * argument, so both sides must keep using this constant.
   */
  public static final String KEY_ORDER = "key_order";
  public static final String DIALOG_TAG = "orderdialog";
  /**
   * Passed to PromptDialogFragment.newInstance, and it comes back as the id argument of the option
   * click listener.
   */
  private final static int PROMPT_ID = 345309;
  private ProgressBar progressBar;
  RecyclerView recyclerView;
  OrderItemsAdapter adapter;
  private InFlightOrderStore orderRepository;
  private ApiFactory purchaseRepository;
  /**
   * Null until the getOrder callback runs; buildItems and onBindViewHolder read it without a null
   * check, so they must not run earlier.
   */
  private Order order;
  private ProgressDialog progressDialog;
  /**
   * Created once and reused for every prompt; showPrompt resets it before each use.
   */
  private PromptDialogFragment promptDialog;

  /**
   * The adapter starts with no list, so getItemCount returns 0 and the RecyclerView stays empty
   * until refreshItems supplies rows.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_order_details, container, false);

    progressBar = (ProgressBar) rootView.findViewById(R.id.progress);

    recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new OrderItemsAdapter();
    recyclerView.setAdapter(adapter);
    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    FragmentBinder.bind(this);

    purchaseRepository = ApiFactory.getInstance();

    orderRepository = InFlightOrderStore.getInstance();

    // Requires arguments holding the order id, as set up by OrderDetailActivity.createFragment.
    String orderId = getArguments().getString(KEY_ORDER);
    String userId = SessionManager.getInstance().getUserId();

    // The spinner stays up until refreshItems hides it in one of the callbacks below.
    progressBar.setVisibility(View.VISIBLE);
    orderRepository.getOrder(userId, orderId)
        .a(order -> {
          this.order = order;

          // This check reads the items from DbHelper synchronously on the same thread that runs
          // the callback.
          boolean needToLookupDeliverySummary = isNeedToLookupDeliverySummary(orderId);

          // The summary value is not used: both the success and the error callback just rebuild
          // the list, so a failed summary request still shows the order.
          if (needToLookupDeliverySummary) {
            purchaseRepository.getDeliverySummary(orderId)
                .a(summary -> refreshItems(),
                    e -> {
                  refreshItems();
                });
          }
          else {
            refreshItems();
          }
            }

        );
  }

  /**
   * Scans the stored items for this order and stops at the first one with the delivery price
   * category. For example, items priced [pickup, delivery, pickup] return true after the second
   * item, and an order with no stored items returns false.
   */
  private boolean isNeedToLookupDeliverySummary(String orderId) {
    boolean isNeedToLookupDeliverySummary = false;

    List<CancelPurchaseResponse> orderItems = DbHelper.getOrderItems(orderId);
    for (CancelPurchaseResponse orderItem : orderItems) {
      if (orderItem.getPriceCategory() == PriceCategory.delivery) {
        isNeedToLookupDeliverySummary = true;
        break;
      }
    }
    return isNeedToLookupDeliverySummary;
  }

  private void refreshItems() {
    // Hiding the spinner here covers all three callers: the delivery-summary success, its failure,
    // and the path with no lookup.
    progressBar.setVisibility(View.GONE);
    // prepareOrder runs before buildItems so that the rows are built from the prepared order.
    OrderItemsHelper.prepareOrder(order);
    adapter.setItems(buildItems());
  }

  /**
   * Returns view type 0 first, then one type-1 row per item in the order given by
   * OrderItemsHelper.sortItems, then view type 2. For example, an order with two items gives four
   * rows: header, item, item, payment block. These numbers must match the cases in
   * onCreateViewHolder and onBindViewHolder.
   */
  public List<OrderDisplayItem> buildItems() {
    List<OrderDisplayItem> list = new ArrayList<>();

    list.add(new OrderDisplayItem(0));

    List<CancelPurchaseResponse> items = OrderItemsHelper.sortItems(DbHelper.getOrderItems(order.getId()));

    for (CancelPurchaseResponse item : items) {
      list.add(new OrderDisplayItem(item, 1));
    }

    list.add(new OrderDisplayItem(2));
    return list;
  }

  private void cancelPurchase(final String orderId, final String orderItemId) {
    // The progress dialog is created lazily and kept for later cancellations.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getActivity());
    }
    progressDialog.setMessage(getText(R.string.cancel_purchase_spinner));
    progressDialog.setIndeterminate(true);
    progressDialog.show();

    // Both outcomes dismiss the spinner first. A success prompt is shown with refreshOrderOnOk
    // true, so its OK button rebuilds the list; the failure prompt only offers OK.
    purchaseRepository.cancelPurchase(orderId, orderItemId)
        .a(response -> {
          progressDialog.dismiss();
          // Passing -1 as the positive button leaves it unset, so OK is the negative button, which
          // is the one the click listener checks.
          showPrompt(R.string.cancel_purchase_complete_title, R.string.cancel_purchase_complete_body, -1,
              R.string.ok, true);
            },
            e -> {
              progressDialog.dismiss();
              showPrompt(R.string.error, R.string.cancel_purchase_fail_body,
                  -1, R.string.ok, false);
            }
        );
  }

  /**
   * Any button id of -1 means that button is not set. reset() runs first, so nothing from an
   * earlier prompt carries over into this one.
   */
  public void showPrompt(int titleId, int bodyId, int positiveButtonId, int negativeButtonId,
      final boolean refreshOrderOnOk) {
    if (promptDialog == null) {
      promptDialog = PromptDialogFragment.newInstance(PROMPT_ID);
    }
    promptDialog.reset();
    promptDialog.setTitle(titleId);
    promptDialog.setMessage(bodyId);
    if (positiveButtonId != -1) {
      promptDialog.setPositiveButton(positiveButtonId);
    }
    if (negativeButtonId != -1) {
      promptDialog.setNegativeButton(negativeButtonId);
    }

    // The listener is replaced on every call. It acts only on the negative button and only when
    // refreshOrderOnOk is true: it dismisses the prompt and rebuilds the rows from the order
    // already held, without reloading the order.
    promptDialog.setOptionClickListener((id, index, which) -> {
      if (which == DialogInterface.BUTTON_NEGATIVE && refreshOrderOnOk) {
        promptDialog.dismissPrompt();
        adapter.setItems(buildItems());
      }
    });

    // If the dialog is already showing, only its content is updated. When the fragment is
    // detached, getActivity() is null and no dialog is shown.
    if (!promptDialog.isAdded()) {
      FragmentActivity activity = (AppCompatActivity) getActivity();
      if (activity != null) {
        promptDialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
      }
    }
  }

  /**
   * One row of the list. The item field is null for the header (type 0) and the payment block
   * (type 2), so only type-1 rows may read it.
   */
  public class OrderDisplayItem {
    public CancelPurchaseResponse item;
    public int viewType;

    public OrderDisplayItem(CancelPurchaseResponse item, int viewType) {
      this.item = item;
      this.viewType = viewType;
    }

    public OrderDisplayItem(int viewType) {
      this.viewType = viewType;
    }
  }

  public class OrderItemsAdapter extends RecyclerView.Adapter<OrderItemsAdapter.BaseHolder> {
    private List<OrderDisplayItem> items;

    /**
     * Returns type 0 when no list has been set yet. In that state getItemCount is also 0, so this
     * branch is only a guard.
     */
    @Override public int getItemViewType(int position) {
      if (items == null) {
        return 0;
      } else {
        return items.get(position).viewType;
      }
    }

    public class BaseHolder extends RecyclerView.ViewHolder {
      public BaseHolder(View itemView) {
        super(itemView);
      }
    }

    public class HeaderHolder extends BaseHolder {
      public final TextView title;

      public HeaderHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
      }
    }

    /**
     * Holds one order item row. It keeps the bound CancelPurchaseResponse so the cancel listener
     * can act on whichever item the recycled holder shows at the moment.
     */
    public class MedicationHolder extends BaseHolder {
      final TextView title;
      final TextView description;
      final TextView price;
      final TextView cancelMedicationPurchase;
      final V2CouponView couponView;
      final Group consultationFields;
      final Group consultationCannotBeCanceledFields;
      final TextView consultationStatus;
      final TextView consultationPrice;
      final TextView cancelPurchase;
      final TextView medicationStatus;
      CancelPurchaseResponse item;

      public MedicationHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
        price = (TextView) itemView.findViewById(R.id.price);
        cancelMedicationPurchase = (TextView) itemView.findViewById(R.id.cancel_medication_purchase);
        couponView = (V2CouponView) itemView.findViewById(R.id.coupon_view);
        consultationFields = (Group) itemView.findViewById(R.id.consultationFields);
        consultationCannotBeCanceledFields = (Group) itemView.findViewById(R.id.consultationCannotBeCanceledFields);
        consultationPrice = (TextView) itemView.findViewById(R.id.consultation_price);
        itemView.findViewById(R.id.consultation_text);
        cancelPurchase = (TextView) itemView.findViewById(R.id.cancel_purchase);
        consultationStatus = (TextView) itemView.findViewById(R.id.consultation_status);
        medicationStatus = (TextView) itemView.findViewById(R.id.medication_status);
        setCancelClickListener();
      }

      //click listener for both the cancel medication purchase button and the cancel consultation button
      private void setCancelClickListener() {
        // Both cancel buttons share this one listener. It logs an analytics event, works with any
        // fragment tagged "dialog" in a new transaction, and passes this holder to
        // CancelDialogListener, so the holder's current item is what a confirmed cancel refers to.
        View.OnClickListener cancelClickListener = v -> {
          BlinkApplication.analytics().trackEvent("Order Details Cancel Clicked");

          FragmentManager fm = getActivity().getSupportFragmentManager();
          FragmentTransaction ft = fm.b();

          Fragment prevFrag = fm.b("dialog");
          if (prevFrag != null) {
            ft.a(prevFrag);
          }
          ft.a((String) null);

          CancelConfirmDialog.newInstance("Order Details")
              .a(OrderDetailFragment.this, new CancelDialogListener(this));
        };
        cancelMedicationPurchase.setOnClickListener(cancelClickListener);
        cancelPurchase.setOnClickListener(cancelClickListener);
      }

      /**
       * Called from bindMedicationItem on every bind, because recycled holders move between items.
       */
      public void setItem(CancelPurchaseResponse item) {
        this.item = item;
      }
    }

    public class PaymentBlockHolder extends BaseHolder {
      final View subtotalHolder;
      final View walletSubtotalHolder;
      final TextView walletSubtotalPrice;
      final TextView total;
      final V2CouponView couponView;
      final ImageView creditCardImage;
      final TextView cardInfo;
      final View paymentMethodRow;
      final View paymentShadowContainer;

      public PaymentBlockHolder(View itemView) {
        super(itemView);
        subtotalHolder = itemView.findViewById(R.id.subtotal_holder);
        walletSubtotalHolder = itemView.findViewById(R.id.wallet_subtotal_holder);
        walletSubtotalPrice = (TextView) itemView.findViewById(R.id.wallet_subtotal_price);
        total = (TextView) itemView.findViewById(R.id.total);
        couponView = (V2CouponView) itemView.findViewById(R.id.coupon_view);
        creditCardImage = (ImageView) itemView.findViewById(R.id.credit_card_image);
        cardInfo = (TextView) itemView.findViewById(R.id.card_info);
        paymentMethodRow = itemView.findViewById(R.id.payment_method_row);
        paymentShadowContainer = itemView.findViewById(R.id.payment_shadow_container);
      }
    }

    /**
     * Replaces the whole list and redraws every row; no per-row change notifications are sent.
     */
    public void setItems(List<OrderDisplayItem> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    @Override public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    /**
     * View types 0, 1 and 2 come from buildItems. Any other type falls through and returns null.
     */
    @Override public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (viewType) {
        case 0: {
          View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.list_item_order_header, parent, false);
          return new HeaderHolder(view);
        }
        case 1: {
          View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.list_item_order_medication, parent, false);
          return new MedicationHolder(view);
        }
        case 2: {
          View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.list_item_order_total_payment_block, parent, false);
          return new PaymentBlockHolder(view);
        }
      }

      return null;
    }

    @Override public void onBindViewHolder(BaseHolder holder, int position) {
      switch (holder.getItemViewType()) {
        case 0: {
          HeaderHolder hv = (HeaderHolder) holder;
          hv.title.setText(order.getId());
          break;
        }
        case 1: {
          MedicationHolder mv = (MedicationHolder) holder;
          CancelPurchaseResponse item = this.items.get(position).item;
          mv.title.setText(item.getTitle());
          mv.description.setText(item.getDescription());
          mv.price.setText(item.getPrice());
          // These visibility settings are provisional: bindMedicationItem runs afterwards and its
          // applyRefundState call sets consultationFields again. It also sets the
          // cannot-be-cancelled group for every state except none and completed, which keep the
          // value set here.
          if (item.getMedicationInfo() != null) {
            MedicationInfo consultation = item.getMedicationInfo();
            if (!TextUtils.isEmpty(consultation.getDescription())) {
              mv.consultationPrice.setText(consultation.getDescription());
              mv.consultationFields.setVisibility(View.VISIBLE);
              // A consultation counts as not refundable, so its cannot-be-cancelled group is
              // shown; for example isConsultation() true sets VISIBLE.
              boolean isConsultationRefundable = !consultation.isConsultation();
              mv.consultationCannotBeCanceledFields.setVisibility(
                  isConsultationRefundable ? View.GONE : View.VISIBLE);
            }
          }

          showCouponForItem(mv.couponView, item);

          bindMedicationItem(item, mv);
          break;
        }
        case 2: {
          PaymentBlockHolder pb = (PaymentBlockHolder) holder;
          Coupon2 coupon = order.getCoupon();

          // With no order coupon, the wallet subtotal row is hidden; otherwise it shows the coupon
          // title.
          if (coupon == null) {
            pb.walletSubtotalHolder.setVisibility(View.GONE);
          } else {
            pb.walletSubtotalHolder.setVisibility(View.VISIBLE);
            pb.walletSubtotalPrice.setText(coupon.title);
          }

          pb.total.setText(order.getTotal());

          // When the order has a featured item, its coupon is shown in the payment block in gray
          // text; without one, the subtotal row is hidden.
          if (order.getFeaturedItem() != null) {
            pb.couponView.setTextColor(
                g.h.j.a.a(getActivity(), R.color.bk_gray));

            showCouponForItem(pb.couponView, order.getFeaturedItem());
          } else {
            pb.subtotalHolder.setVisibility(View.GONE);
          }

          // The card is looked up by order id. With no card, both the payment row and its shadow
          // container are hidden.
          CreditCard2 creditCard = DbHelper.getCreditCard(order.getId());

          if (creditCard != null) {
            pb.paymentMethodRow.setVisibility(View.VISIBLE);

            pb.cardInfo.setText(getString(R.string.cc_last_four, creditCard.getLastFour()));

            int resId = CardBrandIcons.getBrandIconResource(creditCard.getBrand());

            // A resource id of 0 means no icon is known for the brand, so the image is cleared
            // rather than keeping a previous row's icon.
            if (resId != 0) {
              pb.creditCardImage.setImageResource(resId);
            } else {
              pb.creditCardImage.setImageDrawable(null);
            }
          } else {
            pb.paymentMethodRow.setVisibility(View.GONE);
            pb.paymentShadowContainer.setVisibility(View.GONE);
          }
          break;
        }
      }
    }

    /**
     * Chooses one refund label state and one cancel button placement for each item. For example, a
     * prescription item that is a consultation with status active gets notRefundable and
     * top_med_purchase_only; an item without prescription data and status active gets none and
     * top.
     */
    private void bindMedicationItem(CancelPurchaseResponse  item, MedicationHolder mv) {
      MedicationInfo rxData = item.getMedicationInfo();
      boolean isRx = rxData != null;

      mv.setItem(item);
      mv.medicationStatus.setText(item.getStatusText());
      if (isRx) {
        // Medication-only is checked before status, so such an item always gets the refunded
        // label, and the cancel button only while its status is active.
        if (rxData.isMedicationOnly()) {
          applyRefundState(mv, RefundState.refunded);
          //since this is medication only show the refund status and the cancel medication purchase
          //if the order can be cancelled
          if(item.getStatus() == OrderItemStatusType.active) {
            applyCancelPlacement(mv, CancelButtonPlacement.top_med_purchase_only);
          } else {
            applyCancelPlacement(mv, CancelButtonPlacement.gone);
          }
        } else if (rxData.isConsultation() && item.getStatus() != OrderItemStatusType.active){
          applyRefundState(mv, RefundState.completed);
          applyCancelPlacement(mv, CancelButtonPlacement.gone);
        } else {
          // For a status other than these four, neither helper is called, and the row keeps the
          // buttons and labels from whatever this holder showed before.
          switch (item.getStatus()) {
            case active:
              if (rxData.isConsultation()) {
                applyRefundState(mv, RefundState.notRefundable);
                applyCancelPlacement(mv, CancelButtonPlacement.top_med_purchase_only);
              } else {
                applyRefundState(mv, RefundState.refundable);
                applyCancelPlacement(mv, CancelButtonPlacement.bottom);
              }
              break;
            case canceled:
              applyRefundState(mv, RefundState.hideLabel);
              applyCancelPlacement(mv, CancelButtonPlacement.gone);
              break;
            case refunded:
              applyRefundState(mv, rxData.isMedicationOnly() ? RefundState.refunded : RefundState.hideLabel);
              applyCancelPlacement(mv, CancelButtonPlacement.gone);
              break;
            case filled:
              applyRefundState(mv, RefundState.completed);
              applyCancelPlacement(mv, CancelButtonPlacement.gone);
              break;
          }
        }
      } else {
        applyRefundState(mv, RefundState.none);
        //if there is no RX data show cancel button only if the order can be cancelled
        if(item.getStatus() == OrderItemStatusType.active) {
          applyCancelPlacement(mv, CancelButtonPlacement.top);
        } else {
          applyCancelPlacement(mv, CancelButtonPlacement.gone);
        }
      }
    }

    /**
     * Both top and top_med_purchase_only use the top button with different text; bottom uses the
     * cancelPurchase view instead. Every case sets both buttons' visibility, so no state from a
     * previous bind is left behind.
     */
    private void applyCancelPlacement(MedicationHolder vh, CancelButtonPlacement placement) {

      switch (placement) {
        case top_med_purchase_only:
          vh.cancelMedicationPurchase.setText(R.string.cancel_medication_purchase);
          vh.cancelMedicationPurchase.setVisibility(View.VISIBLE);
          vh.cancelPurchase.setVisibility(View.GONE);
          break;
        case bottom:
          vh.cancelMedicationPurchase.setVisibility(View.GONE);
          vh.cancelPurchase.setVisibility(View.VISIBLE);
          break;
        case top:
          vh.cancelMedicationPurchase.setText(R.string.cancel_purchase);
          vh.cancelMedicationPurchase.setVisibility(View.VISIBLE);
          vh.cancelPurchase.setVisibility(View.GONE);
          break;
        case gone:
          vh.cancelMedicationPurchase.setVisibility(View.GONE);
          vh.cancelPurchase.setVisibility(View.GONE);
          break;
      }
    }

    /**
     * consultationFields is made visible first, so every state other than none shows the group.
     * The completed and cancelled states fall to default and leave the status text and the
     * cannot-be-cancelled group as they already were.
     */
    private void applyRefundState(MedicationHolder vh, RefundState state) {
      timber.log.Timber.d("updateConsultationState() called with: vh = [" + vh + "], " + "state = [" + state + "]");
      vh.consultationFields.setVisibility(View.VISIBLE);
      switch (state) {
        case none:
          vh.consultationFields.setVisibility(View.GONE);
          break;
        // refundable and hideLabel differ only in name here; both hide the status text and the
        // cannot-be-cancelled group.
        case refundable:
          vh.consultationStatus.setVisibility(View.GONE);
          vh.consultationCannotBeCanceledFields.setVisibility(View.GONE);
          break;
        case hideLabel:
          vh.consultationStatus.setVisibility(View.GONE);
          vh.consultationCannotBeCanceledFields.setVisibility(View.GONE);
          break;
        case notRefundable:
          vh.consultationStatus.setText(R.string.cannot_cancel_completed_visit);
          vh.consultationStatus.setVisibility(View.VISIBLE);
          vh.consultationCannotBeCanceledFields.setVisibility(View.VISIBLE);
          break;
        case refunded:
          vh.consultationStatus.setText(R.string.you_received_a_refund);
          vh.consultationStatus.setVisibility(View.VISIBLE);
          vh.consultationCannotBeCanceledFields.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Decides which cancel control a medication row shows; see applyCancelPlacement.
   */
  private enum CancelButtonPlacement {
    top, top_med_purchase_only, bottom, gone
  }

  /**
   * Decides which refund or consultation label a medication row shows; see applyRefundState.
   */
  private enum RefundState {
    none, cancelled, completed, refunded, refundable, notRefundable, hideLabel
  }

  private void showCouponForItem(V2CouponView v, CancelPurchaseResponse item) {
    // A null item is treated as having no coupon, so the coupon view is hidden.
    showCoupon(v, item != null ? item.getCoupon() : null);
  }

  private void showCoupon(V2CouponView v, Coupon2 coupon) {
    // The view is shown only when there is a coupon; it is hidden otherwise, so a recycled view
    // does not keep an earlier coupon.
    if (coupon != null) {
      v.setCoupon(coupon, 0);
      v.setVisibility(View.VISIBLE);
    } else {
      v.setVisibility(View.GONE);
    }
  }
}
