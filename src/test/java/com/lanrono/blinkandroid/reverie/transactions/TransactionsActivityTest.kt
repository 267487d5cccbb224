package com.lanrono.blinkandroid.reverie.transactions

import android.os.Looper
import android.widget.TextView
import app.testing.StandInApp
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The transactions screen as the manifest declares it, injected by the root component with its
 * view model from the component's view-model map.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsActivityTest {

    @Test
    fun theTransactionsScreenStartsWithItsInjectedViewModel() {
        // The screen is opened from More, for a signed-in patient.
        val app = StandInApp()
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        app.accounts.observeAccountChanges().filter { it.id == "acct-1001" }.blockingFirst()
        val activity = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.more_transactions_label),
            activity.findViewById<TextView>(R.id.action_bar_title).text.toString()
        )
    }
}
