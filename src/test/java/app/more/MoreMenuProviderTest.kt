package app.more

import android.view.View
import androidx.fragment.app.DialogFragment
import app.testing.PHONE
import app.testing.StandInApp
import app.testing.continueOnTheSwitchDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.tapMoreRow
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.ecomm.more.MoreDestination
import com.lanrono.blinkandroid.ecomm.more.MoreItem
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The More menu as the app's account decides it: a visitor is offered sign-in, a signed-in user
 * the account rows (change password among them) and a footer with their email; a pharmacy patient's
 * switch row, confirmed, takes them from the discount experience to the pharmacy's main screen.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuProviderTest {

    private fun destinations(menu: List<MoreItem>) = menu.filterIsInstance<MoreItem.ListItem>().map { it.type }

    @Test
    fun aVisitorGetsTheSignInMenuAndASignedInUserTheAccountMenu() {
        val app = StandInApp()
        val provider = MoreMenuProvider(app.accounts)

        val visitorMenu = provider.observeMenu("$5").timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertTrue(MoreDestination.SIGN_IN in destinations(visitorMenu))
        assertTrue(MoreDestination.CHANGE_PASSWORD !in destinations(visitorMenu))

        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val userMenu = provider.observeMenu("$5").filter { MoreDestination.CHANGE_PASSWORD in destinations(it) }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertTrue(MoreDestination.SIGN_IN !in destinations(userMenu))
        assertEquals(MoreItem.Footer(true, "pat@example.com"), userMenu.last())
        app.close()
    }

    /** At a phone's size, the switch dialog shows its question on a few lines and both its buttons; Continue switches. */
    @Test
    @Config(qualifiers = PHONE)
    fun aPharmacyPatientSwitchesFromTheDiscountMoreTabToThePharmacy() {
        val app = StandInApp()
        app.signInPat()
        val more = openEcommTab(R.id.ecommMoreFragment)
        tapMoreRow(more, "Go to Blink Pharmacy")
        val dialog = (more.childFragmentManager.findFragmentByTag("SwitchExperienceToReverieDialogFragment") as DialogFragment).requireView()
        continueOnTheSwitchDialog(dialog, more.getString(R.string.switch_to_reverie_body))

        assertEquals(MainReverieActivity::class.java.name, shadowOf(more.requireActivity()).nextStartedActivity?.component?.className)
        app.close()
    }
}
