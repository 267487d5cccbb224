/*
 * Shows an error screen and wires three click listeners into its data binding. Each listener
 * performs a back, call or chat action and then reports the click through the injected tracker.
 * The screen view is tracked in onCreateView, and initButtons runs in onViewCreated, once the
 * binding exists. The chat button reads the view model's flag to choose between the EvdeDex
 * conversation and a phone call.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RxErrorBinding
import javax.inject.Inject
import app.util.PhoneDialer

@AndroidEntryPoint
class RxErrorFragment : Hilt_RxErrorFragment() {
    private val viewModel: RxErrorViewModel by viewModels()
    /**
     * Set only between onCreateView and onDestroyView; every access uses ?. so calls outside that
     * window do nothing.
     */
    private var binding: RxErrorBinding? = null

    @Inject
    lateinit var tracker: RxErrorTracker

    @Inject
    lateinit var evdeDexController: EvdeDexController

    private fun initButtons() {
        // If the fragment is detached, activity is null and only the tracking call runs.
        binding?.backClickListener = View.OnClickListener {
            activity?.onBackPressed()
            tracker.trackGoBackAndTryAgainClicked()
        }

        // Dials the support number and records a call-support click, the same dial the chat
        // listener falls back to.
        binding?.retryClickListener = View.OnClickListener {
            PhoneDialer.dial(requireContext(), getString(R.string.phone_number_reverie_cx))
            tracker.trackCallCustomerSupportClicked()
        }

        binding?.callClickListener = View.OnClickListener {
            // Use the EvdeDex chat when the account has it, otherwise fall back to calling support
            if (viewModel.userEvdeDex) {
                evdeDexController.showConversation(requireActivity())
            } else {
                PhoneDialer.dial(requireContext(), getString(R.string.phone_number_reverie_cx))
            }
            // Tracked after either branch.
            tracker.trackStartChatClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        tracker.trackRxErrorScreen()
        binding = RxErrorBinding.inflate(inflater, container, false)
        // Ties binding observers to the view's lifecycle, so they stop when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
    }
}
