/*
 * Hosts the onboarding navigation flow and connects OnboardingViewModel's LiveData to a
 * NavController. It also wires the toolbar and footer buttons to tracking and to support by phone,
 * email or chat. Each initPage emission runs initNavGraph, which picks the start destination and
 * reports every later destination change back through updatePage. Each navigation emission goes
 * straight to navController.navigate. The companion's start method builds the launching Intent
 * with the manual-flow flag and the account id extras.
 */
package com.lanrono.blinkandroid.reverie.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityOnboardingBinding
import app.deeplink.Tab
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import app.ui.ext2.setLeadingIcon
import com.lanrono.blinkandroid.common.observe
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    private val accountId: String? by lazy { intent.getStringExtra(ACCOUNT_ID) }
    /**
     * If the extra is missing, the flow is treated as manual.
     */
    private val isManual: Boolean by lazy { intent.getBooleanExtra(FLOW_KEY, true) }
    /**
     * Lazy, so the lookup happens only after setContentView has put the nav host into the view
     * hierarchy.
     */
    private val navController by lazy { Navigation.findNavController(this, R.id.onboardingNavHost) }

    private lateinit var binding: ActivityOnboardingBinding
    private val viewModel: OnboardingViewModel by viewModels()
    @Inject
    lateinit var tracker: OnboardingActivityTracker
    @Inject lateinit var evdeDexController: EvdeDexController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation, when savedInstanceState is non-null.
        tracker.trackOnBoarding()
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        initToolbar()
        initButtons()
    }

    private fun initToolbar() {
        binding.setOnBackClickListener { handleBackPress() }
        binding.setOnHelpClickListener {
            tracker.trackSignInClicked()
            viewModel.openSignIn()
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * The toolbar back button and the system back press both end up here.
     */
    private fun handleBackPress() {
        // Leaving the HIPAA form goes to My Meds instead of the previous page
        if (navController.currentDestination?.id == R.id.hipaaFormFragment) {
            // The back-click tracking event is skipped on this path.
            MainReverieActivity.start(this, Tab.MY_MEDS)
        } else {
            tracker.trackBackClicked()
            super.onBackPressed()
        }
    }

    private fun initViewModel() {
        viewModel.setIsManual(isManual)
        observe(viewModel.navigation, ::handleNavigation)
        observe(viewModel.initPage, ::initNavGraph)
    }

    private fun handleNavigation(navDirections: NavDirections) {
        navController.navigate(navDirections)
    }

    private fun initButtons() {
        with(binding.primaryButton) {
            this.setLeadingIcon(R.drawable.ic_email, getString(R.string.blinkrx_support_email))
        }
        with(binding.secondaryButton) {
            setLeadingIcon(R.drawable.ic_chat, getString(R.string.start_chat))
        }
        // The footer actions are handled as follows: next dials the support number, retry opens
        // the support email, and skip starts chat.
        binding.setOnNextClickListener {
            tracker.trackCallCustomerSupport()
            PhoneDialer.dial(this, getString(R.string.reverie_cx_number))
        }
        binding.setOnRetryClickListener {
            PhoneDialer.emailSupport(this)
        }
        binding.setOnSkipClickListener {
            tracker.trackStartChat()
            // Falls back to dialing support when EvdeDex chat is off.
            if (viewModel.useEvdeDex()) {
                evdeDexController.startUnauthFlow(this)
            } else {
                PhoneDialer.dial(this, getString(R.string.reverie_cx_number))
            }
        }
    }

    /**
     * Inflates the graph by hand so the start destination can be chosen at runtime. For example,
     * RX_LOOKUP makes rxLookupFragment the first page.
     */
    private fun initNavGraph(initialPage: InitialPage) {
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.onboarding_graph)
        graph.setStartDestination(initialPage.pageId)
        // Added before the graph is assigned, so arriving at the start destination is also
        // reported to updatePage.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.updatePage(destination.id)
        }
        navController.graph = graph
    }

    companion object {
        private const val FLOW_KEY: String = "flow_key"
        private const val ACCOUNT_ID: String = "account_id"
        fun start(
            activity: Activity,
            isManual: Boolean,
            accountId: String?
        ) {
            Intent(
                activity,
                OnboardingActivity::class.java
            ).apply {
                putExtra(FLOW_KEY, isManual)
                // accountId may be null. The extra is then stored as null, and the lazy getter
                // reads back null.
                putExtra(ACCOUNT_ID, accountId)
            }.let {
                activity.startActivity(it)
            }
        }
    }
}
