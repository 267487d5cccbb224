package app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.account.AccountService
import app.auth.SessionCookieManager
import app.databinding.MfaConfirmationBinding
import app.databinding.MfaItemBinding
import app.databinding.MfaMethodBinding
import app.events.EventBus
import app.gallelin.Account
import app.medications2.MedicationsManager
import app.prescriptions.mapping.PrescriptionApi
import cart.CartRepository
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.persistence.database.BlinkDatabase
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModel
import io.reactivex.disposables.Disposable
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import server.AccountEndpoints
import server.State
import user.repository.ConsumerRepository

/**
 * The app's data layer as the program joins it: BlinkApplication's repositories and the HTTP
 * client, database, user store and cookie store of its root component (DaggerAppComponents),
 * reaching the stand-in server that the test application started first.
 */
internal class StandInApp {
    val context = RuntimeEnvironment.getApplication() as BlinkApplication
    private val component = context.generatedComponent()
    val accounts: AccountService = context.accountRepo
    val prescriptions: PrescriptionApi = context.reverieRepo
    val medications: MedicationsManager = context.medicationRepo
    val retrofit: Retrofit = part("retrofit")
    val database: BlinkDatabase = part("database")
    val users: ConsumerRepository = part("consumerRepository")
    val cart: CartRepository = part("cartRepository")
    val cookies = component.javaClass.getDeclaredField("sessionCookieManager")
        .apply { isAccessible = true }.get(component) as SessionCookieManager
    val eventBus = component.javaClass.getDeclaredField("eventBus")
        .apply { isAccessible = true }.get(component) as EventBus

    /** The visitor's account that the app's launch opens on the server; a user signs in after it. */
    val visitor: Account = accounts.observeAccountChanges().timeout(30, TimeUnit.SECONDS).blockingFirst()

    /** Signs Pat in, once the visitor's medication load is over, and waits until the app's account is hers (acct-1001). */
    fun signInPat() {
        awaitMedicationLoad()
        accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        accounts.observeAccountChanges().filter { it.id == "acct-1001" }.blockingFirst()
    }

    /** Waits for the end of the visitor's medication load: while one runs, a sign-in starts none. */
    fun awaitMedicationLoad() {
        val load = medications.javaClass.getDeclaredField("refreshDisposable").apply { isAccessible = true }
        idleUntil { (load.get(medications) as Disposable?)?.isDisposed != false }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> part(name: String): T =
        component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    fun close() = database.close()
}

/**
 * Runs the main looper's due tasks until the condition holds, the answers of other threads (the
 * stand-in server's) landing between tries: up to [tries] tries 25 ms apart (30 seconds by default).
 */
internal fun idleUntil(tries: Int = 1200, done: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
}

/**
 * Moves the main looper's clock on 100 ms at a time until the condition holds, for what waits on
 * the app's clock (a timeout, a delay) as well as on other threads; fails after 60 seconds.
 */
internal fun idleForUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(20)
    }
}

/** The texts a view shows: its own, or its children's in their order. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Whether this dialog was made on [activity] (its context, or one it wraps, is the activity). */
internal fun android.app.Dialog.isOf(activity: android.app.Activity): Boolean =
    generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }

/** The last alert dialog showing on [activity], if any: not one another screen (an earlier test's, still open) shows. */
internal fun shownAlertOn(activity: android.app.Activity): androidx.appcompat.app.AlertDialog? =
    org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing && it.isOf(activity) }

/** A view and all the views below it, in their order. */
internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** Runs [block] while the stand-in server routes no request (its route table held), so a screen's loading shows. */
internal fun <T> whileServerHeld(block: () -> T): T =
    synchronized(server.BlinkServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(null)!!) { block() }

/**
 * A More tab's address form (AddressCaptureDialogFragment) showing the account's 2100 Mission St,
 * 94110: changed to 135 Powell St, 94107 and saved (with a medication in an active order the change
 * is confirmed first), until the server holds the new street.
 */
internal fun changeDeliveryAddress(more: Fragment) {
    var form: View? = null
    idleUntil {
        form = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment")?.view
        form != null && views(form!!).filterIsInstance<EditText>().any { it.text.toString() == "2100 Mission St" }
    }
    val fields = views(form!!).filterIsInstance<EditText>()
    fields.first { it.text.toString() == "2100 Mission St" }.setText("135 Powell St")
    fields.first { it.text.toString() == "94110" }.setText("94107")
    shadowOf(Looper.getMainLooper()).idle()
    views(form!!).filterIsInstance<Button>().first { it.text.toString() == more.getString(R.string.address_capture_submit) }.performClick()
    idleUntil {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        (State.accounts.getValue("acct-1001")["address"] as Map<*, *>?)?.values?.contains("135 Powell St") == true
    }
}

