/*
 * Shows the prescription-sending screen. onCreateView inflates the layout, then onViewCreated sets
 * up the toolbar and records a screen view through the injected tracker. The toolbar's back arrow
 * passes taps to the host activity's back handling.
 */
package com.lanrono.blinkandroid.reverie.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BlinkPharmacyFragment : Hilt_BlinkPharmacyFragment() {

    @Inject
    lateinit var tracker: BlinkPharmacyTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_blink_pharmacy, container, false)

    private fun initToolbar() {
        requireView().findViewById<TextView>(R.id.toolbarTitle)
            .setText(R.string.reverie_pharmacy_toolbar_title)
        requireView().findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initToolbar looks views up with requireView, which throws if no view exists yet, so it
        // has to run here, after onCreateView has returned the inflated layout.
        initToolbar()
        // Hilt fills the lateinit tracker when the fragment attaches, so it is already set by the
        // time the view is created.
        tracker.trackScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "BlinkPharmacyFragment"

        @JvmStatic
        fun newInstance(): BlinkPharmacyFragment = BlinkPharmacyFragment()
    }
}
