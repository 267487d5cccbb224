/*
 * Drives checkout as a wizard: it starts with one ProgressPage and, whenever a page validates,
 * picks the next page from the cart manager's state and patient status. A ProgressPage is replaced
 * in place by the first real page, while other pages append their successor and move to it.
 * ConfirmOrderPage then either appends a PostPurchasePage or finishes, and PostPurchasePage
 * finishes. Edit actions clear the adapter down to one editor page and keep a fresh
 * ConfirmOrderPage as pendingPage, shown once the editor validates or back is pressed. Every
 * finish resets the cart manager; the progress bar is off, and page changes drive analytics and
 * the up icon.
 */
package com.lanrono.blinkandroid.ui.cart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.exceptions.ValidationCancelledException;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.util.ApiUtils;
import com.lanrono.blinkandroid.util.CartUtils;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.util.DebugUtils;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardActivity;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPage;
import com.lanrono.blinkandroid.ui.cart.pages.DeliveryAddressPage;
import com.lanrono.blinkandroid.ui.cart.pages.PatientProfilePage;
import com.lanrono.blinkandroid.ui.cart.pages.PharmacySelectionPage;
import com.lanrono.blinkandroid.ui.cart.pages.PostPurchasePage;
import com.lanrono.blinkandroid.ui.cart.pages.PrescriptionConfirmationPage;
import com.lanrono.blinkandroid.ui.cart.pages.ProgressPage;
import com.lanrono.blinkandroid.ui.cart.pages.TransferMedicationPage;

public class OrderWizardActivity extends BaseWizardActivity implements OrderNavigator {

    /**
     * The confirm page to return to after an edit page; while set, it takes priority over normal
     * next-page logic and back handling.
     */
    private BaseWizardPage pendingPage;
    private CartManager cartManager;

    public OrderWizardActivity() {
        // The manager is fetched in the constructor, so it is available before onCreate adds the
        // initial pages.
        cartManager = CartManager.getInstance();
    }

    @Override
    protected void addInitialPages() {
        setToolbarTitle(R.string.checkout_header);
        addPages2(ProgressPage.getInstance());
    }

    @Override
    protected boolean isProgressEnabled() {
        return false;
    }

    @Override
    public void editPatientProfile() {
        setPendingPage(PatientProfilePage.getInstance(), ConfirmOrderPage.newInstance());
    }

    @Override
    public void editDeliveryAddress() {
        setPendingPage(DeliveryAddressPage.getInstance(), ConfirmOrderPage.newInstance());
    }

    @Override
    public void editPharmacy() {
        setPendingPage(PharmacySelectionPage.getInstance(), ConfirmOrderPage.newInstance());
    }

    private void setPendingPage(BaseWizardPage nextPage, BaseWizardPage postNextPage) {
        pendingPage = postNextPage;
        // After this the adapter holds only the editor page; the confirm page is added back later
        // from pendingPage.
        pageAdapter.clearPages();
        pageAdapter.addPage(nextPage);
    }

    @Override
    public void pageValidationSuccessful(BaseWizardPage page) {
        timber.log.Timber.d("pageValidationSuccessful() called with: page = [" + page + "]");
        // Any validated page returns to the pending confirm page, whatever its type.
        if (pendingPage != null) {
            addPages2(pendingPage);
            selectPage(pendingPage.getPageName());
            // Clearing it lets the next validation follow the normal flow again.
            pendingPage = null;
            return;
        }

        if (page instanceof PostPurchasePage) {
            finish();
            return;
        }

        if (page instanceof ConfirmOrderPage) {
            CartManager.DeliveryType deliveryType = ((ConfirmOrderPage) page).getFulfillmentType();
            boolean hasDeadline = CartUtils.hasDeadline(cartManager.getItems());
            // A delivery order, or a pickup whose items have a deadline and require a pharmacy,
            // gets a post-purchase page; any other order finishes here.
            if (deliveryType == CartManager.DeliveryType.delivery || (hasDeadline && CartUtils.requiresPharmacy(cartManager.getItems()))) {
                addPages2(PostPurchasePage.getInstance());
                moveToNextPage2();
                return;
            }
            finish();
            return;
        } else if (page instanceof ProgressPage) {
            BaseWizardPage nextPage;
            // With the debug flag set, the cart is prepared by DebugOrderReview and the wizard
            // jumps straight to order confirmation.
            if (DebugUtils.getBooleanFlag("debug_order_review")) {
                DebugOrderReview.prepareCart(cartManager);
                nextPage = new ConfirmOrderPage();
            } else {
                nextPage = determineNextPage2(page);
            }
            // Replacing rather than appending leaves the progress page out of the page list, so
            // back never returns to it.
            replacePage(page, nextPage);
            return;
        }

        BaseWizardPage nextPage = determineNextPage2(page);
        timber.log.Timber.d("pageValidationSuccessful(): Next page is: %s", nextPage);
        addPages2(nextPage);
        moveToPage(nextPage);
    }

