/*
 * Gives the walkthrough pager one new fragment for each WalkthroughPage, chosen by matching the
 * position to an ordinal.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WalkthroughPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The count follows the enum, so a new constant without a matching createFragment branch makes
     * its position throw.
     */
    override fun getItemCount(): Int = WalkthroughPage.values().size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            WalkthroughPage.BLINK_CARD.ordinal -> BlinkCardPageFragment()
            WalkthroughPage.SHOW_CARD.ordinal -> UserResult()
            WalkthroughPage.PHARMACY.ordinal -> Messages()
            else -> throw IllegalStateException("No such page exists")
        }
    }
}
