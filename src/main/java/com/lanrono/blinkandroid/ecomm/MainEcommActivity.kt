package com.lanrono.blinkandroid.ecomm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.databinding.ActivityMainEcommBinding
import app.deeplink.LandingPage
import app.deeplink.Tab
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The discount experience's main screen: search, my meds, the pharmacy card and more, as tabs of
 * the ecomm main graph.
 */
@AndroidEntryPoint
class MainEcommActivity : BaseEcommActivity(), SwitchExperienceDialogFragment.OnSwitchListener {

    @Inject
    lateinit var navigator: EcommNavigator

    private lateinit var binding: ActivityMainEcommBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainEcommBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNav) as? NavHostFragment
            ?: NavHostFragment.create(R.navigation.ecomm_main_graph).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentNav, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = navHostFragment.navController
        binding.bottomNavigation.inflateMenu(R.menu.menu_main_ecomm)
        binding.bottomNavigation.setupWithNavController(navController)
        navigator.init(navController, binding.bottomNavigation.menu)

        // The landing page is applied once, not again when the activity is recreated.
        if (savedInstanceState == null) {
            (intent.getParcelableExtra<LandingPage>(LANDING_PAGE))?.let { navigator.navigate(it) }
        }
    }

    // The More tab's switch dialog tells its activity once the account has moved to the pharmacy.
    override fun onSwitch() = MainReverieActivity.start(this, Tab.MY_MEDS, false)

    companion object {
        private const val LANDING_PAGE = "landing_page"

        /**
         * Clears the back stack above this activity, starts it on [landingPage] and finishes the
         * caller, so back does not return there.
         */
        fun start(activity: Activity, landingPage: LandingPage) {
            Intent(activity, MainEcommActivity::class.java).apply {
                putExtra(LANDING_PAGE, landingPage)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
                activity.finish()
            }
        }
    }
}
