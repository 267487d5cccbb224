/*
 * A full-screen dialog that tells the user to stop requesting codes for now. show() applies the
 * fade style and hands the dialog to showDialogIfAllowed under a fixed tag. The view binds the
 * view model's message state.
 */
package com.lanrono.blinkandroid.shared.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.TooManyAttemptsBinding
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R

/**
 * Told when the server refuses to send more codes: the user has to wait before trying again. Both
 * buttons close it.
 */
class TooManyAttemptsDialogFragment : DialogFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            TooManyAttemptsDialogFragment().apply {
                // The style has to be set before the dialog is shown, because DialogFragment
                // applies it when it creates the dialog.
                setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialogIfAllowed(fragmentManager, "TooManyAttemptsDialogFragment")
        }
    }

    /**
     * The view model belongs to this dialog and lives as long as it does.
     */
    private val viewModel: TooManyAttemptsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TooManyAttemptsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Giving the binding the view's lifecycle lets the layout follow the view model's LiveData
        // state.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.confirmButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
