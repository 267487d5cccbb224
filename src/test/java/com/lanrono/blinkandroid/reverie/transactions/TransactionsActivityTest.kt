package com.lanrono.blinkandroid.reverie.transactions

import android.os.Looper
import android.widget.TextView
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BlinkServer

/**
 * The transactions screen as the manifest declares it, injected by the root component with its
 * view model from the component's view-model map.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsActivityTest {

    @Test
    fun theTransactionsScreenStartsWithItsInjectedViewModel() {
        BlinkServer.start()
        val activity = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.more_transactions_label),
            activity.findViewById<TextView>(R.id.action_bar_title).text.toString()
        )
    }
}
