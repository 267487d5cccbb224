/*
 * Shows the order options for a cart conflict and lets the user confirm one. onViewCreated sets up
 * the toolbar and the ViewModel observers once the view exists. Each observer drives one part of
 * the screen: the option list, the confirm button's enabled state, an error dialog and a loading
 * overlay. Taps on options and on confirm go back to the ViewModel.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption as MiraLorItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.showDialog
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import kotlinx.android.synthetic.main.dialog_fragment_cart_conflict.*

class MiraLorFragment : BaseMiraLorFragment() {

    // viewModels() scopes this to the fragment, so the selection and a running request outlive
    // configuration changes.
    private val viewModel: MiraLorViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_cart_conflict, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViewModel()

        // Setting even a null listener makes the overlay clickable, so while it is shown it takes
        // taps meant for the views beneath.
        loadingLayout.setOnClickListener(null)

        confirmButton.setOnClickListener { viewModel.resolveConflict() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initToolbar() {
        titleToolbar.setText(R.string.order_options)
        backIconImageView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViewModel() {
        observe(viewModel.orderOptions, ::handleOrderOptions)

        observe(viewModel.hasSelection) {
            confirmButton.isEnabled = it
        }

        observe(viewModel.error, ::showError)

        // confirmEnabled is true only while a checkout request runs, so it serves as the loading
        // flag here.
        observe(viewModel.confirmEnabled, ::showOrHideLoading)
    }

    private fun handleOrderOptions(orderOptions: List<MiraLorItem>) {
        orderOptionsRecyclerView.adapter = OrderOptionsAdapter(orderOptions) { viewModel.selectOption(it) }
    }

    private fun showOrHideLoading(show: Boolean) {
        val loadingView = loadingLayout
        if (show) loadingView.setVisible() else loadingView.setGone()
    }

    private fun showError(@StringRes titleRes: Int) {
        requireContext().showDialog(titleResource = titleRes)
    }
}
