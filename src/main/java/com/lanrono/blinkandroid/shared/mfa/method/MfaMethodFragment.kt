/*
 * Lists the contacts offered for the code. The rows come from the view model's fixed list. Only an
 * Error state causes a visible reaction: a dialog with its message. Idle changes nothing on
 * screen.
 */
package com.lanrono.blinkandroid.shared.mfa.method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MfaMethodBinding
import app.ui.ext2.showDialog
import app.user.mapping.UserResult
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController

/**
 * The choice of where the sign-in code goes: the contacts of the flow are listed, and saving the
 * picked one moves on to the code screen.
 */
class MfaMethodFragment : MfaMethodFragmentBase() {

    lateinit var evdeDexController: EvdeDexController

    lateinit var mfaSettings: UserResult

    private val viewModel: MfaMethodViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MfaMethodBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The options list is a vertical RecyclerView.
        binding.optionsList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the list the view model built once, and the same list is reused each
        // time the view is created.
        binding.optionsList.adapter = MfaMethodAdapter(viewModel.items)
        observe(viewModel.state) { state ->
            if (state is MfaMethodState.Error) requireContext().showDialog(userMessage = state.message)
        }
        return binding.root
    }
}
