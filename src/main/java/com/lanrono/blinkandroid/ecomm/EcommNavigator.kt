/*
 * Routes navigation requests from the ecomm screens to the bottom bar tabs and the navigation
 * graph of MainEcommActivity. Tab moves go through the menu items handed to init, while the detail
 * moves call the NavController with generated directions.
 */
package com.lanrono.blinkandroid.ecomm

import android.app.Activity
import android.view.Menu
import androidx.navigation.NavController
import androidx.navigation.ui.onNavDestinationSelected
import app.deeplink.LandingPage
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivity
import com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentDirections
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragmentDirections
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragmentDirections
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

/**
 * Moves between the tabs and screens of MainEcommActivity; init must run before any navigation
 * call, or the lateinit fields throw.
 */
@ActivityScoped
class EcommNavigator @Inject constructor(private val activity: Activity) {
    lateinit var navController: NavController
    lateinit var menu: Menu

    fun init(navController: NavController, menu: Menu) {
        this.navController = navController
        this.menu = menu
    }

    /**
     * Search and the pharmacy card map to their tabs. An Mdv page starts MdvUnifyActivity with its
     * slug, med id and quantity, and any other page falls back to the search tab.
     */
    fun navigate(landingPage: LandingPage) {
        when (landingPage) {
            LandingPage.Search -> navigateToSearch()
            LandingPage.PharmacyCard -> navigateToPharmacy()
            is LandingPage.Mdv ->
                MdvUnifyActivity.startDeepLink(activity, landingPage.slug, landingPage.medId, landingPage.quantity)
            else -> selectTab(R.id.searchButton)
        }
    }

    fun navigateToSearch() = selectTab(R.id.searchButton)

    fun navigateToPharmacy() = selectTab(R.id.ecommPharmacyFragment)

    fun navigateToSolviTra(medNameId: String) {
        // NavController throws IllegalArgumentException when the current destination cannot
        // resolve a directions action, so each of these three calls belongs on the screen whose
        // directions it uses.
        navController.navigate(EcommMedicationsFragmentDirections.actionToEcommSolviTraFragment(medNameId))
    }

    fun navigateToPharmacyDetails(medNameId: String) {
        navController.navigate(EcommPharmacyFragmentDirections.actionToEcommSolviTra(medNameId))
    }

    fun navigateToSolviTraPharmacy() {
        navController.navigate(EcommSolviTraFragmentDirections.actionEcommSolviTraFragmentToEcommPharmacyFragment())
    }

    // Selecting through the menu item keeps the bottom bar highlight in step with the destination.
    private fun selectTab(itemId: Int) {
        // An id absent from the menu gives a null item, and the call then throws.
        menu.findItem(itemId).onNavDestinationSelected(navController)
    }
}
