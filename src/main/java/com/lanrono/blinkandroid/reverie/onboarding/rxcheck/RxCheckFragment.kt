/*
 * Shows the Rx check screen by inflating its binding and giving it the Hilt-provided view model,
 * so the layout can read from and call into the view model.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentRxCheckBinding

@AndroidEntryPoint
class RxCheckFragment: Hilt_RxCheckFragment() {
    private val viewModel: RxCheckViewModel by viewModels()

    private var binding: FragmentRxCheckBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRxCheckBinding.inflate(inflater, container, false)
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed view; the view model outlives the view and is
        // reused by the next one.
        binding = null
    }
}