/** The next activity this one starts, waited for as idleUntil waits (null if none came). */
internal fun awaitNextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next
}

/**
 * The authentication screen opened on its MFA method page: picks the phone's row (the list is
 * measured and laid out by hand, Robolectric drawing no frames) and saves it, which opens the code
 * page, where the texted code signs the account in and closes the screen with its sign-in result.
 */
internal fun passMfaWithThePhone(auth: AuthenticationActivity) {
    val nav = Navigation.findNavController(auth, R.id.createAccountNavHost)
    idleUntil { nav.currentDestination?.id == R.id.mfaMethodFragment }
    assertEquals(R.id.mfaMethodFragment, nav.currentDestination?.id)
    val host = auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!
    val methods = DataBindingUtil.getBinding<MfaMethodBinding>(host.childFragmentManager.fragments.first().requireView())!!
    val list = methods.optionsList
    var phone: MfaItemBinding? = null
    idleUntil {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 8000)
        phone = (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
            .filterIsInstance<MfaItemBinding>().firstOrNull { it.item?.contactMethod == MfaContactMethod.SMS }
        phone != null
    }
    assertTrue(phone != null)
    phone!!.optionRadio.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    methods.saveButton.performClick()
    idleUntil { nav.currentDestination?.id == R.id.mfaConfirmationFragment }
    assertEquals(R.id.mfaConfirmationFragment, nav.currentDestination?.id)
    verifyTextedCode(auth)
    idleUntil { auth.isFinishing }
    assertEquals(773000, shadowOf(auth).resultCode)
}

/**
 * The authentication screen's code page: types the code the stand-in texted for the page's
 * transaction and taps verify. The stand-in holds the code a moment before the page's store holds
 * the transaction (the reply lands on a background thread), so the code is typed once it does.
 */
internal fun verifyTextedCode(auth: AuthenticationActivity) {
    val host = auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!
    val codeScreen = host.childFragmentManager.fragments.first()
    val page = DataBindingUtil.getBinding<MfaConfirmationBinding>(codeScreen.requireView())!!
    val store = MfaConfirmationViewModel::class.java.getDeclaredField("authenticationDataStore").apply { isAccessible = true }
        .get(ViewModelProvider(codeScreen)[MfaConfirmationViewModel::class.java]) as LoginDataStore
    idleUntil { store.token?.let { it in AccountEndpoints.codes } == true }
    page.codeInput.setText(AccountEndpoints.codes.getValue(store.token!!))
    shadowOf(Looper.getMainLooper()).idle()
    // The binding's "cancelButton" is the screen's verify button.
    assertTrue(page.cancelButton.isEnabled)
    page.cancelButton.performClick()
}

/**
 * The code screens the app started with [next], opened on their code page and passed with the texted code;
 * gives the finished screen, whose result is the caller's to hand back.
 */
internal fun passTheTextedCode(next: Intent): AuthenticationActivity {
    val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, next).setup().get()
    val nav = Navigation.findNavController(auth, R.id.createAccountNavHost)
    idleUntil { nav.currentDestination?.id == R.id.mfaConfirmationFragment }
    verifyTextedCode(auth)
    idleUntil { auth.isFinishing }
    return auth
}

/**
 * The authentication screen the app started with [next], opened on its login page: types [email] and [password]
 * into the fields found by their hints and taps the login button; gives the finished screen, whose result is the
 * caller's to hand back.
 */
internal fun signInOnTheLoginPage(next: Intent, email: String, password: String): AuthenticationActivity {
    val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, next).setup().get()
    val nav = Navigation.findNavController(auth, R.id.createAccountNavHost)
    idleUntil { nav.currentDestination?.id == R.id.loginFragment }
    assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    val page = auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()
    fun field(hint: Int) = views(page).filterIsInstance<EditText>().first { it.hint?.toString() == auth.getString(hint) }
    field(R.string.login_email_label).setText(email)
    field(R.string.login_password_label).setText(password)
    shadowOf(Looper.getMainLooper()).idle()
    views(page).filterIsInstance<Button>().first { it.text.toString() == auth.getString(R.string.login_button) }.performClick()
    idleUntil { auth.isFinishing }
    return auth
}

/** A browser the app's web links can open in (openUri drops a link that no installed app opens). */
internal fun installBrowser() {
    val browser = android.content.ComponentName("browser.example", "Browser")
    shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(browser)
    shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(browser,
        android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("https") })
}
