/*
 * Shows a full-screen dialog comparing a medication's first and next prices with and without
 * TaltaZo. instance packs the name, id and SpecialPricing into the arguments, and lazy properties
 * read them back once the view exists. onViewCreated fills the price rows and the pricing text. It
 * throws when pricing or its content is missing.
 */
package com.lanrono.blinkandroid.reverie.checkout.taltazo

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.SpecialPricing
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.Locale
import app.util3.PriceFormatter.centsToDollars
import analytics.AnalyticsTracker

@AndroidEntryPoint
class EnrollTaltaZoInfoFragment : Hilt_EnrollTaltaZoInfoFragment() {

    @Inject
    lateinit var trackingUtils: AnalyticsTracker

    companion object {

        private const val MED_NAME = "medName"
        private const val MED_NAME_ID = "medNameId"
        /**
         * The key string differs from the constant's name, so both writing and reading must go
         * through this constant.
         */
        private const val SPECIAL_PRICING = "hasFilled"

        /**
         * SpecialPricing goes into the bundle and is read back by specialPricing as a Parcelable.
         */
        fun instance(medName: String, medNameId: String, specialPricing: SpecialPricing) =
            EnrollTaltaZoInfoFragment().apply {
                arguments = bundleOf(
                    MED_NAME to medName,
                    MED_NAME_ID to medNameId,
                    SPECIAL_PRICING to specialPricing
                )
            }
    }

    private val medName: String? by lazy { requireArguments().getString(MED_NAME) }
    private val medNameId: String? by lazy { requireArguments().getString(MED_NAME_ID) }
    /**
     * The safe cast yields null if the stored value is not a SpecialPricing, and onViewCreated
     * then treats it as missing pricing.
     */
    private val specialPricing by lazy {
        requireArguments().getParcelable<Parcelable>(SPECIAL_PRICING) as? SpecialPricing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is set in onCreate so the style applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_enroll_auto_refill_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackingUtils.trackScreen("Refill Prices")

        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.enrollPricesTitle).text =
            getString(R.string.auto_refill_enroll_prices, medName)

        // This becomes true only once pricing and its content are both present. The price rows are
        // still filled when the content is missing.
        var success = false

        specialPricing?.let { specialPricing ->
            val context = requireContext()
            view.findViewById<TextView>(R.id.firstPriceWithTaltaZo).text =
                specialPricing.firstPriceWithTaltazo.toPrice(context)
            view.findViewById<TextView>(R.id.nextPriceWithTaltaZo).text =
                specialPricing.nextPriceWithTaltazo.toPrice(context)
            view.findViewById<TextView>(R.id.firstPriceWithoutTaltaZo).text =
                specialPricing.firstPriceWithoutTaltazo.toPrice(context)
            // This row takes a ready display string as given instead of going through toPrice.
            view.findViewById<TextView>(R.id.nextPriceWithoutTaltaZo).text =
                specialPricing.nextPriceWithoutTaltazoDisplay

            specialPricing.content?.let { content ->
                view.findViewById<TextView>(R.id.pricingContent).text = content
                success = true
            }
        }

        // An uncaught exception here ends the app's process, so callers must pass pricing that has
        // content.
        if (!success) {
            throw RuntimeException("No Special Pricing Available")
        }
    }

    /**
     * Maps null to null, so the TextView is left blank, and 0 to the free text. Any other cent
     * value becomes dollars, whole when there are no cents, for example 1999 gives 19.99.
     */
    private fun Int?.toPrice(context: Context): String? {
        return when (this) {
            null -> null
            0 -> context.getString(R.string.free)
            else -> if (this % 100 == 0) centsToDollars(this).toInt().toString()
            else "%d.%02d".format(Locale.US, this / 100, this % 100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
