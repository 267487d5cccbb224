/*
 * Holds the NavController and bottom-bar Menu given through init. It maps each Tab to a menu item,
 * so jumping to a tab takes the same path as tapping it. init must be called before any navigation
 * method, since both properties are lateinit.
 */
package com.lanrono.blinkandroid.reverie

import android.view.Menu
import androidx.navigation.NavController
import androidx.navigation.ui.onNavDestinationSelected
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.support.ReverieSupportFragmentDirections
import app.deeplink.Tab
import javax.inject.Inject

class MainReverieNavigationController @Inject constructor() {
    lateinit var navController: NavController
    lateinit var menu: Menu

    fun init(navController: NavController, menu: Menu) {
        this.navController = navController
        this.menu = menu
    }

    fun goTo(destination: Tab) {
        when (destination) {
            Tab.MY_MEDS -> goToJaldeRo()
            Tab.SUPPORT -> goToSupport()
            Tab.MORE -> goToMore()
        }
    }

    /**
     * Selecting the menu item through onNavDestinationSelected navigates to the destination tied
     * to that item's id.
     */
    fun goToSupport() {
        val item = menu.findItem(R.id.supportButton)
        item.onNavDestinationSelected(navController)
    }

    /**
     * Uses the action declared on the support fragment destination rather than a bottom-bar item.
     */
    fun goToBlinkPharmacyFragment() {
        navController.navigate(ReverieSupportFragmentDirections.actionReverieSupportFragmentToBlinkPharmacyFragment())
    }

    fun goToMore() {
        val item = menu.findItem(R.id.moreButton)
        item.onNavDestinationSelected(navController)
    }

    fun goToJaldeRo() {
        val item = menu.findItem(R.id.jaldeRoButton)
        item.onNavDestinationSelected(navController)
    }
}
