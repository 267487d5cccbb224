package com.lanrono.blinkandroid.ui.mdv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.b.c;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseConsultationView;
import com.lanrono.blinkandroid.widgets.FormulationHeaderView;
import com.lanrono.blinkandroid.widgets.FormulationSelectionView;
import com.lanrono.blinkandroid.widgets.views.TwoLineBannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MedicationDetailViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MedicationDetailViewActivity_ViewBinding(
      MedicationDetailViewActivity target, View source) {
    // The base class binds the inherited fields first.
    super(target, source);

    // The typed lookups pass the class so that a view of the wrong type fails at bind time. The
    // message string names the field in that failure.
    target.mHeader = c.c(source, R.id.mdv_header, "field 'mHeader'", FormulationHeaderView.class);
    target.mFormData = c.c(source, R.id.mdv_details, "field 'mFormData'", FormulationSelectionView.class);
    target.mHowBlinkWorks = c.c(source, R.id.how_blink_works_text, "field 'mHowBlinkWorks'", TextView.class);
    // Untyped lookups are used for fields declared as plain View.
    target.mProgress = c.a(source, R.id.progress, "field 'mProgress'");
    target.mFormWrapper = c.a(source, R.id.form_wrapper, "field 'mFormWrapper'");
    target.mPriceWrapper = c.c(source, R.id.price_wrapper, "field 'mPriceWrapper'", ViewGroup.class);
    target.mDosageText = c.c(source, R.id.dosage_text, "field 'mDosageText'", TextView.class);
    target.mFormToggle = c.c(source, R.id.form_toggle, "field 'mFormToggle'", TextView.class);
    target.mFormExpandableWrapper =c.c(source, R.id.form_expandable_wrapper,"field 'mFormExpandableWrapper'",ExpandableLayout.class);

    target.mHomeDeliveryWrapper = c.c(source, R.id.home_delivery_wrapper, "field 'mHomeDeliveryWrapper'", ViewGroup.class);
    target.mHomeDeliveryHolder = c.c(source, R.id.home_delivery_holder, "field 'mHomeDeliveryHolder'", ViewGroup.class);
    target.mHomeDeliveryHeader = c.c(source, R.id.home_delivery_header, "field 'mHomeDeliveryHeader'", ViewGroup.class);

    target.mPharmacySearch = c.c(source, R.id.pharmacy_search, "field 'mPharmacySearch'", EditText.class);
    target.mPharmacySearchProgresas = c.a(source, R.id.pharmacy_search_progress, "field 'mPharmacySearchProgresas'");
    target.mClearSearchFilter = c.a(source, R.id.pharmacy_search_clear_filter, "field 'mClearSearchFilter'");
    target.mNoResultsView = c.a(source, R.id.pharmacy_search_no_results, "field 'mNoResultsView'");
    target.mCancelSearch = c.a(source, R.id.cancel_search, "field 'mCancelSearch'");
    target.mSearchResultCount = c.c(source, R.id.pharmacy_search_result_count, "field 'mSearchResultCount'", TextView.class);
    target.mShowMore = c.c(source, R.id.show_more, "field 'mShowMore'", TextView.class);
    target.mScrollView = c.c(source, R.id.mdv_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLocalWrapper = c.c(source, R.id.local_wrapper, "field 'mLocalWrapper'", ViewGroup.class);
    target.mLocalPickupHeader = c.a(source, R.id.local_pickup_header, "field 'mLocalPickupHeader'");
    target.mLocalPickupHeaderLine = c.a(source, R.id.local_pickup_header_line, "field 'mLocalPickupHeaderLine'");
    target.mPharmacySearchWrapper = c.a(source, R.id.pharmacy_search_wrapper, "field 'mPharmacySearchWrapper'");
    target.mPercentOffText = c.c(source, R.id.percent_off_text, "field 'mPercentOffText'", TextView.class);

    target.mConsultationView = c.c(source, R.id.consultation_view, "field 'mConsultationView'", PostPurchaseConsultationView.class);
    target.mTopBanner = c.c(source, R.id.mdv_banner, "field 'mTopBanner'", TwoLineBannerView.class);
  }
}
