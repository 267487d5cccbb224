/*
 * Fills every @BindView field of MedicationDetailViewActivity by looking up its id in the source
 * view. The base binding first does its own lookups through super. Each lookup is a required
 * ButterKnife lookup, so a layout that lacks an id, or has a view of the wrong class, fails at
 * bind time with a message naming the field. The activity's fields are package-private so that
 * this class, which sits in the same package, can assign them directly.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseConsultationView;
import com.lanrono.blinkandroid.widgets.FormulationHeaderView;
import com.lanrono.blinkandroid.widgets.FormulationSelectionView;
import com.lanrono.blinkandroid.widgets.views.TwoLineBannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MedicationDetailViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * target is the activity whose fields are filled and source is the view searched for the ids.
   * Both are passed to the base binding as well.
   */
  public MedicationDetailViewActivity_ViewBinding(
      MedicationDetailViewActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are set before the
    // screen's own fields.
    super(target, source);

    // findRequiredViewAsType also casts the found view to the given class. For example, mHeader
    // must be a FormulationHeaderView, or binding fails and names "field 'mHeader'".
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.mdv_header, "field 'mHeader'", FormulationHeaderView.class);
    target.mFormData = Utils.findRequiredViewAsType(source, R.id.mdv_details, "field 'mFormData'", FormulationSelectionView.class);
    target.mHowBlinkWorks = Utils.findRequiredViewAsType(source, R.id.how_blink_works_text, "field 'mHowBlinkWorks'", TextView.class);
    // Fields declared as plain View use findRequiredView, which checks only that the id exists,
    // not the view's class.
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mFormWrapper = Utils.findRequiredView(source, R.id.form_wrapper, "field 'mFormWrapper'");
    target.mPriceWrapper = Utils.findRequiredViewAsType(source, R.id.price_wrapper, "field 'mPriceWrapper'", ViewGroup.class);
    target.mDosageText = Utils.findRequiredViewAsType(source, R.id.dosage_text, "field 'mDosageText'", TextView.class);
    target.mFormToggle = Utils.findRequiredViewAsType(source, R.id.form_toggle, "field 'mFormToggle'", TextView.class);
    target.mFormExpandableWrapper =Utils.findRequiredViewAsType(source, R.id.form_expandable_wrapper,"field 'mFormExpandableWrapper'",ExpandableLayout.class);

    // These are the home delivery section: its wrapper, the holder that receives the delivery
    // price row, and its header.
    target.mHomeDeliveryWrapper = Utils.findRequiredViewAsType(source, R.id.home_delivery_wrapper, "field 'mHomeDeliveryWrapper'", ViewGroup.class);
    target.mHomeDeliveryHolder = Utils.findRequiredViewAsType(source, R.id.home_delivery_holder, "field 'mHomeDeliveryHolder'", ViewGroup.class);
    target.mHomeDeliveryHeader = Utils.findRequiredViewAsType(source, R.id.home_delivery_header, "field 'mHomeDeliveryHeader'", ViewGroup.class);

    // These are the pharmacy search and local pickup views, including mLocalWrapper. Each is
    // required even though some are only shown or hidden later.
    target.mPharmacySearch = Utils.findRequiredViewAsType(source, R.id.pharmacy_search, "field 'mPharmacySearch'", EditText.class);
    target.mPharmacySearchProgresas = Utils.findRequiredView(source, R.id.pharmacy_search_progress, "field 'mPharmacySearchProgresas'");
    target.mClearSearchFilter = Utils.findRequiredView(source, R.id.pharmacy_search_clear_filter, "field 'mClearSearchFilter'");
    target.mNoResultsView = Utils.findRequiredView(source, R.id.pharmacy_search_no_results, "field 'mNoResultsView'");
    target.mCancelSearch = Utils.findRequiredView(source, R.id.cancel_search, "field 'mCancelSearch'");
    target.mSearchResultCount = Utils.findRequiredViewAsType(source, R.id.pharmacy_search_result_count, "field 'mSearchResultCount'", TextView.class);
    target.mShowMore = Utils.findRequiredViewAsType(source, R.id.show_more, "field 'mShowMore'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mdv_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLocalWrapper = Utils.findRequiredViewAsType(source, R.id.local_wrapper, "field 'mLocalWrapper'", ViewGroup.class);
    target.mLocalPickupHeader = Utils.findRequiredView(source, R.id.local_pickup_header, "field 'mLocalPickupHeader'");
    target.mLocalPickupHeaderLine = Utils.findRequiredView(source, R.id.local_pickup_header_line, "field 'mLocalPickupHeaderLine'");
    target.mPharmacySearchWrapper = Utils.findRequiredView(source, R.id.pharmacy_search_wrapper, "field 'mPharmacySearchWrapper'");
    target.mPercentOffText = Utils.findRequiredViewAsType(source, R.id.percent_off_text, "field 'mPercentOffText'", TextView.class);

    // The consultation view and top banner are bound last. Assignment order does not matter, since
    // every lookup is independent.
    target.mConsultationView = Utils.findRequiredViewAsType(source, R.id.consultation_view, "field 'mConsultationView'", PostPurchaseConsultationView.class);
    target.mTopBanner = Utils.findRequiredViewAsType(source, R.id.mdv_banner, "field 'mTopBanner'", TwoLineBannerView.class);
  }
}
