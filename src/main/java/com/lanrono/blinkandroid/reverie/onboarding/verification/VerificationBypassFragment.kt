/*
 * Shows the verification bypass screen. It inflates a binding tied to the view lifecycle and logs
 * a screen view once the view exists. It also wires a click handler that advances the view model's
 * flow and then records a skip click.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassTracker
import com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.VerificationBypassFragmentBinding
import javax.inject.Inject

@AndroidEntryPoint
class VerificationBypassFragment : Hilt_VerificationBypassFragment() {
    /**
     * Nullable so that onDestroyView can release the view hierarchy; it is only set between
     * onCreateView and onDestroyView.
     */
    private var binding: VerificationBypassFragmentBinding? = null
    private val viewModel: VerificationBypassViewModel by viewModels()

    @Inject
    lateinit var tracker: VerificationBypassTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VerificationBypassFragmentBinding.inflate(inflater, container, false).apply {
            // Uses the view's lifecycle rather than the fragment's, so bound observables stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.clickHandler = View.OnClickListener {
            viewModel.goToNext()
            tracker.trackSkipVerificationClick()
        }
        tracker.trackVerificationBypassScreen()
    }
}
