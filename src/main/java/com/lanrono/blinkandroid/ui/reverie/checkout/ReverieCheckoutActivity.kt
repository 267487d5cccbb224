/*
 * Routes checkout navigation: the view model emits navigation events, and the activity either
 * passes them to the nav controller or, for a finish event, closes itself. The toolbar title
 * follows the current destination, and both the back arrow and the home item go through back
 * handling.
 */
package com.lanrono.blinkandroid.ui.reverie.checkout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.di.ViewModelFactory
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_reverie_checkout.*

class ReverieCheckoutActivity : DaggerAppCompatActivity() {

    // Lazy so the injected factory is read only after Dagger fills it in super.onCreate.
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ReverieCheckoutViewModel::class.java]
    }
    // Lazy because the nav host fragment exists only after setContentView.
    private val navController by lazy { Navigation.findNavController(this, R.id.navHostFragment) }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private fun initViewModel() {
        observe(viewModel.navigationEvents, ::navigateTo)
    }

    private fun navigateTo(directions: NavDirections) {
        when (directions) {
            // A finish event closes the checkout instead of navigating
            is FinishDirections -> finish()
            else -> navController.navigate(directions)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reverie_checkout)
        toolbarTitle.setText(R.string.checkout_header)
        backArrow.setOnClickListener {
            onBackPressed()
        }
        // Must follow setContentView, since navigateTo may reach navController.
        initViewModel()

        // Order summary gets its own title, and every other destination resets it to the checkout
        // header.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.orderSummaryFragment) {
                toolbarTitle.setText(R.string.order_summary)
            } else {
                toolbarTitle.setText(R.string.checkout_header)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        // The superclass result is returned even after home was handled.
        return super.onOptionsItemSelected(item)
    }
}
