/*
 * Shows the last step and listens to two one-shot streams. Errors become dialogs, and completion
 * tells the host activity, when it implements AuthEventListener, that the signed-in state changed.
 * This step has no navigator of its own.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.AccountPhoneZipBinding
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.shared.authentication.AuthEventListener

/** The last step of a new account; once it is saved the authentication flow ends. */
class AccountPhoneZipFragment : InjectableAccountPhoneZipFragmentBase() {

    /**
     * Must be set before onCreateView first reads viewModel.
     */
    lateinit var viewModelFactory: AccountViewModelFactory

    private val viewModel: AccountPhoneZipViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AccountPhoneZipBinding>(inflater, R.layout.fragment_account_phone_zip, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setClickHandler { viewModel.submit() }
        observe(viewModel.errors) { event -> event.consume()?.let { requireContext().showDialog(userMessage = it) } }
        // An activity that is not an AuthEventListener is not told, and the screen stays as it is.
        observe(viewModel.completed) { event -> event.consume()?.let { (activity as? AuthEventListener)?.onAuthChanged() } }
        return binding.root
    }
}
