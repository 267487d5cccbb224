/*
 * Defines the three kinds of row in the order detail list, each an immutable data class extending
 * BaseObservable so it can be set as a data-binding variable.
 */
package app.orderdetail

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable

/**
 * Sealed, so a when expression over a row can cover header, item and total without an else branch.
 */
sealed class DetailModel: BaseObservable() {

    data class DetailHeader(
            val orderId: String?
    ): DetailModel()

    data class DetailItem(
        val id: String?,
        val name: String?,
        val description: String?,
        val price: String?,
        val showCoupon: Boolean,
        val couponDescription: String?,
        val couponAmount: String?,
        val displayStatus: String?,
        val showTopButton: Boolean,
        val showBottomButton: Boolean,
        val actionText: Int,
        val showConsultation: Boolean,
        val consultationPrice: String?,
        val showConsultationStatus: Boolean,
        val consultationStatus: Int?
    ): DetailModel()

    data class DetailTotal(
            val total: String?,
            val showCoupon: Boolean,
            val couponDescription: String?,
            val couponAmount: String?,
            val showWallet: Boolean,
            val walletAmount: String?,
            val showPayment: Boolean,
            @DrawableRes val cardImage: Int?,
            val last4: String?
    ): DetailModel()
}
