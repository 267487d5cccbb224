/*
 * Lets the user view and edit their profile (name, phone, ZIP code, birth date, gender, SMS and
 * medical-info opt-ins) and submits the changes through UpdateProfileViewModel. On view creation
 * the fields are filled from the view model's account, and the names, birth date and gender are
 * locked when the screen is opened from settings with those values already present. Saving reads
 * the widgets into an AccountUpdateRequest, checks it locally, then asks the view model to update.
 * The update state it publishes drives the wait dialog, the error prompt and the hand-off to the
 * host activity. Date parts are kept in fields shared by the picker, the DOB text and the request
 * builder.
 */
package com.lanrono.blinkandroid.ui.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.api.ApiFactory
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.db.models.v2.V2Account
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.managers.SessionManager
import com.lanrono.blinkandroid.models.AccountUpdateRequest
import com.lanrono.blinkandroid.models.GenderEnum
import com.lanrono.blinkandroid.ui.base.BaseUpdateFragment
import com.lanrono.blinkandroid.ui.misc.ProgressDialogFragment
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment
import com.lanrono.blinkandroid.utils.AnalyticsTextWatcher
import com.lanrono.blinkandroid.util.KeyboardUtils
import com.lanrono.blinkandroid.utils.ReferralEligibility
import com.lanrono.blinkandroid.widgets.ColoredClickableSpan
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_update_profile.*

class UpdateProfileFragment : BaseUpdateFragment(), HasAndroidInjector {


