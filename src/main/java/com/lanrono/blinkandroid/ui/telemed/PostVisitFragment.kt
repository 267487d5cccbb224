/*
 * Post-visit screen of the telemed flow. Taps on the change links and the close button go to the
 * presenter, which is built from this view and the telemed manager. The presenter calls back into
 * the view methods to fill in the pharmacy, the address and the condition text, and to choose
 * between the pick-up group and the home-delivery group. Only one of the two groups is shown at a
 * time, set by the last screen method the presenter called.
 */
package com.lanrono.blinkandroid.ui.telemed

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy
import com.lanrono.blinkandroid.ui.telemed.PostVisitContract.Presenters.PostVisitPresenter
import com.lanrono.blinkandroid.ui.telemed.PostVisitContract.Views.PostVisitView
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.widgets.ColoredClickableSpan
import com.lanrono.blinkandroid.widgets.views.PharmacyDetailView

class PostVisitFragment : BaseTelemedMvpFragment<PostVisitView, PostVisitPresenter>(),
    PostVisitView {

    @BindView(R.id.pharmacyDetailView)
    lateinit var pharmacyDetailView: PharmacyDetailView

    @BindView(R.id.changePharmacyTextView)
    lateinit var changePharmacyTextView: TextView

    @BindView(R.id.pickUpWrapper)
    lateinit var pickUpWrapper: Group

    @BindView(R.id.homeDeliveryWrapper)
    lateinit var homeDeliveryWrapper: Group

    @BindView(R.id.homeDeliveryAddressTextView)
    lateinit var homeDeliveryAddressTextView: TextView

    @BindView(R.id.changeDeliveryTextView)
    lateinit var changeDeliveryTextView: TextView

    @BindView(R.id.closeButton)
    lateinit var closeButton: Button

    @BindView(R.id.consultationConditionHeader)
    lateinit var consultationConditionHeader: TextView

    @BindView(R.id.orderTypeDescription)
    lateinit var orderTypeDescription: TextView

    companion object {
        /**
         * The order id is stored in the arguments bundle under "ORDER_ID", so it survives when the
         * system re-creates the fragment.
         */
        fun newInstance(orderId: String): PostVisitFragment {
            val args = Bundle().apply {
                putString("ORDER_ID", orderId)
            }
            return PostVisitFragment().apply { arguments = args }

        }
    }

    /**
     * Both change links make the same presenter call. The presenter is reached through a safe
     * call, so a tap does nothing while it is null.
     */
    override fun bindViewInteractions() {
        changePharmacyTextView.setOnClickListener {
            presenter?.showPickUpScreen()
        }
        changeDeliveryTextView.setOnClickListener {
            presenter?.showPickUpScreen()
        }

        closeButton.setOnClickListener {
            presenter?.close()
        }
    }

    override fun createPresenter() = PostVisitPresenterImpl(this, telemedManager)

    override fun getLayout() = R.layout.fragment_post_visit

    override fun setCurrentPharmacy(pharmacy: V2Pharmacy) {
        pharmacyDetailView.setPharmacy(pharmacy)
    }

    /**
     * The cancel text is rebuilt from a new builder on every call, so repeated calls replace it
     * rather than add to it.
     */
    override fun showHomeDeliveryScreen() {
        closeButton.isEnabled = true
        ViewVisibility.hide(pickUpWrapper)
        ViewVisibility.show(homeDeliveryWrapper)
        showCancelDeliveryTextView()
    }

    override fun showPickUpScreen() {
        // Both screen methods enable the close button, so either choice by the presenter makes it
        // usable.
        closeButton.isEnabled = true
        ViewVisibility.hide(homeDeliveryWrapper)
        ViewVisibility.show(pickUpWrapper)
    }

    override fun setDeliveryAddress(address: String) {
        homeDeliveryAddressTextView.text = address
    }

    override fun setConsultationCondition(condition: String) {
        consultationConditionHeader.text = condition
    }

    /**
     * Builds the text "<cancel_delivery> <click_here>." and colours only the click_here part. The
     * span's start and end are the builder's length before and after that part is appended. For
     * example, if the cancel_delivery text had 10 characters, start is 11 (just after the space)
     * and end is 11 plus the length of click_here. The context!! call throws if the fragment is
     * not attached.
     */
    fun showCancelDeliveryTextView() {
        val cancelDelivery = SpannableStringBuilder()
        cancelDelivery.append(getString(R.string.cancel_delivery)).append(" ")
        val boldBlue = ColoredClickableSpan(ContextCompat.getColor(context!!, R.color.bk_blue))
        val start = cancelDelivery.length
        cancelDelivery.append(getString(R.string.click_here))
        val end = cancelDelivery.length
        cancelDelivery.append(".")
        cancelDelivery.setSpan(boldBlue, start, end, 0)
        changeDeliveryTextView.text = cancelDelivery
        ViewVisibility.show(changeDeliveryTextView)
    }
}
