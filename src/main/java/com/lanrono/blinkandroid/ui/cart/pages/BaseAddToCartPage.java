/*
 * Before the user leaves a cart page, this code pushes the cart items to the server through the
 * cart manager. It reports the page valid only once that push succeeds. A 409 reply leads to a
 * cart comparison and a dialog in which the user picks which cart to keep. Picking one rewrites
 * the manager's items and pharmacy and reruns the whole validation with the same callback, while
 * cancelling fails it.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.api.ApiFactory.ApiException;
import com.lanrono.blinkandroid.models.CartComparisonResult;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;
import com.lanrono.blinkandroid.util.CartUtils;
import com.lanrono.blinkandroid.util.DebugUtils;
import com.lanrono.blinkandroid.util.DialogUtil;
import com.lanrono.blinkandroid.util.DialogUtils;
import com.lanrono.blinkandroid.utils.PharmacyMapper;
import com.lanrono.blinkandroid.ui.cart.MiraLorCallback;
import com.lanrono.blinkandroid.ui.cart.MiraLorDialog;

import java.util.List;

import timber.log.Timber;

// Abstract class, that check for a valid cart before allowing the user to continue past the page
public abstract class BaseAddToCartPage extends BaseOrderWizardPage {

	/**
	 * Set while the conflict dialog is open; both dialog callbacks reset it to null.
	 */
	private MiraLorDialog conflictDialog;

	@Override
	protected void validateDataRemote(BaseWizardPage.WizardPageRemoteValidationResultCallback callback) {
		cartManager.addItemsToCart(false).subscribe((cart) -> {

			// The two debug flags exclude each other: when the forced delivery pharmacy flag is
			// on, transfer sources are never added.
			if (DebugUtils.getBooleanFlag("debug_force_delivery_pharmacy")) {
				DebugUtils.addDeliveryPharmacy(cart);
			}
			else if (DebugUtils.getBooleanFlag("debug_transfer_source")) {
				DebugUtils.addTransferSources(cart);
			}
			// User data is fetched only for delivery or when the items need it; a failed fetch is
			// only logged and the page still validates, so it never blocks the user.
			if (cartManager.getDeliveryType() == CartManager.DeliveryType.delivery
					|| CartUtils.requiresUserData(cartManager.getCartItems())) {
				cartManager.fetchUserData()
						.subscribe(() -> callback.onPageValidated(BaseAddToCartPage.this),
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
				if (exception.getStatusCode() == 409) {
					// Showing the cart conflict dialog as there is another cart with items from another pharmacy
					cartManager.compareCart(cartManager.getClientCartItems())
							.subscribe((r) -> showConflictDialog(r, callback), (e2) -> callback.onValidationFailed(e2));
				}
				else {
					// For API errors other than 409, the failure reaches the callback only after
					// the user dismisses the alert; errors that are not API errors fail at once.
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

	private void showConflictDialog(CartComparisonResult result, BaseWizardPage.WizardPageRemoteValidationResultCallback callback) {
		conflictDialog = MiraLorDialog
				.newInstance("Pharmacy Type Choice", cartManager.getPriceCategory(), result, new MiraLorCallback() {
					@Override
					public void onOptionSelected(PriceCategory selectedCategory, V2Pharmacy newPharmacy, List<CartItem> items) {
						// Create cart from selected category
						final List<ClientCartItem> clientCartItems = PharmacyMapper.toClientCartItems(items);
						cartManager.setClientCartItems(clientCartItems);
						cartManager.setPharmacy(newPharmacy);
						// Retries with the replaced items and pharmacy; if the server answers 409
						// again, another conflict dialog opens.
						validateDataRemote(callback);
						conflictDialog = null;
					}

					@Override
					public void onSelectionCancelled() {
						// User must select the cart
						conflictDialog = null;
						callback.onValidationFailed(new IllegalStateException("User canceled selection."));
					}
				});
		DialogUtil.showDialog(conflictDialog, this, "conflictDialog");
	}
}
