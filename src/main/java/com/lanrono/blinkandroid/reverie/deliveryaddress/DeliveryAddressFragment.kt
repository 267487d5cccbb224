/*
 * Shows an address form whose text fields and state picker feed an address check in a view model
 * shared with the activity. Continue disables its own button and sends the trimmed fields to
 * verifyAddress. The view model's status, original-address and error streams, observed for the
 * view's lifetime, then drive the progress bar, the inline error, re-enabling the button,
 * prefilled fields and a retry dialog. The isShipping argument picks the header wording and, for
 * shipping, shows special instructions with a 35-character limit and live counter. The state
 * picker turns a chosen full name into its abbreviation by position in two parallel string arrays.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ui.ext2.observeNonNull as observe
import com.lanrono.blinkandroid.widgets.reverie.textlistdialog.TextListDialogFragment
import app.util.ConfirmationDialogs
import app.util.PhoneDialer
import app.util.setGone
import com.lanrono.blinkandroid.R
import app.order2.ReverieAddress

class DeliveryAddressFragment : Hilt_DeliveryAddressFragment() {

    companion object {
        const val TAG = "DeliveryAddressFragment"

        @JvmStatic
        fun newInstance() = DeliveryAddressFragment()
    }

    /**
     * Used for the page-visit, screen and continue-click events; it must be assigned before
     * onViewCreated, which reads it first.
     */
    lateinit var tracker: DeliveryAddressTracker

    /**
     * Only isShipping is read, choosing shipping or plain address wording and whether the
     * special-instructions field is shown.
     */
    private val args: DeliveryAddressFragmentArgs by navArgs()

    /**
     * Scoped to the hosting activity, so any other fragment in that activity asking for this type
     * gets the same instance.
     */
    private val viewModel: DeliveryAddressViewModel by activityViewModels()

    /**
     * Parallel to states: the entry at index i is the abbreviation for states[i], and
     * showStateChooser depends on both arrays having the same order and length.
     */
    private lateinit var stateAbbrev: Array<String>
    private lateinit var states: Array<String>

    //region LifecycleAware
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_delivery_address,
            container,
            false
        )
    }

    //endregion

    //region Setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both tracking calls run on every view creation, so coming back to a recreated view logs
        // them again.
        tracker.trackPageVisitDeliveryAddress()
        tracker.trackDeliveryAddressScreen()
        initViewModel()
        // Reloaded each time the view is created, before the state chooser can be opened from the
        // listeners below.
        stateAbbrev = resources.getStringArray(R.array.states_abbrev)
        states = resources.getStringArray(R.array.states)

        view.findViewById<EditText>(R.id.city).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only the key-down opens the chooser, so one press gives one dialog; returning
                // true for both down and up consumes Enter so the city field does not act on it.
                if (event.action == KeyEvent.ACTION_DOWN) showStateChooser()
                true
            } else false
        }

        view.findViewById<TextView>(R.id.stateInput).setOnClickListener {
            showStateChooser()
        }

        // The button stays disabled until the view model reports ERROR, SUCCESS or an error, so
        // repeated taps cannot start overlapping checks.
        view.findViewById<Button>(R.id.continue_button).setOnClickListener {
            view.findViewById<Button>(R.id.continue_button).isEnabled = false
            PhoneDialer.hideKeyboard(this)
            tracker.trackContinueClick()
            validateInput()
        }

        // Without shipping, the sub-header, info text and special-instructions group are hidden
        // and no length limit or counter is set up.
        if (!args.isShipping) {
            view.findViewById<TextView>(R.id.delivery_address_header).text = resources.getString(R.string.address)
            view.findViewById<TextView>(R.id.deliveryAddressSubHeaderTextView).setGone()
            view.findViewById<TextView>(R.id.deliveryAddressInfoTextView).setGone()
            view.findViewById<Group>(R.id.delivery_special_instructions_group).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.delivery_address_header).text =
                resources.getString(R.string.delivery_address_header)
            setUpSpecialInstructionsCharacterLimit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setUpSpecialInstructionsCharacterLimit() {
        // One value feeds both the filter and the counter, e.g. 12 typed characters fill
        // slash_between with 12 and 35.
        val specialInstructionsLimit = 35
        // LengthFilter drops characters beyond 35, so neither typing nor pasting can grow the
        // field past the limit.
        requireView().findViewById<EditText>(R.id.specialInstructions).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(specialInstructionsLimit))
        requireView().findViewById<EditText>(R.id.specialInstructions).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Runs before the edit is applied and so shows the prior length; onTextChanged
                // then overwrites it with the new one.
                requireView().findViewById<TextView>(R.id.specialInstructionsCharacterCount).text =
                    getString(
                        R.string.slash_between,
                        requireView().findViewById<EditText>(R.id.specialInstructions).text.length.toString(),
                        specialInstructionsLimit.toString()
                    )
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                requireView().findViewById<TextView>(R.id.specialInstructionsCharacterCount).text =
                    getString(
                        R.string.slash_between,
                        requireView().findViewById<EditText>(R.id.specialInstructions).text.length.toString(),
                        specialInstructionsLimit.toString()
                    )
            }

            override fun afterTextChanged(p0: Editable?) { }

        })
    }

    private fun initViewModel() {
        // Registered on viewLifecycleOwner, so these observers end with this view and are added
        // again when it is recreated.
        viewLifecycleOwner.observe(viewModel.getAddressValidation(), ::handleAddressVerification)
        viewLifecycleOwner.observe(viewModel.getOriginalAddress(), ::handleOriginalAddress)
        // The error value itself is not read; it only triggers the retry dialog.
        viewLifecycleOwner.observe(viewModel.onError()) {
            handleError()
        }
    }

    //endregion

    private fun handleAddressVerification(status: DeliveryAddressStatus) {
        // LOADING leaves the continue button disabled; ERROR and SUCCESS both re-enable it and
        // hide the progress bar, differing only in whether the inline error is shown.
        when (status) {
            DeliveryAddressStatus.LOADING -> {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.delivery_address_error).visibility = View.GONE
            }
            DeliveryAddressStatus.ERROR -> {
                (requireView().findViewById<Button>(R.id.continue_button)).isEnabled = true
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.delivery_address_error).visibility = View.VISIBLE
            }
            DeliveryAddressStatus.SUCCESS -> {
                (requireView().findViewById<Button>(R.id.continue_button)).isEnabled = true
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.delivery_address_error).visibility = View.GONE
            }
        }
    }

    private fun handleError() {
        requireView().findViewById<Button>(R.id.continue_button).isEnabled = true
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        // Try again re-runs validateInput with the fields as they are now; Cancel leaves the form
        // alone with the button already re-enabled.
        ConfirmationDialogs.showConfirmationFromRes(
            requireActivity(),
            R.string.error,
            R.string.error_updating_address,
            R.string.try_again,
            R.string.cancel,
            object : ConfirmationDialogs.ConfirmationListener {
                override fun onPositiveButtonClick() {
                    validateInput()
                }

                override fun onNegativeButtonClick() {
                }
            }
        )
    }

    private fun handleOriginalAddress(address: ReverieAddress) {
        // Once an original address arrives, the header switches to its confirm wording, again
        // chosen by isShipping.
        if (!args.isShipping) {
            requireView().findViewById<TextView>(R.id.delivery_address_header).text =
                resources.getString(R.string.confirm_address_header)
        } else {
            requireView().findViewById<TextView>(R.id.delivery_address_header).text =
                resources.getString(R.string.confirm_delivery_address)
        }
        // Each field is overwritten with the address's value, replacing anything already typed.
        requireView().findViewById<EditText>(R.id.street1).setText(address.street1)
        requireView().findViewById<EditText>(R.id.street2).setText(address.street2)
        requireView().findViewById<EditText>(R.id.city).setText(address.city)
        requireView().findViewById<TextView>(R.id.stateInput).text = address.state
        requireView().findViewById<EditText>(R.id.zip).setText(address.zip)
        requireView().findViewById<EditText>(R.id.specialInstructions).setText(address.specialInstructions)
    }

    /**
     * Receives the abbreviation rather than the full name, and that text is what validateInput
     * later sends as the state.
     */
    private fun setState(state: String) {
        requireView().findViewById<TextView>(R.id.stateInput).text = state
        // move focus on to the zip field and bring up the keyboard for it
        requireView().findViewById<EditText>(R.id.zip).requestFocus()
        requireView().findViewById<EditText>(R.id.zip).performClick()
        // SHOW_IMPLICIT makes this an implicit keyboard request rather than a forced one.
        PhoneDialer.showKeyboard(requireView().findViewById<EditText>(R.id.zip), InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showStateChooser() {
        // The dialog lists the full state names, not the abbreviations.
        val stateChooser = TextListDialogFragment.newInstance(
            states,
            R.string.select_state_title
        )
        stateChooser.textListListener = object : TextListDialogFragment.TextListListener {
            override fun onTextSelected(item: String) {
                // Maps the picked name back by index, e.g. the third entry of states gives
                // stateAbbrev[2].
                setState(stateAbbrev[states.indexOf(item)])
            }
        }
        stateChooser.show(childFragmentManager, "TextListDialogFragment")
    }

    private fun validateInput() {
        // Each value is trimmed of surrounding whitespace in the order street1, street2, city,
        // state, zip, instructions; the result comes back through the observers set in
        // initViewModel.
        viewModel.verifyAddress(
            requireView().findViewById<EditText>(R.id.street1).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.street2).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.city).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.stateInput).text.trim() as String,
            requireView().findViewById<EditText>(R.id.zip).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.specialInstructions).text.toString().trim()
        )
    }
}