    private void logError(BaseWizardPage page, Throwable t) {
        String pageName = page.getPageName();
        CrashUtil.logException(t, pageName);
    }

    @Override
    public void pageValidationFailed(BaseWizardPage page, Throwable t) {
        // Cancelled validations are ignored. Other failures are logged, but only a ProgressPage
        // failure closes the wizard, and an IllegalStateException closes it without a toast.
        if (!(t instanceof ValidationCancelledException)) {
            logError(page, t);
            if (page instanceof ProgressPage) {
                if (!(t instanceof IllegalStateException)) {
                    String errorMsg = ApiUtils.extractExceptionMessage(t);
                    Toast.makeText(OrderWizardActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }

                finish();
            }
        }
    }

    private BaseWizardPage determineNextPage2(BaseWizardPage page) {
        // The name must not be null, since a switch on a null String throws NullPointerException.
        // Names that match no case fall to the final return.
        String pageName = page.getPageName();

        boolean isDelivery = cartManager.getFulfillmentType() == CartManager.DeliveryType.delivery;
        boolean hasDealWithExpiration = CartUtils.hasDeadline(cartManager.getDealItems());
        // A transfer is only considered for delivery orders.
        boolean needsRxTransfer = isDelivery && cartManager.needsTransfer();
        boolean allowPickup = PatientStatus.isPickupAllowed();
        boolean hasSelectedPharmacy = cartManager.getSelectedPharmacy() != null;

        // Cases fall through on purpose: each page continues with the checks of the pages after it
        switch (pageName) {
            case "Progress":
                if (allowPickup) {
                    return ConfirmOrderPage.newInstance();
                } else if (needsRxTransfer || hasDealWithExpiration) {
                    return PrescriptionConfirmationPage.create();
                }
            case "Confirm Prescription":
                if (needsRxTransfer) {
                    return TransferMedicationPage.newInstance();
                }
            case "Transfer Medication":
                timber.log.Timber.d("determineNextPage(): mCartManager getDeliveryAddress %s", cartManager.getDeliveryAddress() == null ? "null" : cartManager.getDeliveryAddress().getAddress1());
                if ((hasDealWithExpiration || isDelivery) && cartManager.getDeliveryAddress() == null) {
                    return DeliveryAddressPage.getInstance();
                }
            case "Delivery Address":
                if (CartUtils.requiresPharmacy(cartManager.getItems()) && !hasSelectedPharmacy && !isDelivery) {
                    return PharmacySelectionPage.getInstance();
                }

            case "Pharmacy Selection":
                if (isDelivery && !PatientStatus.hasCompletedProfile()) {
                    return PatientProfilePage.getInstance();
                }

            case "Patient Profile":
                return ConfirmOrderPage.newInstance();
        }
        return ConfirmOrderPage.newInstance();
    }

    private void updateNavigationIcon(BaseWizardPage page) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        BaseWizardPage.PageNavigation pageNavigation = page.getNavigationType();
        int res = 0;
        switch (pageNavigation) {
            case CLOSE:
                res = R.drawable.white_x;
                break;
            case DEFAULT:
                res = R.drawable.ic_back_white;
                break;
            case NONE:
                // Passing null makes the action bar use the theme's default up indicator.
                actionBar.setHomeAsUpIndicator((Drawable) null);
                return;
        }
        actionBar.setHomeAsUpIndicator(res);
    }

    private void trackPage(String pageName) {
        BlinkApplication.getAnalytics().trackScreen(pageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate has created the page provider, so it is never null here.
        pageController.setOnPageChangeListener(page -> {
            timber.log.Timber.d("Active page changed: [" + page + "]");
            if (page != null) {
                trackPage(page.getPageName());
                updateNavigationIcon(page);
            }
        });
    }

    @Override
    protected void setWizardProgress(int progress) {
        // do nothing
    }

    @Override
    public void finish() {
        // The cart state is cleared on every exit path, including the finish calls in validation
        // handling and back handling.
        cartManager.reset();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        BaseWizardPage currentPage = pageController.getActivePage();
        // Back is ignored while no page is active.
        if (currentPage == null) return;

        BaseWizardPage.PageNavigation navigation = currentPage.getNavigationType();
        // Back from an editor page discards it and shows the pending confirm page instead of
        // stepping through the pages.
        if (pendingPage != null) {
            pageAdapter.clearPages();
            addPages2(pendingPage);
            selectPage(pendingPage.getPageName());
            pendingPage = null;
            return;
        }

        switch (navigation) {
            case CLOSE:
                // Closing through a CLOSE page reports RESULT_OK to the starting activity.
                setResult(RESULT_OK);
                finish();
                break;
            case NONE:
                break;
            case DEFAULT:
            default:
                // The provider steps back first, then the base class moves the pager back one page
                // or finishes at the first page.
                pageController.moveBack();
                super.onBackPressed();
        }
    }
}
