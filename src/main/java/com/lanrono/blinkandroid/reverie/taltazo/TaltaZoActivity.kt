/*
 * Opens a screen for one med, reading its details from intent extras that the companion start
 * function writes under matching keys. onCreate sets the layout and passes all extras to
 * TaltaZoViewModel through updateData. It then observes taltaZoPage and moves the nav host to each
 * NavDirections it emits. Extras are read lazily, so a missing med id or name throws an
 * IllegalStateException the first time initView reads it, while the other values fall back to null
 * or 0.
 */
package com.lanrono.blinkandroid.reverie.taltazo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import com.lanrono.blinkandroid.common.observe

@AndroidEntryPoint
class TaltaZoActivity : Hilt_TaltaZoActivity() {
    private val viewModel: TaltaZoViewModel by viewModels()

    /**
     * Resolved on the first navigate; findNavController looks up the nav host in the content view,
     * so it must not be read before setContentView.
     */
    private val navController by lazy {
        findNavController(R.id.manageTaltaZoNavHost)
    }

    // region Intent Extras
    private val medId by lazy {
        // Throws if the activity was started without this extra; initView reads it during
        // onCreate, so the activity fails there.
        intent.getStringExtra(KEY_MED_ID) ?: throw IllegalStateException("Med Id is required")
    }
    private val medName by lazy {
        intent.getStringExtra(KEY_MED_NAME) ?: throw IllegalStateException("Med Name is required")
    }
    private val medNameId by lazy {
        // start accepts a nullable medNameId; the data store reads a null one as empty.
        intent.getStringExtra(KEY_MED_NAME_ID)
    }
    private val quantity by lazy { intent.getDoubleExtra(KEY_QUANTITY, 0.0) }
    private val medDescription by lazy { intent.getStringExtra(KEY_MED_DESCRIPTION) }
    private val nextRefillDate by lazy { intent.getStringExtra(KEY_NEXT_REFILL_DATE) }
    private val originalRefillDate by lazy { intent.getStringExtra(KEY_ORIGINAL_REFILL_DATE) }
    /**
     * start takes a nullable Int, and bundleOf stores a null for it; getIntExtra then returns the
     * default, so a null delta and an explicit 0 both read as 0.
     */
    private val deliveryDelta by lazy { intent.getIntExtra(KEY_DELIVERY_DELTA, 0) }
    private val changeDelta by lazy { intent.getIntExtra(KEY_CHANGE_DELTA, 0) }
    private val expiration by lazy { intent.getStringExtra(KEY_EXPIRATION) }
    private val owningPartner by lazy { intent.getStringExtra(KEY_OWNING_PARTNER) }

    // endregion

    private fun initView() {
        // Runs on every onCreate, so after recreation the ViewModel is given the same extras
        // again.
        viewModel.updateData(
            medId = medId,
            medName = medName,
            medNameId = medNameId,
            quantity = quantity,
            medDescription = medDescription,
            nextRefillDate = nextRefillDate,
            originalRefillDate = originalRefillDate,
            deliveryDelta = deliveryDelta,
            changeDelta = changeDelta,
            expiration = expiration,
            owningPartner = owningPartner
        )
    }

    private fun initViewModelObserver() {
        observe(viewModel.taltaZoPage, ::navigateTo)
    }

    fun navigateTo(navDirection: NavDirections) = navController.navigate(navDirection)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_manage_auto_refill)

        // The data is passed on before observing, and the observer forwards each page from
        // taltaZoPage to navigateTo.
        initView()
        initViewModelObserver()
    }

    companion object {
        /**
         * Each key is shared by start and the lazy readers above; changing one side alone makes
         * reads return null or a default, or throw for the med id and name.
         */
        private const val KEY_MED_ID = "med_id"
        private const val KEY_MED_NAME = "med_name"
        private const val KEY_MED_NAME_ID = "med_name_id"
        private const val KEY_QUANTITY = "quantity"
        private const val KEY_MED_DESCRIPTION = "med_description"
        private const val KEY_NEXT_REFILL_DATE = "next_refill_date"
        private const val KEY_ORIGINAL_REFILL_DATE = "original_refill_date"
        private const val KEY_DELIVERY_DELTA = "delivery_delta"
        private const val KEY_CHANGE_DELTA = "change_delta"
        private const val KEY_EXPIRATION = "expiration"
        private const val KEY_OWNING_PARTNER = "owning_partner"

        fun start(
            activity: Activity,
            medId: String,
            medName: String,
            medNameId: String?,
            quantity: Double,
            medDescription: String?,
            nextRefillDate: String?,
            originalRefillDate: String?,
            deliveryDelta: Int?,
            changeDelta: Int?,
            expiration: String?,
            owningPartner: String?
        ) {
            val intent = Intent(activity, TaltaZoActivity::class.java)

            intent.putExtras(
                bundleOf(
                    KEY_MED_ID to medId,
                    KEY_MED_NAME to medName,
                    KEY_MED_NAME_ID to medNameId,
                    KEY_QUANTITY to quantity,
                    KEY_MED_DESCRIPTION to medDescription,
                    KEY_NEXT_REFILL_DATE to nextRefillDate,
                    KEY_ORIGINAL_REFILL_DATE to originalRefillDate,
                    KEY_DELIVERY_DELTA to deliveryDelta,
                    KEY_CHANGE_DELTA to changeDelta,
                    KEY_EXPIRATION to expiration,
                    KEY_OWNING_PARTNER to owningPartner
                )
            )
            activity.startActivity(intent)
        }
    }
}
