/*
 * Runs the medication detail screen: a formulation header and selector, price rows for local
 * pickup, home delivery and legacy layouts, a debounced pharmacy search box, and pin/unpin menu
 * actions. initViews attaches the form toggle and search listeners, and the remaining overridden
 * methods show, hide or fill these sections. User input leaves by two routes: search text,
 * quantity dialog results, menu clicks and activity results go straight to the MdvPresenter built
 * in createPresenter, while show-more, clear, cancel, search queries and price-row interactions go
 * through interactionCallback. setInteractionCallback must run before any of those clicks and
 * before price rows are added, because each row keeps the callback it was given when it was
 * created.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.constants.RequestCodes;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.utils.PharmacyMapper;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseCustomDialogFragment;
import com.lanrono.blinkandroid.ui.base.BasePinMedicationDialog;
import com.lanrono.blinkandroid.ui.cart.OrderWizardActivity;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseConsultationView;
import com.lanrono.blinkandroid.ui.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.widgets.FormulationHeaderView;
import com.lanrono.blinkandroid.widgets.FormulationSelectionView;
import com.lanrono.blinkandroid.widgets.MedicationDetailsRow;
import com.lanrono.blinkandroid.widgets.views.BlinkMedicationPriceView;
import com.lanrono.blinkandroid.widgets.views.BlinkMedicationPriceViewLegacy;
import com.lanrono.blinkandroid.widgets.views.TwoLineBannerView;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MedicationDetailViewActivity extends BaseMdvActivity {
  @BindView(R.id.pharmacy_search_no_results) View mNoResultsView;
  @BindView(R.id.form_expandable_wrapper) ExpandableLayout mFormExpandableWrapper;
  @BindView(R.id.form_toggle) TextView mFormToggle;
  @BindView(R.id.pharmacy_search) EditText mPharmacySearch;
  @BindView(R.id.cancel_search) View mCancelSearch;
  @BindView(R.id.mdv_scroll_view) ScrollView mScrollView;
  @BindView(R.id.price_wrapper) ViewGroup mPriceWrapper;
  @BindView(R.id.dosage_text) TextView mDosageText;
  @BindView(R.id.form_wrapper) View mFormWrapper;
  @BindView(R.id.progress) View mProgress;
  @BindView(R.id.mdv_details) FormulationSelectionView mFormData;
  @BindView(R.id.how_blink_works_text) TextView mHowBlinkWorks;
  @BindView(R.id.mdv_header) FormulationHeaderView mHeader;

  @BindView(R.id.home_delivery_wrapper) ViewGroup mHomeDeliveryWrapper;
  @BindView(R.id.home_delivery_holder) ViewGroup mHomeDeliveryHolder;
  @BindView(R.id.home_delivery_header) ViewGroup mHomeDeliveryHeader;

  @BindView(R.id.pharmacy_search_result_count) TextView mSearchResultCount;
  @BindView(R.id.show_more) TextView mShowMore;
  @BindView(R.id.local_wrapper) ViewGroup mLocalWrapper;
  @BindView(R.id.pharmacy_search_clear_filter) View mClearSearchFilter;
  @BindView(R.id.pharmacy_search_progress) View mPharmacySearchProgresas;
  @BindView(R.id.pharmacy_search_wrapper) View mPharmacySearchWrapper;
  @BindView(R.id.local_pickup_header) View mLocalPickupHeader;
  @BindView(R.id.local_pickup_header_line) View mLocalPickupHeaderLine;
  @BindView(R.id.percent_off_text) TextView mPercentOffText;

  @BindView(R.id.consultation_view) PostPurchaseConsultationView mConsultationView;
  @BindView(R.id.mdv_banner) TwoLineBannerView mTopBanner;

  /**
   * Both stay null until onCreateOptionsMenu finds them, and updateMenuItems does nothing while
   * either is null.
   */
  private MenuItem pinnedMenuItem;
  private MenuItem unpinnedMenuItem;
  /**
   * Holds the medication name from the most recently added price row and is null until a row is
   * added, so an Edit click before any prices load logs a null id.
   */
  private String medNameId = null;

  /**
   * Created on first use and then reused for every later request.
   */
  private CustomQuantityDialogFragment customQuantityDialog;

  /**
   * Installed by setInteractionCallback and read at click time by the search listeners, and also
   * handed to each price view when it is created.
   */
  private MdvView.Listener interactionCallback;

  /**
   * Shown whenever the search field lacks focus. It is null until setDefaultSearchHint stores a
   * value.
   */
  private String defaultSearchHint;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_medication_details_v2;
  }

  @Override
  protected void initViews() {
    // Only attaches listeners and sets the banner subtitle. Note that initSearch's subscription
    // calls the presenter immediately, so the presenter has to exist by this point.
    mTopBanner.setSubtitle(getString(R.string.add_doctor_visit, 5.0F));
    initFormToggle();
    initSearch();
  }

  private void initFormToggle() {
    mFormToggle.setOnClickListener(
        view -> {
          // The label describes the state after the toggle: a collapsed form expands and shows
          // "done", and an expanded form collapses and shows "edit".
          int textId = mFormExpandableWrapper.isExpanded() ? R.string.edit : R.string.done;

          // Only the Edit action is tracked, that is, the click that starts from the collapsed
          // state.
          if (!mFormExpandableWrapper.isExpanded()) {
            BlinkApplication.getAnalytics().trackEvent("Clicked", "Edit", "button", "MDV", null, null, null, medNameId);
          }
          mFormToggle.setText(textId);
          mFormExpandableWrapper.toggle();
        });
  }

  private void initSearch() {
    // These three listeners dereference interactionCallback when clicked, not when attached, so
    // clicking before the callback is set throws.
    mShowMore.setOnClickListener(view -> interactionCallback.onShowMoreClicked());

    mClearSearchFilter.setOnClickListener(view -> interactionCallback.onSearchCleared());

    mCancelSearch.setOnClickListener(view -> interactionCallback.onSearchCleared());

    mPharmacySearch.setOnFocusChangeListener(
        (editText, hasFocus) -> {
          // Focus changes only swap the hint. See updateSearchHint.
          updateSearchHint();
        });

    // Debounced pharmacy search on text changes
    RxTextView.textChanges(mPharmacySearch)
        .map(
            charSequence -> {
              ((MdvPresenter) getPresenter()).onSearchTextChanged(charSequence);
              // The map step reports every change to the presenter before any filtering, including
              // the empty text after a clear and the current text that textChanges emits as soon
              // as it is subscribed.
              return charSequence;
            })
        .filter(
            (Predicate<CharSequence>)
                charSequence -> {
                  // Empty text stops here, so clearing the field reaches onSearchTextChanged but
                  // never onSearchQuery.
                  return !TextUtils.isEmpty(charSequence) && charSequence.length() > 0;
                })
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            charSequence -> {
              // Only the latest non-empty text that stays unchanged for 300 ms gets through. For
              // example, typing "main st " quickly sends a single query, "main st", trimmed and
              // delivered on the main thread.
              interactionCallback.onSearchQuery(charSequence.toString().trim());
            });
  }

  /**
   * While focused, the field shows the pharmacy_name_or_location prompt. Otherwise it shows
   * defaultSearchHint, which may still be null.
   */
  private void updateSearchHint() {
    if (mPharmacySearch.hasFocus()) {
      mPharmacySearch.setHint(R.string.pharmacy_name_or_location);
    } else {
      mPharmacySearch.setHint(defaultSearchHint);
    }
  }

  /**
   * Builds the launch intent. The slug and display name travel as string extras under the two keys
   * below.
   */
  public static Intent createIntent(Context context, String slug, String name) {
    Intent intent = new Intent(context, MedicationDetailViewActivity.class);
    intent.putExtra("com.lanrono.blinkandroid.extra_slug", slug);
    intent.putExtra("com.lanrono.blinkandroid.extra_name", name);
    return intent;
  }

  @Override
  protected MdvPresenter createPresenter() {
    // The presenter receives this activity as its view, along with the inherited dataManager.
    return new MdvPresenter(this, dataManager);
  }

  /**
   * Any fragment already tagged "dialog" is removed in the same transaction, so at most one such
   * dialog is shown. The back-stack entry lets Back pop it.
   */
  private void showDialog(DialogFragment dialog) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    Fragment prev = fm.findFragmentByTag("dialog");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);
    dialog.show(ft, "dialog");
  }

  /**
   * Tolerates a null view. It uses GONE rather than INVISIBLE, so a hidden view also gives up its
   * layout space.
   */
  private void setViewVisible(View view, boolean isVisible) {
    if (view != null) view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  private void setLocalPickupVisible(boolean isVisible) {
    setViewVisible(mLocalPickupHeader, isVisible);
  }

  private void setPharmacySearchVisible(boolean isVisible) {
    setViewVisible(mPharmacySearchWrapper, isVisible);
  }

  private void setSearchResultCountVisible(boolean isVisible) {
    setViewVisible(mSearchResultCount, isVisible);
  }

  @Override
  public void hideNoResults() {
    setViewVisible(mNoResultsView, false);
  }

  @Override
  public void initHowItWorks() {
    mHowBlinkWorks.setOnClickListener(
        v -> {
          BlinkApplication.getAnalytics().trackScreenEvent("How It Works Clicked", "Medication Details View");
          startActivity(new Intent(this, HowBlinkWorksActivity.class));
        });
  }

  @Override
  public void removeAllPrices() {
    // Clears only the rows in mPriceWrapper. The delivery row in mHomeDeliveryHolder is untouched,
    // and clearPrices does the same thing.
    mPriceWrapper.removeAllViews();
  }

  @Override
  public void showCustomQuantityDialog() {
    // The isAdded check stops a repeated request from showing the same fragment twice while it is
    // already attached.
    if (customQuantityDialog == null) {
      customQuantityDialog = new CustomQuantityDialogFragment();
    }
    if (!customQuantityDialog.isAdded()) {
      customQuantityDialog.show(getSupportFragmentManager(), "Custom Quantity Dialog");
    }
  }

  @Override
  public void finishWithResult(int result, Intent data) {
    setResult(result, data);
    closeScreen();
  }

  @Override
  public void onDialogResult(
      int requestCode, BaseCustomDialogFragment dialog, int resultCode, Bundle data) {
    // Only results from the custom quantity dialog are handled. Results from other dialogs are
    // ignored.
    if (dialog instanceof CustomQuantityDialogFragment) {
      if (requestCode == Activity.RESULT_OK && data != null) {
        // The quantity arrives as a string under the "quantity" key and is passed on unparsed.
        String quantity = data.getString("quantity");
        getPresenter().onQuantityEntered(quantity);
      }
    }
  }

  @Override
  public void clearPharmacySearch() {
    // Clearing emits an empty text change, which reaches onSearchTextChanged but is filtered out
    // before onSearchQuery.
    mPharmacySearch.setText(null);
  }

  @Override
  public void clearPrices() {
    mPriceWrapper.removeAllViews();
  }

  @Override
  public void showPharmacySearchProgress() {
    setViewVisible(mPharmacySearchProgresas, true);
  }

  @Override
  public void hideBannerButton() {
    mTopBanner.setButtonVisible(false);
  }

  @Override
  public void hidePercentOff() {
    setViewVisible(mPercentOffText, false);
  }

  @Override
  public void hidePharmacySearchProgress() {
    // Unlike showPharmacySearchProgress, this has no null guard.
    mPharmacySearchProgresas.setVisibility(View.GONE);
  }

  @Override
  public void collapseFormSelection() {
    mFormData.collapse();
  }

  @Override
  public void expandFormSelection() {
    mFormData.expand();
  }

  @Override
  public void showNoResults() {
    setViewVisible(mNoResultsView, true);
  }

  @Override
  public void showSearchResultCountVisible() {
    setViewVisible(mSearchResultCount, true);
  }

  @Override
  public void showLoadingResults() {
    // Shows a placeholder in the count slot until showSearchResultCount replaces it.
    if (mSearchResultCount != null) mSearchResultCount.setText(R.string.loading_results);
    showSearchResultCountVisible();
  }

  @Override
  public void showPinDialog(
      DrugPrice bpm,
      V2Pharmacy pharmacy,
      MdvView.OnCategorySelectedListener categorySelectedListener) {
    // The price is converted with PharmacyMapper.toPriceInfo before being packed into the dialog,
    // and the listener is attached afterward so the dialog can report the chosen category back.
    BasePinMedicationDialog dialog =
        PinMedicationDialog.newInstance(
            "Pin Medication", PharmacyMapper.toPriceInfo(bpm), pharmacy);
    dialog.setSelectionCallback(categorySelectedListener);
    showDialog(dialog);
  }

  @Override
  public void launchAuthentication(AuthenticationWizardActivity.AuthMode authMode) {
    Intent intent = new Intent(this, AuthenticationWizardActivity.class);
    // Requests the given auth mode inside the checkout flow. The result comes back through
    // onActivityResult, which forwards it to the presenter.
    intent.putExtra("auth_mode", authMode);
    intent.putExtra(
        "flow_type",
        AuthenticationWizardActivity.FlowType.FLOW_TYPE_CHECKOUT);
    startActivityForResult(intent, 1);
  }

  @Override
  public void setInteractionCallback(MdvView.Listener callback) {
    this.interactionCallback = callback;
  }

  @Override
  public void setDosageHandler(MedicationDetailsRow.SelectionHandler handler) {
    mFormData.setDosageSelectionHandler(handler);
  }

  @Override
  public void setPercentOffText(CharSequence text) {
    if (mPercentOffText != null) mPercentOffText.setText(text);
  }

  @Override
  public void addPharmacyPrice(
      String medicationName, BasePrice price, PriceCategory category, V2Pharmacy pharmacy) {
    // A plain pharmacy row is never marked purchased. Through addPharmacyPriceWithPurchase it gets
    // a divider and goes into mPriceWrapper.
    addPharmacyPriceWithPurchase(medicationName, price, category, pharmacy, false);
  }

  public void addPharmacyPriceWithPurchase(
      String medicationName,
      BasePrice price,
      PriceCategory category,
      V2Pharmacy pharmacy,
      boolean isPurchased) {
    addPriceView(
        medicationName, price, category, pharmacy, isPurchased, true, mPriceWrapper);
  }

  public void addPriceView(
      String medicationName,
      BasePrice price,
      PriceCategory category,
      V2Pharmacy pharmacy,
      boolean isPurchased,
      boolean showDivider,
      ViewGroup parent) {

    // The view is inflated against the parent without attaching, so it gets the parent's layout
    // params, and addView attaches it at the end. Each call overwrites medNameId and gives the
    // view the current interactionCallback.
    BlinkMedicationPriceView view =
        (BlinkMedicationPriceView)
            getLayoutInflater().inflate(R.layout.view_medication_price, parent, false);
    this.medNameId = medicationName;
    view.setMedNameId(medicationName);
    view.setInteractionCallback(interactionCallback);
    view.setPurchased(isPurchased);
    view.setShowDivider(showDivider);
    view.bind(pharmacy, price, category);
    parent.addView(view);
  }

  @Override
  public void addDeliveryPrice(
      String medicationName, BasePrice price, V2Pharmacy pharmacy) {
    addDeliveryPriceWithPurchase(medicationName, price, pharmacy, false);
  }

  public void addDeliveryPriceWithPurchase(
      String medicationName, BasePrice price, V2Pharmacy pharmacy, boolean isPurchased) {
    // The holder is emptied first, so it holds at most one delivery row, and that row is drawn
    // without a divider.
    mHomeDeliveryHolder.removeAllViews();
    addPriceView(
        medicationName,
        price,
        PriceCategory.delivery,
        pharmacy,
        isPurchased,
        false,
        mHomeDeliveryHolder);
  }

  @Override
  public void addLegacyPriceView(
      String medicationName,
      BasePrice info,
      BasePrice legacyInfo,
      PriceCategory category,
      V2Pharmacy pharmacy,
      boolean isPurchased,
      boolean showTelemed) {
    // Legacy rows always go into mPriceWrapper, so getPriceCount counts them along with the
    // regular pharmacy rows. The fragment manager is passed in so the row can open its own
    // dialogs.
    BlinkMedicationPriceViewLegacy view =
        (BlinkMedicationPriceViewLegacy)
            getLayoutInflater()
                .inflate(R.layout.view_medication_price_legacy, mPriceWrapper, false);
    this.medNameId = medicationName;
    view.setFragmentManager(getSupportFragmentManager());
    view.setMedNameId(medicationName);
    view.setInteractionCallback(interactionCallback);
    view.setPurchased(isPurchased);
    view.setPharmacy(pharmacy);
    view.bind(info, legacyInfo, category);
    view.setTelemedEligible(showTelemed);

    mPriceWrapper.addView(view);
  }

  @Override
  public void setFormVisible(boolean visible) {
    // Only the toggle follows the flag. Hiding the whole wrapper is left to hideFormWrapper.
    mFormWrapper.setVisibility(View.VISIBLE);
    mFormToggle.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setDosageOptions(String[] strings) {
    mFormData.setDosageOptions(strings);
  }

  @Override
  public void showSearchResultCount(int count) {

    // getQuantityString picks the plural form for count and formats count into it. For example, 1
    // selects the singular text and 3 the plural text with "3".
    if (mSearchResultCount != null)
      mSearchResultCount.setText(
          getResources()
              .getQuantityString(R.plurals.pharmacy_search_result_count, count, count));

    // Scrolls to 200 pixels below the top of the price list whether or not the count view exists.
    mScrollView.smoothScrollTo(0, mPriceWrapper.getTop() + 200);
  }

  @Override
  public void setFormHandler(MedicationDetailsRow.SelectionHandler handler) {
    mFormData.setFormSelectionHandler(handler);
  }

  @Override
  public void setHeaderTitle(CharSequence text) {
    mHeader.setTitle(text);
  }

  @Override
  public void setQuantityOptions(String[] options) {
    mFormData.setQuantityOptions(options);
  }

  @Override
  public void showRemoveDialog() {
    // Uses its own "remove_dialog" tag, so it replaces an earlier confirm dialog but not one shown
    // through showDialog.
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    Fragment prev = fm.findFragmentByTag("remove_dialog");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);
    RemoveMedicationConfirmDialog dialog = RemoveMedicationConfirmDialog.newInstance();
    dialog.show(ft, "remove_dialog");
  }

  @Override
  public void setQuantityHandler(MedicationDetailsRow.SelectionHandler handler) {
    mFormData.setQuantitySelectionHandler(handler);
  }

  @Override
  public void setHeaderAlternateName(CharSequence text) {
    mHeader.setAlternateName(text);
  }

  @Override
  public void setFormEditable(boolean editable) {
    mFormData.setEditable(editable);
  }

  @Override
  public void setFormOptions(String[] strings) {
    mFormData.setFormOptions(strings);
  }

  @Override
  public void close() {
    closeScreen();
  }

  @Override
  public void setDosageEnabled(boolean isEnabled) {
    mFormData.setDosageEnabled(isEnabled);
  }

  @Override
  public void setBannerVisible(boolean visible) {
    mTopBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getPriceCount() {
    // Counts only the children of mPriceWrapper. The delivery row lives in mHomeDeliveryHolder and
    // is not included.
    return mPriceWrapper.getChildCount();
  }

  @Override
  public void setQuantityDisplayValue(String displayValue) {
    mFormData.setQuantityDisplayValue(displayValue);
  }

  @Override
  public void setFormLocked(boolean lock) {
    mFormData.setLocked(lock);
  }

  @Override
  public void hideCancelSearch() {
    setViewVisible(mCancelSearch, false);
  }

  @Override
  public void setDefaultSearchHint(String hint) {
    // The hint is stored before the refresh so that an unfocused field shows it at once.
    defaultSearchHint = hint;
    updateSearchHint();
  }

  @Override
  public void hideHomeDeliveryHeader() {
    setViewVisible(mHomeDeliveryHeader, false);
  }

  @Override
  public void setBannerTitle(String title) {
    mTopBanner.setTitle(title);
  }

  @Override
  public void hideSearchResultCount() {
    setViewVisible(mSearchResultCount, false);
  }

  @Override
  public void showHomeDelivery() {
    setViewVisible(mHomeDeliveryWrapper, true);
  }

  @Override
  public void setBannerSubtitle(String subtitle) {
    mTopBanner.setSubtitle(subtitle);
  }

  @Override
  public void showCancelSearch() {
    setViewVisible(mCancelSearch, true);
  }

  @Override
  public void showShowMore() {
    setViewVisible(mShowMore, true);
  }

  @Override
  public void hideConsultation() {
    mConsultationView.setVisibility(View.GONE);
  }

  @Override
  public void setFormDisplayValue(String displayValue) {
    mFormData.setFormDisplayValue(displayValue);
  }

  @Override
  public void hideLocalPickup() {
    // Hides the header and its line. setLocalPickupVisible toggles only the header, so
    // showPickupAndSearch does not bring the line back.
    setViewVisible(mLocalPickupHeader, false);
    setViewVisible(mLocalPickupHeaderLine, false);
  }

  @Override
  public void showPickupAndSearch() {
    // The local pickup header, search box and result count are shown or hidden together.
    // hidePickupAndSearch is the mirror of this.
    setLocalPickupVisible(true);
    setPharmacySearchVisible(true);
    setSearchResultCountVisible(true);
  }

  @Override
  public void hideShowMore() {
    setViewVisible(mShowMore, false);
  }

  @Override
  public void setDosageText(String dosageText) {
    mDosageText.setText(dosageText);
  }

  @Override
  public void openOrderWizard() {
    // The outcome returns through onActivityResult under RequestCodes.orderWizard.
    startActivityForResult(new Intent(this, OrderWizardActivity.class), RequestCodes.orderWizard);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    super.onActivityResult(requestCode, resultCode, resultData);
    // Every result reaches the presenter, including the authentication request started with code 1
    // and the order wizard request.
    getPresenter().onActivityResult(requestCode, resultCode, resultData);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The toolbar is initialised only after super.onCreate has run.
    initToolbar(null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    timber.log.Timber.d("onCreateOptionsMenu() called with: menu = [" + menu + "]");
    MenuInflater inflater = getMenuInflater();
    // The menu is inflated and passed to the base setupMenu before the pin items are looked up,
    // and updateMenuItems then sets their starting visibility.
    inflater.inflate(R.menu.menu_mdv, menu);
    super.setupMenu(menu);

    pinnedMenuItem = menu.findItem(R.id.app_bar_mdv_pinned);
    unpinnedMenuItem = menu.findItem(R.id.app_bar_mdv_unpinned);
    updateMenuItems();
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Items are compared by identity with the stored references. Anything else falls through to
    // the base handling.
    if (item == pinnedMenuItem) {
      getPresenter().onPinnedClicked();
      return true;
    } else if (item == unpinnedMenuItem) {
      getPresenter().onUnpinnedClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Refreshes pin visibility each time the menu is prepared, for example after it is
    // invalidated.
    updateMenuItems();
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void setDosageDisplayValue(String displayValue) {
    mFormData.setDosageDisplayValue(displayValue);
  }

  @Override
  public void hideProgress() {
    mProgress.setVisibility(View.GONE);
  }

  @Override
  public void updateMenuItems() {
    // If the presenter reports that pinning is not possible, or the menu does not exist yet, both
    // items keep their current visibility. Otherwise exactly one of them is shown: the pinned item
    // when the medication is pinned, the unpinned item when it is not.
    if (getPresenter().canPin() && pinnedMenuItem != null && unpinnedMenuItem != null) {
      if (getPresenter().isPinned()) {
        pinnedMenuItem.setVisible(true);
        unpinnedMenuItem.setVisible(false);
      } else {
        pinnedMenuItem.setVisible(false);
        unpinnedMenuItem.setVisible(true);
      }
    }
  }

  @Override
  public void resetHeader() {
    mHeader.reset();
  }

  @Override
  public void hidePickupAndSearch() {
    setLocalPickupVisible(false);
    setPharmacySearchVisible(false);
    setSearchResultCountVisible(false);
  }

  @Override
  public void hideFormWrapper() {
    mFormWrapper.setVisibility(View.GONE);
  }

  @Override
  public void showProgress() {
    mProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPercentOff() {
    setViewVisible(mPercentOffText, true);
  }
}
