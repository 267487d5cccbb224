/*
 * Final checkout page, shown after an order is placed, which closes the wizard instead of moving
 * on. On setup it reads the order id, cart and fulfilment type from the cart manager and fetches
 * the delivery summary for delivery orders. After the order details request returns, it picks
 * which status sections to show from the sources of the cart items. Its data step always validates
 * at once, as there is nothing to submit.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.RxSourceType;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseConsultationView;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseView;

import java.util.List;

public class PostPurchasePage extends BaseOrderWizardPage {

	@BindView(R.id.post_purchase_data)
	PostPurchaseView mPostPurchaseView;
	@BindView(R.id.purchase_complete_header)
	TextView mPurchaseComplete;
	@BindView(R.id.post_purchase_consultation)
	PostPurchaseConsultationView mPostPurchaseConsultationView;
	@BindView(R.id.delivery_post_purchase_wrapper)
	ViewGroup mDeliveryWrapper;
	@BindView(R.id.send_tracking_after_receive_rx)
	View mSendTracking;
	@BindView(R.id.post_purchase_manual_transfer_wrapper)
	ViewGroup mManualTransferHeader;
	@BindView(R.id.call_us_wrapper)
	View mCallUsView;
	@BindView(R.id.email_us_wrapper)
	View mEmailUsView;
	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	private static PostPurchasePage instance;

	private void updateStatusViews(List<CartItem> items, String consultationLink) {
		final boolean isDelivery = cartManager.isDelivery();
		boolean has_consultation = false;
		boolean has_user = false;
		for (CartItem item : items) {
			// One pass over the items sets the two flags; each flag only ever changes from false
			// to true.
			if (!has_consultation && item.getSourceType() == RxSourceType.consultation) {
				has_consultation = true;
			}
			if (!has_user && item.getSourceType() == RxSourceType.user) {
				has_user = true;
			}
		}

		// A consultation item wins: its view replaces the purchase header and both delivery extras
		// stay hidden. Otherwise a delivery with no user-sourced items shows the tracking note,
		// while a delivery with any user-sourced item shows the manual transfer header instead;
		// pickup shows neither.
		mPostPurchaseConsultationView.setVisibility(has_consultation ? View.VISIBLE : View.GONE);
		mPurchaseComplete.setVisibility(!has_consultation ? View.VISIBLE : View.GONE);
		mSendTracking.setVisibility(isDelivery && !has_consultation && !has_user ? View.VISIBLE : View.GONE);
		mManualTransferHeader.setVisibility(isDelivery && has_user && !has_consultation ? View.VISIBLE : View.GONE);
		mPostPurchaseConsultationView.setConsultationLink(consultationLink);
	}

	private void showDeliverySummary(DeliverySummary deliverySummary) {
		// A null summary leaves the delivery wrapper untouched.
		if (deliverySummary == null)
			return;
		mPostPurchaseView.setDeliverySummary(deliverySummary);
		mDeliveryWrapper.setVisibility(View.VISIBLE);
	}

	public static PostPurchasePage getInstance() {
		if (instance == null) {
			instance = new PostPurchasePage();
		}
		return instance;
	}

	@Override
	public PageNavigation getNavigationType() {
		return PageNavigation.CLOSE;
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_page_post_purchase;
	}

	@Override
	public String getPageName() {
		return "Post Purchase";
	}

	@Override
	public String getPageTitle() {
		return "Post Purchase Page";
	}

	@Override
	protected void setupViews() {
		final String orderId = cartManager.getOrderId();
		final Cart cart = cartManager.getCart();
		final boolean isDelivery = cartManager.isDelivery();

		if (isDelivery) {
			apiManager.getDeliveryInformation(orderId).subscribe((deliverySummary) -> showDeliverySummary(deliverySummary));
		}
		else {
			mDeliveryWrapper.setVisibility(View.GONE);
		}

		// Once the details request succeeds, the consultation link is read from DbHelper's record
		// for this order id; status is computed from the cart captured at setup, not from the
		// fetched order.
		apiManager.getOrderDetails(orderId).subscribe(order -> {
			V2Order order2 = DbHelper.getOrder(orderId);
			updateStatusViews(cart.getItems(), order2.getConsultationLink());
		});

		mPostPurchaseConsultationView.setIsDelivery(isDelivery);
		mCallUsView.setOnClickListener(v -> KeyboardUtils
				.dial(getContext(), getString(R.string.post_purchase_phone_number)));
		mEmailUsView.setOnClickListener(v -> KeyboardUtils
				.sendEmail(getContext(), getString(R.string.post_purchase_email_subject)));
	}

	@Override
	protected void loadData(PageCallback callback) {
		callback.onPageValidated(this);
	}

	@Override
	public void showError(Throwable throwable) {

	}

	@Override
	protected boolean isFormValid() {
		return true;
	}

	@Override
	protected boolean canSubmit() {
		return true;
	}
}
