/*
 * Shows the lookup form and wires its controls to RxLookupViewModel. The layout binding exists
 * only between onCreateView and onDestroyView, so every use of it goes through a null-safe call. A
 * pick in the date picker goes to viewModel.updateDob, which writes the formatted date into the
 * shared RxLookupData. The search button calls submitData and records an attempt, and every view
 * creation sends three screen events.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.RxLookupFragmentBinding
import com.lanrono.blinkandroid.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ext2.openUrl
import app.ui.ext2.setClickableLinks
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class RxLookupFragment: Hilt_RxLookupFragment() {

  /**
   * Nullable so the fragment drops its references to views once the view is destroyed.
   */
  private var binding: RxLookupFragmentBinding? = null

  private val viewModel: RxLookupViewModel by viewModels()
  @Inject lateinit var tracker: RxLookupTracker

  /**
   * Computed once per fragment instance and used as the month the picker first shows.
   */
  private val startDay =
    Calendar.getInstance().apply { this.set(1986, Calendar.JUNE, 1) }.timeInMillis

  /**
   * Built when the fragment is constructed, so the "now" limit of the backward validator is taken
   * at that moment rather than when the picker opens.
   */
  private val picker: MaterialDatePicker<Long> = MaterialDatePicker
    .Builder
    .datePicker()
    .setTheme(R.style.ThemeOverlay_App_DatePicker)
    .setCalendarConstraints(
      CalendarConstraints
        .Builder()
        // date validator and start-day setting of the picker library
        .setValidator(DateValidatorPointBackward.now())
        .setOpenAt(startDay)
        .build()
    )
    .build()

  /**
   * Both link handlers do nothing while the fragment has no context.
   */
  private val handleTermsClick = View.OnClickListener {
    context?.let {
      it.openUrl("https://rxapp.example/m/terms-of-use")
    }
  }

  private val handlePrivacyPolicyClick = View.OnClickListener {
    context?.let {
      it.openUrl("https://rxapp.example/m/privacy-policy")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = RxLookupFragmentBinding.inflate(inflater, container, false).apply {
      // Lets LiveData used in binding expressions follow the view's lifecycle.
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

    binding?.viewModel = viewModel
    binding?.nameField?.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    binding?.clearListener = View.OnClickListener {
      // Earlier positive-button listeners are cleared before a new one is added, so each pick
      // calls updateDob once.
      picker.clearOnPositiveButtonClickListeners()
      picker.addOnPositiveButtonClickListener { viewModel.updateDob(it) }
      picker.show(childFragmentManager, PICKER_TAG)
    }
    binding?.searchListener = View.OnClickListener {
      // The attempt is tracked right after the request starts, whatever its outcome.
      viewModel.submitData()
      tracker.trackVerificationAttempted()
    }

    binding?.tertiaryText?.let {
      it.setClickableLinks(
        // the bold form of the links is the one without underline
        true,
        Pair(getString(R.string.terms_of_use), handleTermsClick),
        Pair(getString(R.string.privacy_policy), handlePrivacyPolicyClick)
      )
    }

    // These run on every onViewCreated, so they are sent again each time the view is recreated;
    // trackPageVisitRegistration also sends an attempt event first.
    tracker.trackPageVisitVerifyPatientInfo()
    tracker.trackPageVisitRegistration()
    tracker.trackRxLookupScreen()
  }

  companion object {
    private const val PICKER_TAG = "picker_tag"
  }
}
