package com.lanrono.blinkandroid.shared.authentication.createaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentAccountCreateBinding
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe

/** The first step of a new account: e-mail and password, or back to signing in. */
class AccountCreateFragment : AccountCreateFragmentBase() {

    lateinit var viewModelFactory: AccountViewModelFactory

    private val viewModel: AccountCreateViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentAccountCreateBinding>(inflater, R.layout.fragment_account_create, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's binding gives its button the "login" listener and its sign-in link the
        // "submit" one.
        binding.setLoginClickListener { viewModel.submit() }
        binding.setSubmitClickListener { findNavController().navigate(R.id.action_global_login_fragment) }
        observe(viewModel.errors) { event -> event.consume()?.let { requireContext().showDialog(userMessage = it) } }
        return binding.root
    }
}
