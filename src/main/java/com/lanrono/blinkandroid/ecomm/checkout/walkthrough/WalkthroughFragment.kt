/*
 * Hosts a three-page walkthrough: a ViewPager2 fed by WalkthroughPagerAdapter, a tab strip linked
 * to that pager, and a help button. When a page is selected, its position is matched against
 * WalkthroughPage ordinals and the injected tracker reports a screen. The help button opens the
 * main activity on its home landing page.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.deeplink.LandingPage
import javax.inject.Inject

class WalkthroughFragment : WalkthroughHiltFragment() {

    /**
     * This field is lateinit, so it must be set before the first page-selected callback uses it.
     */
    @Inject
    lateinit var tracker: WalkthroughTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_walkthrough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager: ViewPager2 = requireView().findViewById(R.id.walkthrough_frag_pager)
        viewPager.adapter = WalkthroughPagerAdapter(this)
        // The mediator calls its block once per tab each time it builds the tabs, so page
        // events are sent from a page change callback instead.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Positions match enum ordinals because the adapter builds its pages in ordinal order.
            // For example, position 1 is SHOW_CARD, which calls trackPickUpShowCard. A position
            // that matches none of the three reports nothing.
            override fun onPageSelected(position: Int) {
                if (position == WalkthroughPage.BLINK_CARD.ordinal) {
                    tracker.trackPickUpBlinkCard()
                } else if (position == WalkthroughPage.SHOW_CARD.ordinal) {
                    tracker.trackPickUpShowCard()
                } else if (position == WalkthroughPage.PHARMACY.ordinal) {
                    tracker.trackPickUpPrescription()
                }
            }
        })
        // The empty configure block gives the tabs no text or icons, so the mediator only keeps
        // one tab per page and keeps the selection in step. attach needs the pager's adapter to be
        // set already, which the order above ensures.
        TabLayoutMediator(
            requireView().findViewById(R.id.walkthrough_frag_tabs),
            viewPager
        ) { _, _ ->
        }.attach()

        val helpBtn = requireView().findViewById<Button>(R.id.walkthrough_frag_help_btn)
        helpBtn.setOnClickListener {
            launchHelpScreen(it)
        }
    }

    /**
     * requireActivity throws if the fragment is no longer attached when the button is pressed.
     */
    private fun launchHelpScreen(view: View) {
        MainEcommActivity.start(requireActivity(), LandingPage.Home)
    }
}
