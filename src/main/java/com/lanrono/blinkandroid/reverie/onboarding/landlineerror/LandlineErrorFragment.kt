/*
 * Shows the landline error screen, whose one button dials the customer support number.
 * onCreateView inflates and keeps the binding, onViewCreated wires the button and logs the screen
 * view, and onDestroyView drops the binding.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrono.blinkandroid.R
import app.databinding.FragmentLandlineErrorBinding
import javax.inject.Inject
import app.ui.ext2.setLeadingIcon
import app.util.PhoneDialer

class LandlineErrorFragment: Hilt_LandlineErrorFragment() {
    @Inject
    lateinit var tracker: LandlineErrorTracker

    private var binding: FragmentLandlineErrorBinding? = null

    /**
     * Needs the binding set in onCreateView; if it is null, both steps are silently skipped. The
     * button label and the dialer use the same phone number string.
     */
    private fun initButton() {
        this.binding?.retryButton?.let {
            it.setLeadingIcon(
                R.drawable.ic_call,
                getString(R.string.mdv_help_call_label, getString(R.string.phone_number_reverie_cx))
            )
        }
        this.binding?.setRetryClickListener {
            PhoneDialer.dial(requireContext(), getString(R.string.phone_number_reverie_cx))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLandlineErrorBinding.inflate(inflater, container, false)
        binding?.setLifecycleOwner(viewLifecycleOwner)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to a destroyed view until the next
        // onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initButton()
        tracker.trackLandlineErrorScreen()
    }
}
