package com.lanrono.blinkandroid.ecomm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.LandingPage
import app.testing.PHONE
import app.testing.StandInApp
import app.testing.insideItsWindow
import app.testing.views
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The discount experience's main screen (MainEcommActivity) at phone size: its tabs and their bottom bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class MainEcommActivityTest {

    /**
     * Opened for Pat on its search tab, the tab fills the screen above the bar; on the search tab and on the
     * More tab the bar's four words show at the bottom of the window, and tapping each opens its tab.
     */
    @Test
    fun theBottomBarShowsItsFourWordsBelowTheTabAndOpensEachTab() {
        StandInApp().signInPat()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val main = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment

        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        fun wordsShowBelowTheTab() = bar.menu.children.all { item ->
            val word = views(bar.findViewById(item.itemId)).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == item.title }
            word != null && insideItsWindow(word) && top(word) >= top(tabs.requireView()) + tabs.requireView().height
        }
        fun tap(tab: Int) {
            bar.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, tabs.navController.currentDestination?.id)
        }

        assertEquals(R.id.searchButton, tabs.navController.currentDestination?.id)
        assertTrue(wordsShowBelowTheTab())
        tap(R.id.ecommMoreFragment)
        assertTrue(wordsShowBelowTheTab())
        for (tab in listOf(R.id.ecommMedicationsFragment, R.id.ecommPharmacyFragment, R.id.searchButton)) tap(tab)
    }
}
