/*
 * Last checkout step: shows the cart as a list driven by a CartPage presenter and submits the
 * order when the wizard asks the page for its data. The fragment acts as the presenter's view,
 * turning its requests into dialogs, progress overlays, the bottom button label and launches of
 * the coupon, payment and card scanner screens. It routes those screens' results and its own
 * lifecycle events back to the presenter. The presenter is built with the OrderNavigator taken
 * from the host activity when the fragment attaches.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.constants.RequestCodes;
import com.lanrono.blinkandroid.helpers.CartHelper;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.utils.ActionDialogUtils;
import com.lanrono.blinkandroid.util.DialogUtils;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.ui.cart.OrderNavigator;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderPageItem;
import com.lanrono.blinkandroid.activities.account.CouponActivity;
import com.lanrono.blinkandroid.activities.account.UpdateMultiplePaymentActivity;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ConfirmOrderPage extends BaseOrderWizardPage
		implements OrderPageView, FlexibleAdapter.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

	@BindView(R.id.recycler_view)
	RecyclerView mCartRecycler;

	@BindView(R.id.progress_wrapper)
	View mProgressWrapper;

	@BindView(R.id.translucent_progress_wrapper)
	View mTranslucentProgressWrapper;

	// <editor-fold defaultstate="collapsed" desc="Variables">
	private FlexibleAdapter<OrderPageItem> cartAdapter;
	/**
	 * Null until setupViews runs; isFormValid checks for that, while the other handlers use it
	 * directly.
	 */
	private CartPage presenter;
	private OrderNavigator orderNavigator;
	// </editor-fold>

	public static ConfirmOrderPage newInstance() {
		return new ConfirmOrderPage();
	}

	@Override
	public void showTranslucentProgress() {
		mTranslucentProgressWrapper.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_page_confirm;
	}

	@Override
	public String getPageName() {
		return "Confirm Order";
	}

	@Override
	public void onFormChanged() {
		super.onFormChanged();
	}

	@Override
	public String getPageTitle() {
		return "Confirm Order";
	}

	@Override
	protected void setupViews() {
		mCartRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		final CartHelper helper = new CartHelper();
		// Created empty; the presenter receives this same adapter, and item clicks come back
		// through onItemClick.
		cartAdapter = new FlexibleAdapter<>(null, this);
		mCartRecycler.setAdapter(cartAdapter);
		//setup presenter;
		presenter = new CartPage(orderNavigator, this, cartAdapter, helper);
		presenter.start();

		// The empty listeners make both overlays clickable, so taps made while one is showing are
		// absorbed instead of reaching the list below.
		mTranslucentProgressWrapper.setOnClickListener((v) -> {
		});
		mProgressWrapper.setOnClickListener((v) -> {
		});

	}

	@Override
	public void addTextWatcher(EditText etCouponCode) {
		etCouponCode.addTextChangedListener(textChangeListener);
	}

	@Override
	protected void loadData(PageCallback callback) {
		// On both success and failure the presenter is told of the outcome before the wizard
		// callback runs.
		presenter.submitOrder().subscribe((order) -> {
			presenter.onOrderPlaced(order);
			callback.onPageValidated(ConfirmOrderPage.this);
		}, (e) -> {
			presenter.onOrderFailed(e);
			callback.onValidationFailed(e);
		});
	}

	@Override
	public void showConfirmDialog(String message, DialogInterface.OnClickListener clickHandler) {
		new AlertDialog.Builder(wizardActivity, R.style.BlinkAlertDialogStyle)
				.setMessage(message)
				.setPositiveButton(R.string.action_settings, clickHandler)
				.setNegativeButton(R.string.cancel, null)
				.create()
				.show();
	}

	@Override
	public void showErrorDialog(String message, DialogUtils.DialogCallback cb) {
		DialogUtils.showAlertDialog(wizardActivity, message, R.string.error, R.string.ok, cb);
	}

	@Override
	public void showActionDialog(String message, ActionDialogUtils.ActionCallback callback) {
		ActionDialogUtils.show(this, message, callback);
	}

	@Override
	public boolean onItemClick(View v, int position) {
		// The click is resolved to the adapter item at that position, and the presenter's answer
		// is returned to tell the adapter whether the click was handled.
		final OrderPageItem item = cartAdapter.getItem(position);
		return presenter.onItemClicked(item);
	}

	@Override
	public void showError(Throwable throwable) {
	}

	@Override
	public void setActivityResult(int resultCode, Intent data) {
		wizardActivity.setResult(resultCode, data);
	}

	@Override
	public void showProgress2() {
		mProgressWrapper.setVisibility(View.VISIBLE);
	}

	@Override
	public void close() {
		wizardActivity.finish();
	}

	@Override
	protected boolean isFormValid() {
		// False until the presenter exists; after that the presenter decides whether the order can
		// be submitted.
		return presenter != null && presenter.canSubmitOrder();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code matches one launch in this class. The coupon screen's OK result
		// reloads the cart before refreshing, the payment screen refreshes whatever the result,
		// and the card scanner passes its card to the presenter.
		if (requestCode == 834 && resultCode == Activity.RESULT_OK) {
			cartManager.reloadCart().subscribe(cart -> {
				presenter.refresh();
			});
		}
		else if (requestCode == 32145) {
			// payment methods may have changed, so refresh
			presenter.refresh();
		}
		else if (requestCode == 456) {
			// A missing scan result, as when the scanner is left without scanning, is only tracked
			// as a cancel event.
			if (data != null && data.hasExtra("io.card.payment.scanResult")) {
				CreditCard result =
						data.getParcelableExtra("io.card.payment.scanResult");
				presenter.onCardScanned(result);
			}
			else {
				BlinkApplication.getAnalytics().track("Checkout Camera Payment Capture Cancel");
			}
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The presenter receives this navigator in setupViews, so a host activity that does not
		// implement it fails here at attach time with a ClassCastException.
		try {
			orderNavigator = (OrderNavigator) activity;
		}
		catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OrderPageController");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is read; a denied camera permission does nothing further.
		if (requestCode == RequestCodes.CAMERA_PERMISSION && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			launchCardScanner();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume is forwarded to the presenter, and the keyboard is hidden every time the
		// page comes back.
		presenter.onResume();
		KeyboardUtils.hideKeyboard(getView());
	}

	@Override
	public void openCouponScreen() {
		final Intent intent = new Intent(wizardActivity, CouponActivity.class);
		startActivityForResult(intent, 834);
	}

	@Override
	public void openPaymentUpdateScreen() {
		final Intent intent = new Intent(wizardActivity, UpdateMultiplePaymentActivity.class);
		startActivityForResult(intent, 32145);
	}

	/**
	 * Assumes the inherited bottom bar view is a Button; the cast fails for any other view.
	 */
	@Override
	public void setBottomButtonText(String text) {
		((Button) mBottombar).setText(text);
	}

	@Override
	public void launchCardScanner() {
		final Intent intent = new Intent(wizardActivity, CardIOActivity.class);
		// The scan must include an expiry date; CVV and postal code are not asked for.
		intent.putExtra("io.card.payment.requireExpiry", true);
		intent.putExtra("io.card.payment.requireCVV", false);
		intent.putExtra("io.card.payment.requirePostalCode", false);
		startActivityForResult(intent, 456);
	}

	@Override
	protected boolean canSubmit() {
		return true;
	}

	public CartManager.DeliveryType getFulfillmentType() {
		return presenter.getFulfillmentType();
	}

	@Override
	public void hideProgress2() {
		mProgressWrapper.setVisibility(View.GONE);
	}

	@Override
	public void hideTranslucentProgress() {
		mTranslucentProgressWrapper.setVisibility(View.GONE);
	}

	@Override
	public void requestCameraPermission() {
		requestPermissions(new String[]{Manifest.permission.CAMERA}, RequestCodes.CAMERA_PERMISSION);
	}
}