    companion object {
        /**
         * Both flags go into the arguments bundle, which the lazy properties below read back under
         * the same keys.
         */
        fun newInstance(isReverieExp: Boolean, comingFromSettings: Boolean) = UpdateProfileFragment().apply {
            arguments = bundleOf(
                    "isReverieExp" to isReverieExp,
                    "comingFromSettings" to comingFromSettings)
        }
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var factory: ViewModelFactory

    // Created lazily on first access, which happens only after onAttach has injected the factory.
    private val viewModel: UpdateProfileViewModel by viewModels { factory }

    // requireArguments throws if the fragment was created without arguments; newInstance always
    // supplies them.
    private val comingFromSettings by lazy { requireArguments().getBoolean("comingFromSettings") }

    private val isReverieExperience by lazy { requireArguments().getBoolean("isReverieExp") }

    // Built on first use and reused, so the initial date is fixed when it is first opened.
    private var datePickerDialog: DatePickerDialog? = null

    // Birth-date parts as the platform DatePickerDialog uses them: month is zero-based, and year
    // stays 0 until a date is loaded or picked.
    private var year = 0

    private var month = 0

    private var day = 0

    // Null until a gender is loaded or picked; a null value leaves gender out of the request, and
    // validation then fails.
    private var isMaleSelected: Boolean? = null

    private var allowSmsOptOut = true

    // True only when opened from settings with first name, last name and DOB all present; names
    // and DOB are then neither sent nor validated.
    private var excludeFieldsAfterPurchase = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory and injector fields are set before
        // anything in the fragment uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpdateProfileFragmentInitializer.initialize(this)
        SessionManager.onScreenCreated()

        // From settings the keyboard stays hidden on entry, since the first fields may be locked.
        if (comingFromSettings) {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = R.layout.fragment_update_profile
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView fills the widgets from the account, so the request handed to populate reflects
        // the loaded values.
        initView()
        this.observe(viewModel.getUpdateState()) { onUpdateStateChange(it) }

        viewModel.populate(getAccountUpdateRequest())
    }

    // A failed validation returns without calling the view model; error markers on the fields show
    // what is missing.
    private fun onConfirm() {
        val request = getAccountUpdateRequest()
        if (validate(request)) {
            onSavingStarted()
            viewModel.updateAccount(request)
        }
    }

    private fun initView() {
        val message = getString(R.string.complete_account_message)
        val spannableStringMessage = SpannableString(message)
        val bColor = ContextCompat.getColor(requireContext(), R.color.bk_yellow)
        // The highlight covers the whole message; updateViews, called at the end of initView, may
        // replace this text for locked profiles.
        spannableStringMessage.setSpan(BackgroundColorSpan(bColor), 0, spannableStringMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        completeAccountMessage.text = spannableStringMessage

        mobilePhoneValue.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        saveProfileButton.setOnClickListener(saveClickListener)

        saveProfileButton.text = title

        // The prefix picks the analytics namespace, e.g. accountCapture true turns the first-name
        // event into "account_capture_enter_first".
        val eventLabel = if ( accountCapture ) "account_capture_" else "update_profile_"

        trackTextWith(firstNameValue, eventLabel + "enter_first")
        trackTextWith(lastNameValue, eventLabel + "enter_last")
        trackTextWith(mobilePhoneValue, eventLabel + "enter_phone")
        trackTextWith(zipCodeValue, eventLabel + "enter_zip")
        trackTextWith(dateOfBirthValue, eventLabel + "enter_birthdate")
        updateViews()
    }

    private fun trackTextWith(text: EditText, eventName: String) {
        text.addTextChangedListener(AnalyticsTextWatcher(eventName))
    }

    private fun onUpdateStateChange(state: UpdateViewState) {
        when (state) {
            // Loading reuses the same wait-dialog path that onConfirm already started.
            UpdateViewState.Loading -> {
                onSavingStarted()
            }
            is UpdateViewState.Error -> {
                onErrorState(state.error)
            }
            is UpdateViewState.Success -> {
                onSuccessState(state.account)
            }
        }
    }

    // Checks every rule rather than stopping at the first failure, so all invalid fields are
    // marked at once and earlier markers are cleared. Mobile number, ZIP code and gender are
    // always required. Names and DOB are skipped when locked, and empty text counts as missing.
    private fun validate(request: AccountUpdateRequest): Boolean {

        var isValid = true
        if (!excludeFieldsAfterPurchase && request.firstName.isNullOrEmpty()) {
            isValid = false
            firstNameValue.error = requireActivity().getString(R.string.first_name_empty_error)
        } else {
            firstNameValue.error = null
        }

        if (!excludeFieldsAfterPurchase && request.lastName.isNullOrEmpty()) {
            isValid = false
            lastNameValue.error = requireActivity().getString(R.string.last_name_empty_error)
        } else {
            lastNameValue.error = null
        }

        if (request.mobileNumber.isNullOrEmpty()) {
            isValid = false
            mobilePhoneValue.error = requireActivity().getString(R.string.phone_number_error)
        } else {
            mobilePhoneValue.error = null
        }

        if (!excludeFieldsAfterPurchase && request.dob.isNullOrEmpty()) {
            isValid = false
            dateOfBirthValue.error = requireActivity().getString(R.string.dob_empty_error)
        } else {
            dateOfBirthValue.error = null
        }

        if (request.zipCode.isNullOrEmpty()) {
            isValid = false
            zipCodeValue.error = requireActivity().getString(R.string.zip_code_empty_error)
        } else {
            zipCodeValue.error = null
        }

        if (request.gender == null) {
            isValid = false
            genderLabel.visibility = View.VISIBLE
        } else {
            genderLabel.visibility = View.GONE
        }

        // An explicit false opt-in is rejected only when SMS opt-out is not allowed; a null opt-in
        // passes.
        if (request.smsOptIn == false && !allowSmsOptOut) {
            smsCheck.error = resources.getString(R.string.sms_opt_in_error)
            smsError.visibility = View.VISIBLE
            isValid = false
        } else {
            smsCheck.error = null
            smsError.visibility = View.GONE
        }

        return isValid
    }

    private fun disableEditText(editText: EditText) {
        editText.isEnabled = false
        editText.isFocusable = false
        // TYPE_NULL together with disabled focus keeps the soft keyboard from opening; the lowered
        // alpha marks the field as read-only.
        editText.inputType = InputType.TYPE_NULL
        editText.alpha = 0.5f
    }

    private fun onSuccessState(account: V2Account) {
        mWaitDialog.A()

        // The account is forwarded only when the host is UpdateProfileInformationActivity; in any
        // other host the button is simply re-enabled.
        if (requireActivity() is UpdateProfileInformationActivity) {
            (requireActivity() as UpdateProfileInformationActivity).onAccountUpdated(account)
        }

        saveProfileButton.isEnabled = true
    }

    private fun onErrorState(e: Throwable) {
        mWaitDialog.A()
        showErrorDialog(e)

        saveProfileButton.isEnabled = true
    }

    private fun updateViews() {
        // With no account loaded nothing is filled, locked or given listeners.
        val account = viewModel.getAccount()
        account?.apply {

            // All three values must be non-null to lock; for example, a profile with names but no
            // DOB stays fully editable.
            val hasFromRules: Boolean = firstName != null && lastName != null && dob != null

            excludeFieldsAfterPurchase = comingFromSettings && hasFromRules

            if (comingFromSettings && hasFromRules) {

                disableEditText(firstNameValue)
                disableEditText(lastNameValue)
                disableEditText(dateOfBirthValue)
                genderRadioGroup.setEnabled(false)
                updateCompleteAccountMessage()
            }

            firstNameValue.setText(firstName)
            lastNameValue.setText(lastName)

            // Checked in this order, so if both flags are true the male selection wins; if neither
            // is true the group stays unchecked.
            if (genderFemale) {
                genderRadioGroup.check(R.id.radioFemale)
                isMaleSelected = false
            }
            if (genderMale) {
                genderRadioGroup.check(R.id.radioMale)
                isMaleSelected = true
            }
            mobilePhoneValue.setText(cleanupPhoneNumber(mobileNumber))

            year = ReferralEligibility.yearOf(dob)
            // The stored month is one less than the month from ReferralEligibility: a July DOB (7)
            // is kept as 6 for the picker and turned back into 7 when formatted.
            month = ReferralEligibility.monthOf(dob) - 1
            day = ReferralEligibility.dayOf(dob)
            updateDobField()

            zipCodeValue.setText(zipCode)
            smsCheck.isChecked = isSmsOptIn
            medCheck.isChecked = isMedInfoOptIn
            if (!firstName.isNullOrEmpty()) {
                allowSmsOptOut = true
            }

            setupListeners(hasFromRules)

            scrollView.animate().alpha(1f).setDuration(1000).start()
        }
    }

    // Reads the current widget state into a fresh request. Save, populate and the change check all
    // use it, so they compare like with like. Locked names and DOB are left unset.
    private fun getAccountUpdateRequest(): AccountUpdateRequest {
        val request = AccountUpdateRequest()
        if (!excludeFieldsAfterPurchase) {
            request.firstName = firstNameValue.text.toString()
            request.lastName = lastNameValue.text.toString()
        }
        request.mobileNumber = cleanupPhoneNumber(mobilePhoneValue.text.toString())
        request.zipCode = zipCodeValue.text.toString()
        request.smsOptIn = smsCheck.isChecked
        request.medInfoOptIn = medCheck.isChecked
        // Gender is set only after a choice exists; otherwise it stays at the request's default.
        isMaleSelected?.let { request.gender = if (it) GenderEnum.MALE else GenderEnum.FEMALE }
        if (year >= 0 && !excludeFieldsAfterPurchase) {
            request.dob = ReferralEligibility.formatDate(year, month + 1, day)
        }

        return request
    }

    private fun showErrorDialog(e: Throwable) {
        val errorText = if (e is ApiFactory.ApiException) {
            val apiError = e.error
            "${apiError.validationErrors.joinAll(", ")}"
        } else {
            ""
        }

        if (promptDialog == null) {
            promptDialog = PromptDialogFragment.newInstance(0)
            promptDialog.setTitle(R.string.error)
            promptDialog.setMessage(getString(R.string.update_profile_error, errorText))
        }
        promptDialog.a(childFragmentManager, "updateProfileDialog")
        promptDialog.setPositiveButton(R.string.ok)
        promptDialog.setOnPromptResultListener(PromptDialogFragment.OnPromptResultListener { _, _, _ -> promptDialog.A() })
    }

    // lockUpdate mirrors the lock from updateViews, so a locked DOB field never opens the picker.
    private fun setupListeners(lockUpdate: Boolean) {
        genderRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if ( accountCapture ) {
                BlinkApplication.analyticsTracker().track("account_capture_enter_gender")
            } else {
                BlinkApplication.analyticsTracker().track("update_profile_enter_gender")
            }
            isMaleSelected = checkedId == R.id.radioMale
        }
        dateOfBirthValue.setOnTouchListener(View.OnTouchListener { _, event ->
            if (lockUpdate) {
                // Returning true consumes every touch, so the locked field gets no tap or focus
                // handling.
                return@OnTouchListener true
            }
            if (event.action == MotionEvent.ACTION_UP) {
                this.showDateDialog()
                return@OnTouchListener true
            }
            // Non-release events fall through to the EditText's normal handling.
            return@OnTouchListener false
        })
        dateOfBirthValue.setOnFocusChangeListener { view, b ->
            if(!lockUpdate and b) {
                this.showDateDialog()
            }
        }
    }

    private fun showDateDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->
                this.year = year
                month = monthOfYear
                day = dayOfMonth
                updateDobField()
            }, if (this.year > 0) this.year else 1990, month, day)
        }

        datePickerDialog?.show()
    }

    // Strips every non-digit, e.g. "(555) 123-4567" becomes "5551234567"; null or empty input
    // gives null.
    private fun cleanupPhoneNumber(phone: String?): String? {
        return if (!phone.isNullOrEmpty()) {
            phone?.replace("\\D+".toRegex(), "")
        } else {
            null
        }
    }

    private fun updateDobField() {
        // Nothing is written while year is still 0, so an account without a DOB leaves the field
        // blank.
        if (year > 0) {
            dateOfBirthValue.setText(ReferralEligibility.formatDate(year, month + 1, day))
        }
    }

    private fun onEmailUsClicked(): View.OnClickListener {
        return View.OnClickListener {
            BlinkApplication.analyticsTracker()
                    .track("Update Profile Email Us Clicked")
            KeyboardUtils.sendEmail(context, getString(R.string.account_change_subject))
        }
    }

    private fun updateCompleteAccountMessage() {
        // This text replaces the highlighted message set in initView and is used only for locked
        // profiles.
        val ssb = SpannableStringBuilder()
        if (isReverieExperience) {
            ssb.append(getString(R.string.update_reverie_profile_contact_us))
        } else {
            val email = requireActivity().getString(R.string.info_email)
            val contactUs = requireActivity().getString(R.string.update_profile_contact_us, email)
            ssb.append(contactUs)
            // The clickable span covers the first occurrence of the email address inside the
            // formatted contact text.
            val start = contactUs.indexOf(email)
            val span = ColoredClickableSpan(
                    ContextCompat.getColor(requireActivity(), R.color.bk_blue), onEmailUsClicked())
            ssb.setSpan(span, start, start + email.length, 0)
        }
        completeAccountMessage.text = ssb
        // LinkMovementMethod is needed for the clickable span to receive taps.
        completeAccountMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCancelOnConfirm() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun onSave() {
        // The button stays disabled until the success or error state re-enables it.
        saveProfileButton.isEnabled = false
        BlinkApplication.analyticsTracker()
                .track("Update Profile Save Clicked")
        onConfirm()
    }

    override fun showConfirmDialog() {
        // Rebuilds the request from the widgets and lets the view model compare it, so the confirm
        // prompt appears only for real edits.
        if (viewModel.hasChanges(getAccountUpdateRequest())) {
            super.showConfirmDialog()
        } else {
            // Nothing changed, so close without prompting
            requireActivity().finish()
        }
    }

    override fun onSavingStarted() {
        // The progress dialog is created once and reused for later saves.
        if (mWaitDialog == null) {
            mWaitDialog = ProgressDialogFragment.newInstance(1)
        }
        mWaitDialog.setMessage(R.string.please_wait)
        mWaitDialog.g(false)
        mWaitDialog.showOnce(requireActivity().supportFragmentManager, "waitDialog")
    }

    override fun setAccountCapture(capture: Boolean) {
        accountCapture = capture
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }
}
