/*
 * Shows the gender and date-of-birth step, binds its state to the layout and shows each posted
 * error once as a dialog. The date picker writes its choice back as text in the state's TYPED
 * pattern. A picked date therefore goes through the same parsing and past-date check as a typed
 * one.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.GenderDobFragmentBinding
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import java.time.LocalDate

/** The gender and date-of-birth step of a new account; the date can be typed or picked. */
class AccountGenderDobFragment : AccountGenderDobFragmentBase() {

    /**
     * Must be assigned before onCreateView first reads viewModel, or the lazy lookup below fails
     * with an uninitialized-property error.
     */
    lateinit var viewModelFactory: AccountViewModelFactory

    private val viewModel: AccountGenderDobViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GenderDobFragmentBinding>(inflater, R.layout.fragment_account_gender_dob, container, false)
        binding.setViewModel(viewModel)
        // Lets the layout's LiveData bindings follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's binding gives its button the "back" listener and its date field the "next"
        // one.
        binding.setBackClickListener { viewModel.submit() }
        binding.setNextClickListener { pickDate() }
        observe(viewModel.errors) { event -> event.consume()?.let { requireContext().showDialog(userMessage = it) } }
        return binding.root
    }

    private fun pickDate() {
        // The picker opens on the current valid date, or on today minus 30 years while the field
        // is empty or wrong.
        val shown = viewModel.state.value?.dateOfBirth ?: LocalDate.now().minusYears(30)
        // DatePickerDialog counts months from 0 and LocalDate from 1: picking March gives month 2,
        // which is stored as 03 in the text.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.state.value?.dob = LocalDate.of(year, month + 1, day).format(AccountGenderDobState.TYPED)
        }, shown.year, shown.monthValue - 1, shown.dayOfMonth).show()
    }
}
