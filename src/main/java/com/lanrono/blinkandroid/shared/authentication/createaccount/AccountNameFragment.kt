/*
 * Shows the name step. Its view model's state is bound to the layout, the click handler submits
 * it, and each error event is consumed and shown once as a dialog.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.FragmentAccountNameBinding
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe

/** The name step of a new account. */
class AccountNameFragment : InjectableAccountNameFragmentBase() {

    /**
     * Must be set before onCreateView first reads viewModel.
     */
    lateinit var viewModelFactory: AccountViewModelFactory

    private val viewModel: AccountNameViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentAccountNameBinding>(inflater, R.layout.fragment_account_name, container, false)
        binding.setViewModel(viewModel)
        // Lets the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // Submitting is the only action; the view model ignores taps while the form is invalid or
        // loading.
        binding.setClickHandler { viewModel.submit() }
        observe(viewModel.errors) { event -> event.consume()?.let { requireContext().showDialog(userMessage = it) } }
        return binding.root
    }
}
