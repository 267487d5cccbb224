package com.lanrono.blinkandroid.ui.cart.pages;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.schema.entities.Pharmacy2;
import com.lanrono.blinkandroid.api.ApiFactory.ApiException;
import com.lanrono.blinkandroid.models.CartComparisonResult;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.utils.CartUtils;
import com.lanrono.blinkandroid.utils.DebugFlags;
import com.lanrono.blinkandroid.util.DialogUtils;
import com.lanrono.blinkandroid.utils.PharmacyMapper;
import com.lanrono.blinkandroid.ui.cart.MiraLorCallback;
import com.lanrono.blinkandroid.ui.cart.MiraLorDialog;

import java.util.List;

import timber.log.Timber;

// Abstract class, that check for a valid cart before allowing the user to continue past the page
public abstract class BaseAddToCartPage extends BaseOrderWizardPage {

	private MiraLorDialog conflictDialog;

	@Override
	protected void loadData(PageCallback callback) {
		cartManager.addItemsToCart(false).a((cart) -> {

			if (DebugFlags.isEnabled("debug_force_delivery_pharmacy")) {
				DebugFlags.forceDeliveryPharmacy(cart);
			}
			else if (DebugFlags.isEnabled("debug_transfer_source")) {
				DebugFlags.applyTransferSource(cart);
			}
			// Only one debug override is applied; forcing a delivery pharmacy takes precedence
			// over the transfer source flag.
			if (cartManager.getDeliveryType() == CartManager.DeliveryType.delivery
					|| CartUtils.requiresUserData(cartManager.getCartItems())) {
				// User data is needed for delivery or when an item requires it; a failure to fetch
				// it is logged but still lets the page validate.
				cartManager.fetchUserData()
						.a(() -> callback.onPageValidated(BaseAddToCartPage.this),
								e -> {
									Timber.d("fetchUserData failed(): %s", e);
									callback.onPageValidated(BaseAddToCartPage.this);
								});
			}
			else {
				callback.onPageValidated(this);
			}
		}, e -> {
			Timber.e(e, "addItemsToCart(): Error adding items to cart:");
			if (e instanceof ApiException) {
				final ApiException exception = (ApiException) e;
				// A 409 means another cart holds items from a different pharmacy, so the user is
				// asked to pick one instead of seeing an error.
				if (exception.getStatusCode() == 409) {
					// Showing the cart conflict dialog as there is another cart with items from another pharmacy
					cartManager.compareCart(cartManager.getClientCartItems())
							.a((r) -> showConflictDialog(r, callback), (e2) -> callback.onValidationFailed(e2));
				}
				else {
					// The failure is reported only after the user dismisses the alert, so the
					// wizard stays put until then.
					DialogUtils.showAlertDialog(wizardActivity, exception.getMessage(), R.string.error, R.string.ok, () -> {
						callback.onValidationFailed(e);
					});
				}
			}
			else {
				callback.onValidationFailed(e);
			}
		});
	}

	/**
	 * Holds the dialog in a field so its callbacks can clear it once the user has chosen or
	 * cancelled.
	 */
	private void showConflictDialog(CartComparisonResult result, PageCallback callback) {
		conflictDialog = MiraLorDialog
				.newInstance("Pharmacy Type Choice", cartManager.getPriceCategory(), result, new MiraLorCallback() {
					@Override
					public void onCartSelected(PriceCategory selectedCategory, Pharmacy2 newPharmacy, List<CartItem> items) {
						// Create cart from selected category
						final List<ClientCartItem> clientCartItems = PharmacyMapper.toClientCartItems(items);
						// The chosen items and pharmacy replace the client cart before loadData
						// runs again, so the retry submits the selected cart.
						cartManager.setClientCartItems(clientCartItems);
						cartManager.setPharmacy(newPharmacy);
						loadData(callback);
						conflictDialog = null;
					}

					@Override
					public void onSelectionCanceled() {
						// User must select the cart
						conflictDialog = null;
						// Cancelling fails validation; the page cannot continue without a single
						// pharmacy cart.
						callback.onValidationFailed(new IllegalStateException("User canceled selection."));
					}
				});
		DialogUtils.showDialogFragment(conflictDialog, this, "conflictDialog");
	}
}
