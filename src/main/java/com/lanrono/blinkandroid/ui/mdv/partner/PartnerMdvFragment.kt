/*
 * Shows a detail screen for one partner medication passed in through the fragment arguments, fills
 * its image and text views from that record, and handles the screen's actions. newInstance stores
 * the record under "MED_INFO", and the lazy medInfo reads it back the first time onViewCreated
 * touches it, so the argument must be set before the view is created. View, click and phone events
 * are reported to the injected tracker. The pharmacy button either shows a switch-experience
 * dialog or opens an external page, depending on the view model, and the dialog's onSwitch
 * callback closes the activity.
 */
package com.lanrono.blinkandroid.ui.mdv.partner

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ViewIds
import com.lanrono.blinkandroid.data.partner.PartnerMedication
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.extensions.SpannableLinkHelper
import com.lanrono.blinkandroid.util.KeyboardUtils
import com.lanrono.blinkandroid.util.LoadingIndicator
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class PartnerMdvFragment : DaggerFragment(), SwitchExperienceToReverieDialogFragment.OnSwitchListener {
    @Inject
    lateinit var tracker: PartnerMdvTracker

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * viewModels builds the view model through the injected factory on first access, which happens
     * only when the pharmacy button is tapped.
     */
    private val viewModel: PartnerMdvViewModel by viewModels { factory }
    /**
     * Resolved once on first use. A missing argument, or one that is not a PartnerMedication,
     * throws, so the fragment must be created through newInstance or with the same key.
     */
    private val medInfo: PartnerMedication by lazy {
        requireArguments().getParcelable<Parcelable>("MED_INFO") as? PartnerMedication
            ?: throw NullPointerException("Partner Med Info was null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_partner_mdv, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking runs before initView, so a bad argument fails here before any view is filled.
        tracker.trackView(medInfo.medName, medInfo.medNameId)
        initView()
        requireView().findViewById<ImageView>(ViewIds.back).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<Button>(ViewIds.blinkPharmacyButton).setOnClickListener {
            // Reports the button's current label text, so the tracked value follows whatever
            // string the layout displays.
            tracker.trackClick(requireView().findViewById<Button>(ViewIds.blinkPharmacyButton).text.toString())
            handleGetStartedClick()
        }
    }

    private fun handleGetStartedClick() {
        // The dialog's result arrives later through onSwitch, while the other branch hands the
        // user off to an external page right away.
        if (viewModel.isReverieEnabled()) {
            SwitchExperienceToReverieDialogFragment()
                .show(childFragmentManager, "SwitchExpToReverieDialog")
        } else {
            LoadingIndicator.show(requireContext())
            KeyboardUtils.openUrl(requireContext(), "https://m.rxsavings.example/pharmacy-plus")
            LoadingIndicator.hide(requireContext())
        }
    }

    /**
     * Called back by the switch dialog, which is shown as a child fragment; finishing the activity
     * leaves this screen entirely.
     */
    override fun onSwitch() {
        requireActivity().finish()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(ViewIds.medLogo).setImageResource(medInfo.textOverlayColor)
        requireView().findViewById<ImageView>(ViewIds.partnerLogo).setImageResource(medInfo.partnerImage)

        // Only the header resource with a medication-name placeholder receives the name as a
        // format argument; any other header resource is shown as is.
        requireView().findViewById<TextView>(ViewIds.header).text =
            if (medInfo.textHeader == R.string.partner_mdv_header_med_name) {
                getString(medInfo.textHeader, medInfo.medName)
            } else {
                getString(medInfo.textHeader)
            }
        requireView().findViewById<TextView>(ViewIds.body).text =
            getString(R.string.partner_mdv_body, medInfo.partnerName, medInfo.medName)
        requireView().findViewById<TextView>(ViewIds.savingIsEasyBody).text =
            getString(R.string.saving_is_easy_body, medInfo.medName)
        requireView().findViewById<TextView>(ViewIds.getStartedBody).text =
            getString(R.string.get_started_body, medInfo.medName)

        // handle phone number
        val number = getString(R.string.contact_phone_number)

        requireView().findViewById<TextView>(ViewIds.questionsBody).text =
            getString(R.string.questions_body, number)
        // Must run after the text is set above, because the link is applied to the text already in
        // the view.
        SpannableLinkHelper.makeLinks(
            requireView().findViewById(ViewIds.questionsBody),
            true,
            Pair(number, View.OnClickListener {
                tracker.trackPhoneNumberClick()
                KeyboardUtils.dialPhone(requireContext(), number)
            })
        )
    }

    companion object {
        /**
         * Puts the medication record into the arguments so it survives fragment recreation and can
         * be read back by medInfo.
         */
        fun newInstance(partnerMed: PartnerMedication): PartnerMdvFragment {
            val fragment = PartnerMdvFragment()
            fragment.arguments = bundleOf("MED_INFO" to partnerMed)
            return fragment
        }
    }
}
