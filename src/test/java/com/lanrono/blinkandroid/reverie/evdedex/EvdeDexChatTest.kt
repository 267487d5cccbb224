/*
 * Drives the chat end to end under Robolectric, against a socket server started once for the
 * class. Each test opens the conversation screen through EvdeDexController or through the app's
 * own screens, and types into it by walking its view tree. It then waits with idleUntil until the
 * screen's rows, the chat database's tables and the server's recorded events agree. The helpers
 * share the controller, the current host and the lists of opened screens and registered receivers,
 * which tearDown closes, unregisters and resets after each test. The server outlives the tests, so
 * many of them close their server-side conversations in finally blocks.
 */
package com.lanrono.blinkandroid.reverie.evdedex

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.testing.idleForUntil as idleUntil
import core.ErrorTaskType
import app.databinding.ActivityOnboardingBinding
import app.testing.StandInApp
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import app.databinding.ReverieStartBinding
import androidx.databinding.DataBindingUtil
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.MotionEvent
import android.view.View
import app.request.SocketManager
import app.response.TempUrl
import app.response.TempUrlCallback
import core.AppContainer
import messaging.requests.GetUrlForDownloadRequest
import messaging.requests.GetUrlForUploadRequest
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.ContextMenuBuilder
import app.conversation.ChatStatus
import app.conversation2.MessageModel.MessageState
import bg.ConversationActivity
import chatserver.ChatSocketServer
import server.BlinkServer
import server.ChatEndpoints
import server.ReverieEndpoints
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.nimbusds.jwt.JWTParser
import database.ChatDatabase
import database.TaskRunner
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import monitoring.MonitoringSdk
import prefs.store.SharedPreferencesManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/**
 * The chat as the support screen starts it: the controller initializes the chat with the
 * app's JWT and shows the conversation; the consumer sends a message and the staff answer.
 */
@RunWith(RobolectricTestRunner::class)
class EvdeDexChatTest {
    /**
     * JUnit builds a new instance for each test, but the chat's stored data is cleared only by
     * reset, so tearDown calls it on this controller.
     */
    private val controller = EvdeDexController()
    /**
     * The activity the controller starts screens from. Some tests replace it with a listener or an
     * app screen, and tearDown and reset use whatever it holds last.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // A bare Activity is enough: openChat reads the intent it was asked to start from its
        // shadow and builds the screen itself.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // the screens close, so that none of them hears the next test's broadcasts
        screens.forEach { it.pause().stop().destroy() }
        // LocalBroadcastManager keeps one instance per application, so unregistering through the
        // current host reaches the manager the receivers were registered with, even if host was
        // replaced.
        receivers.forEach { LocalBroadcastManager.getInstance(host).unregisterReceiver(it) }
        // Reset runs last, after every screen is destroyed and every receiver is gone.
        controller.reset(host)
        idleUntil { true }
    }

    /**
     * Every conversation screen opened by openScreen, so tearDown can take each one through pause,
     * stop and destroy. One test closes its screen itself and removes it from this list first.
     */
    private val screens = mutableListOf<ActivityController<ConversationActivity>>()

    /**
     * Receivers added by hear, for tearDown to unregister.
     */
    private val receivers = mutableListOf<BroadcastReceiver>()

    /** The chat's broadcasts of [action] from now on, heard until the test ends. */
    private fun hear(action: String): List<Intent> {
        // The receiver fills this list as broadcasts arrive, so callers get a live list that they
        // poll with idleUntil.
        val heard = mutableListOf<Intent>()
        receivers += object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent }
        }.also { LocalBroadcastManager.getInstance(host).registerReceiver(it, IntentFilter(action)) }
        return heard
    }

    /**
     * setup takes the activity through create, start and resume. Its controller is recorded so the
     * screen can be closed later.
     */
    private fun openScreen(intent: Intent): ConversationActivity =
        Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().also { screens += it }.get()

    /**
     * Builds an unsigned token carrying only a subject and an expiry. Tests pass an expiry a
     * minute in the past to get a token the chat refuses and asks the host to replace.
     */
    private fun jwt(subject: String, expires: Date? = null): String =
        PlainJWT(JWTClaimsSet.Builder().subject(subject).expirationTime(expires).build()).serialize()

    /** Initializes the chat and opens the conversation screen, as the support screen does. */
    private fun openChat(jwt: String): ConversationActivity {
        // Set inside the callback and asserted as soon as initializeEvdeDex returns, so the
        // callback must run before that call returns.
        var initialized = false
        controller.initializeEvdeDex(host, jwt) { success ->
            initialized = success
            // This call inside the callback is what starts the conversation screen's intent.
            controller.showConversation(host)
        }
        assertTrue(initialized)
        // Robolectric only records the started intent, so the screen is built from it by hand.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component!!.className)
        return openScreen(intent)
    }

    private fun send(screen: ConversationActivity, text: String) {
        // The input bar is found by position: the last child of the content root, whose first
        // child is the text field and whose second is the send button. A layout that reorders
        // these views breaks every test that sends.
        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val input = root.getChildAt(root.childCount - 1) as android.view.ViewGroup
        (input.getChildAt(0) as EditText).setText(text)
        (input.getChildAt(1) as Button).performClick()
    }

    /** Writes a conversation's first message; the conversation the socket stand-in opened for it. */
    private fun startConversation(screen: ConversationActivity, text: String): String {
        // Conversation ids the server knew before the send, so the new conversation is the set
        // difference afterwards.
        val known = server.conversationIds()
        send(screen, text)
        // Waits until a new conversation has recorded exactly one event, the first message.
        // single() then fails if the send opened more than one conversation.
        idleUntil { (server.conversationIds() - known).any { server.events(it).size == 1 } }
        return (server.conversationIds() - known).single()
    }

    /** A patient's conversation whose first message is kept sent, then the chat reset (its sign-out) until it keeps none. */
    private fun conversationResetAfterItsFirstMessage(token: String, text: String): String {
        val own = startConversation(openChat(token), text)
        // Waiting for SENT before the reset means the server holds the message and keeps the
        // conversation open while the local copy is cleared.
        idleUntil { storedMessages() == listOf(text to MessageState.SENT.ordinal) }
        controller.reset(host)
        idleUntil { storedMessages().isEmpty() }
        return own
    }

    /** The rows the conversation shows, each in the SDK's row of its sender. */
    private fun messageList(screen: ConversationActivity): RecyclerView {
        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        // The message list is taken as the second child of the same content root that send walks.
        return root.getChildAt(1) as RecyclerView
    }

    private fun rows(screen: ConversationActivity): List<app.viewholder.MessageViewHolder> {
        val list = messageList(screen)
        // Only rows with a laid-out view holder are returned. findViewHolderForAdapterPosition
        // gives null for the others, so with a long list this can hold fewer rows than itemCount.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as app.viewholder.MessageViewHolder? }
    }

    private fun lines(screen: ConversationActivity): List<String> = rows(screen).map {
        (if (it is ams.agent.ui.MessageViewHolder) "You: " else "Support: ") + it.text
    }

    /**
     * The row index counts only the laid-out rows that rows returns.
     */
    private fun status(screen: ConversationActivity, row: Int): String =
        rows(screen)[row].itemView.findViewById<TextView>(com.lanrono.blinkandroid.R.id.message_status_text).text.toString()

    /** The rows of a query on the chat's database, each read by [read]. */
    private fun <T : Any> stored(query: String, read: (android.database.Cursor) -> T?): List<T> {
        // Reads the chat's database directly with SQL, so the tests check what was stored, not
        // what the screen shows.
        val db = ChatDatabase(RuntimeEnvironment.getApplication()).readableDatabase
        // use closes the cursor. generateSequence stops at the first null, so a read that returns
        // null ends the list early.
        return db.rawQuery(query, null).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toList()
        }
    }

    /**
     * Each message's text with its status as an int, compared with MessageState ordinals, oldest
     * first by _id.
     */
    private fun storedMessages(): List<Pair<String, Int>> =
        stored("select text, status from messages order by _id") { it.getString(0) to it.getInt(1) }

    /**
     * Each stored state index goes through ChatStatus.fromIndex, oldest conversation first.
     */
    private fun storedConversationStates(): List<ChatStatus> =
        stored("select state from conversations order by _id") { ChatStatus.fromIndex(it.getInt(0)) }

    private fun storedConversationTargets(): List<String> =
        stored("select target_id from conversations order by _id") { it.getString(0) }

    @Test
    fun sendsMessageAndSeesItInTheConversation() {
        val screen = openChat(jwt("patient-1"))
        val known = server.conversationIds()
        send(screen, "Where is my order?")

        // The row can show before the server has the message, so the wait also requires exactly
        // one new conversation.
        idleUntil { lines(screen) == listOf("You: Where is my order?") && (server.conversationIds() - known).size == 1 }
        val conversation = (server.conversationIds() - known).single()
        // SENT in the database confirms that the server accepted the message.
        idleUntil { storedMessages() == listOf("Where is my order?" to MessageState.SENT.ordinal) }
        // single() asserts the conversation holds just this one event, whose event.message is the
        // text.
        assertEquals("Where is my order?", server.events(conversation).single().getJSONObject("event").getString("message"))
        // the consumer's row tells its delivery
        idleUntil { status(screen, 0) == "Sent" }
    }

    @Test
    fun receivesTheStaffReply() {
        val screen = openChat(jwt("patient-2"))
        val conversation = startConversation(screen, "Hello")

        // Sends the staff's reply into the conversation through the socket server.
        server.publishAgentMessage(conversation, "Hi, how can I help?")

        idleUntil { lines(screen) == listOf("You: Hello", "Support: Hi, how can I help?") }
        // the consumer, looking at the conversation, tells the staff the reply was read
        idleUntil {
            // optString gives an empty string when there is no status, so message events never
            // match READ here.
            server.events(conversation).any { it.getJSONObject("event").optString("status") == "READ" }
        }
    }

    @Test
    fun theStaffsTypingShowsUnderTheLastMessage() {
        val screen = openChat(jwt("patient-7"))
        val conversation = startConversation(screen, "Anyone there?")
        val list = messageList(screen)
        // the room the typing indicator takes under the last row
        val typingRoom = { list.getChildAt(list.childCount - 1)?.let { list.layoutManager!!.getBottomDecorationHeight(it) } }
        // No room is reserved before the staff start typing.
        idleUntil { rows(screen).size == 1 && typingRoom() == 0 }
        // the decoration's part of the frame a device draws after the layout (Robolectric draws none)
        list.getItemDecorationAt(0).onDraw(Canvas(), list, RecyclerView.State())

        server.publishAgentChatState(conversation, "COMPOSING")
        idleUntil { typingRoom()!! > 0 }
        // the dots drawn in that room
        list.getItemDecorationAt(0).onDraw(Canvas(), list, RecyclerView.State())

        // ACTIVE ends the typing, so the reserved room goes back to 0.
        server.publishAgentChatState(conversation, "ACTIVE")
        idleUntil { typingRoom() == 0 }
    }

    @Test
    fun theStaffsTypingBeforeTheFirstFrameLeavesRoomUnderTheLastMessage() = withConversation("patient-43", "Is anyone typing?") { screen, conversation ->
        val list = messageList(screen)
        idleUntil { rows(screen).size == 1 }

        // the layout that follows the staff's typing, with no frame drawn yet (Robolectric draws none)
        server.publishAgentChatState(conversation, "COMPOSING")
        // Unlike the test above, no onDraw call runs here, so the room must appear from the layout
        // alone.
        idleUntil { list.layoutManager!!.getBottomDecorationHeight(list.getChildAt(list.childCount - 1)) > 0 }
    }

    @Test
    fun theStaffsResponseTimeShowsUntilTheyAnswerAndTheirOffHoursWhileTheyAreOff() {
        val screen = openChat(jwt("patient-11"))
        val known = server.conversationIds()
        send(screen, "When will you answer?")
        // The snackbar's text, or null when there is no snackbar view or it is not shown.
        val snackbar = { screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.takeIf { it.isShown }?.text?.toString() }
        // trim accepts whitespace around the response-time text.
        idleUntil { snackbar()?.trim() == "An agent will respond within 1 hour" }
        // the staff's answer takes the time to respond away
        server.publishAgentMessage((server.conversationIds() - known).single(), "Right now")
        // The reply makes two rows and removes the snackbar.
        idleUntil { rows(screen).size == 2 && snackbar() == null }

        // Three days ahead, so the text names a date. The other off-hours test uses 20 seconds and
        // expects today or tomorrow instead.
        val backAt = System.currentTimeMillis() + Duration.ofDays(3).toMillis()
        server.setOffHours(backAt)
        try {
            val offHours = screen.findViewById<TextView>(com.lanrono.blinkandroid.R.id.offHoursMessage)
            // The expected date and time use the default locale and time zone, because
            // SimpleDateFormat does.
            val date = java.text.SimpleDateFormat("MMM d").format(Date(backAt))
            val time = java.text.SimpleDateFormat("h:mm a").format(Date(backAt))
            // The off-hours message replaces the snackbar rather than showing beside it.
            idleUntil { offHours.isShown && snackbar() == null }
            assertEquals("We are offline. We will be back on $date at $time", offHours.text.toString())
        } finally {
            // -1 is the value these tests pass to end off hours. It is in finally, so a failed
            // assertion cannot leave them on for later tests.
            server.setOffHours(-1)
        }
    }

    @Test
    fun theStartUpKeepsTheLocalCopiesOfTheNewestImagesOnly() {
        // after the last test's reset, which empties the tables on the chat's database thread
        val seeded = java.util.concurrent.CountDownLatch(1)
        // 21 local copies are written. Each is registered with its index as its timestamp, so
        // image-1 gets timestamp 0, the oldest.
        val copies = (1..21).map { File(RuntimeEnvironment.getApplication().cacheDir, "image-$it.jpg").apply { writeText("jpg") } }
        // The rows are inserted on TaskRunner, and the latch holds the test until they exist,
        // before the chat starts up.
        TaskRunner.execute {
            val db = ChatDatabase(RuntimeEnvironment.getApplication()).writableDatabase
            copies.forEachIndexed { age, copy ->
                db.insert("files", null, ContentValues().apply { put("localUrl", copy.path); put("localUrlTimestamp", age.toLong()) })
            }
            seeded.countDown()
        }
        seeded.await()

        openChat(jwt("patient-12"))

        // Only the oldest copy is deleted: 20 of the 21 remain, in their original order.
        idleUntil { !copies[0].exists() }
        assertEquals(copies.drop(1), copies.filter { it.exists() })
        val db = ChatDatabase(RuntimeEnvironment.getApplication()).readableDatabase
        // Exactly one files row has a null localUrl: the deleted copy's row stays with its path
        // cleared.
        assertEquals(1, db.rawQuery("select _id from files where localUrl is null", null).use { it.count })
        // the start-up done, so that none of its tasks is left for the next test's
        val session = AppContainer.getInstance().appSession
        idleUntil { session.connectionController.isSocketReady(session.brandId) }
    }

    @Test
    fun aChatSdkOlderThanTheOneTheServerAllowsDoesNotConnect() {
        val errors = hear("LP_ON_ERROR_INTENT_ACTION")
        // A static on the endpoints, read when the chat connects. finally restores 4.0.0 so that
        // later tests can connect.
        ChatEndpoints.minSdkVersion = "99.0"
        try {
            openChat(jwt("patient-13"))

            idleUntil { errors.isNotEmpty() }
            // The error's task type arrives as an int extra holding an ErrorTaskType ordinal; -1
            // stands for a missing extra.
            assertEquals(ErrorTaskType.VERSION.ordinal, errors.single().getIntExtra("LP_ON_ERROR_TASK_TYPE_INTENT_INT_EXTRA", -1))
            val session = AppContainer.getInstance().appSession
            assertFalse(session.connectionController.isSocketReady(session.brandId))
        } finally {
            ChatEndpoints.minSdkVersion = "4.0.0"
        }
    }

    @Test
    fun theStartUpAsksTheBrandsTagServiceWhetherItsAutomaticMessagesAreOn() {
        openChat(jwt("patient-14"))
        val session = AppContainer.getInstance().appSession

        // Auto messages count as enabled once the tag service's answer has arrived.
        idleUntil { session.accountsController.isAutoMessagesEnabled(session.brandId) }
        // the start-up done, so that none of its tasks is left for the next test's
        idleUntil { session.connectionController.isSocketReady(session.brandId) }
    }

    @Test
    fun aMessagesContextMenuCopiesItsText() {
        val screen = openChat(jwt("patient-8"))
        send(screen, "Order 4417 arrived damaged")
        idleUntil { lines(screen) == listOf("You: Order 4417 arrived damaged") }
        // the conversation opened, so that no late answer of the socket reaches the next test
        idleUntil { storedMessages() == listOf("Order 4417 arrived damaged" to MessageState.SENT.ordinal) }

        // the menu a long press on the row opens
        val menu = ContextMenuBuilder(screen)
        // createContextMenu lets the row's view fill the builder as a long press would.
        // performIdentifierAction then runs the Copy entry by its id.
        rows(screen).single().itemView.createContextMenu(menu)
        menu.performIdentifierAction(com.lanrono.blinkandroid.R.id.context_copy, 0)

        // The clipboard holds the message text after Copy.
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals("Order 4417 arrived damaged", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aLinkInAMessageIsClickable() {
        val screen = openChat(jwt("patient-10"))
        send(screen, "Is this the right page? https://example.com/refills")
        idleUntil { rows(screen).size == 1 }
        // the conversation opened, so that no late answer of the socket reaches the next test
        idleUntil { storedMessages() == listOf("Is this the right page? https://example.com/refills" to MessageState.SENT.ordinal) }
        val view = rows(screen).single().itemView.findViewById<TextView>(com.lanrono.blinkandroid.R.id.message_text)
        val text = view.text as Spanned

        // The link text becomes exactly one URLSpan.
        assertEquals(listOf("https://example.com/refills"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url })
        // a tap on the link opens it
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        // Finds the first x on the link's line whose character offset falls inside the span.
        val line = view.layout.getLineForOffset(text.getSpanStart(link))
        val onLink = (0 until view.layout.getLineWidth(line).toInt()).first {
            view.layout.getOffsetForHorizontal(line, it.toFloat()) in text.getSpanStart(link)..text.getSpanEnd(link)
        }
        // Layout coordinates become view coordinates by adding the padding and the line's left
        // edge. y is the middle of the line.
        val x = view.totalPaddingLeft + onLink + view.layout.getLineLeft(line)
        val y = view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
        // A DOWN and then an UP at the same point make one tap on the link.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // The tap started a VIEW intent whose data is the link.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/refills", opened.dataString)
    }

    /**
     * Read from ChatEndpoints.socket on each access, so it always gives the endpoints' current
     * socket.
     */
    private val server: ChatSocketServer get() = ChatEndpoints.socket

    companion object {
        /**
         * Runs once before any test of the class, and this class never stops the server.
         * Conversations therefore persist across tests, which is why tests close theirs.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }

    @Test
    fun aVisitorWithoutAnAccountOpensTheChatAndWritesWithItsAppInstallMonitoredUntilTheLogout() {
        // Without an account, startUnauthFlow turns monitoring on and stores an install id before
        // starting the conversation screen from host.
        controller.startUnauthFlow(host)
        val preferences = SharedPreferencesManager.getInstance()
        assertTrue(MonitoringSdk.isInitialized)
        assertEquals("YOUR_APP_INSTALL_ID", preferences.getString("appInstallIdKey", "YOUR_BRAND_ID", null))
        val intent = shadowOf(host).nextStartedActivity
        val screen = openScreen(intent)
        val known = server.conversationIds()
        send(screen, "Do you take my insurance?")

        idleUntil { storedMessages() == listOf("Do you take my insurance?" to MessageState.SENT.ordinal) }
        val conversation = (server.conversationIds() - known).single()
        assertEquals("Do you take my insurance?", server.events(conversation).single().getJSONObject("event").getString("message"))

        // Reset undoes both: monitoring goes off and the stored id is removed.
        controller.reset(host)
        idleUntil { true }
        assertFalse(MonitoringSdk.isInitialized)
        assertNull(preferences.getString("appInstallIdKey", "YOUR_BRAND_ID", null))
    }

    @Test
    fun aVisitorWhoSignsInGoesOnInTheirConversationUnderTheirAccount() {
        controller.startUnauthFlow(host)
        val visit = openScreen(shadowOf(host).nextStartedActivity)
        val known = server.conversationIds()
        send(visit, "Is the pharmacy open on Sunday?")
        idleUntil { storedMessages() == listOf("Is the pharmacy open on Sunday?" to MessageState.SENT.ordinal) }
        val conversation = (server.conversationIds() - known).single()
        try {
            // Signing in on the same device hands the visitor's open conversation to the account.
            val screen = openChat(jwt("patient-15"))
            // the conversation is the account's once the socket has opened again as the account
            idleUntil { storedConversationTargets() == listOf("patient-15") }
            send(screen, "I have signed in")

            // The signed-in message is the conversation's second event, and the next assertion
            // shows that no other conversation was opened.
            idleUntil { server.events(conversation).size == 2 }
            assertEquals(listOf(conversation), server.conversationIds() - known)
        } finally {
            // the visitor's id stays the device's: nothing of theirs stays open for other visits
            server.closeConversation(conversation)
        }
    }

    @Test
    fun aVisitorWhoSignsInToAnAccountWithAnOpenConversationGoesOnInTheAccountsOwn() {
        // Registered before anything starts, so the step-up error cannot be missed.
        val errors = hear("LP_ON_ERROR_TYPE_INTENT_ACTION")
        val own = startConversation(openChat(jwt("patient-16")), "Did my refill ship?")
        idleUntil { storedMessages() == listOf("Did my refill ship?" to MessageState.SENT.ordinal) }
        // Reset clears the account's local data, but its conversation stays open on the server for
        // the later sign-in.
        controller.reset(host)
        idleUntil { true }
        controller.startUnauthFlow(host)
        val visitors = startConversation(openScreen(shadowOf(host).nextStartedActivity), "Do you deliver?")
        idleUntil { storedMessages() == listOf("Do you deliver?" to MessageState.SENT.ordinal) }
        try {
            val screen = openChat(jwt("patient-16"))
            // the account keeps its own conversation: the visitor's can't be handed to it
            idleUntil { errors.isNotEmpty() }
            // The error type arrives as an ErrorType ordinal.
            assertEquals(core.ErrorType.STEP_UP_FAILURE.ordinal, errors.single().getIntExtra("LP_ON_ERROR_INTENT_INT_EXTRA", -1))
            idleUntil { "patient-16" in storedConversationTargets() }
            send(screen, "Any news?")

            idleUntil { server.events(own).size == 2 }
            // The visitor's conversation keeps only its first event.
            assertEquals(1, server.events(visitors).size)
        } finally {
            server.closeConversation(own)
            server.closeConversation(visitors)
        }
    }

    /**
     * A sign-out ends the patient's chat: a visitor on the same device who opens the onboarding's chat and
     * then the rx-error page's chat button writes in a chat of their own, not in the signed-out patient's.
     */
    @Test
    fun aVisitorsChatAfterAPatientsSignOutIsNotThePatients() {
        val own = conversationResetAfterItsFirstMessage(jwt("patient-42"), "Is my refill ready?")
        val known = server.conversationIds()
        try {
            controller.startUnauthFlow(host)
            val visit = openScreen(shadowOf(host).nextStartedActivity)
            controller.showConversation(host)
            // showConversation may start a second screen; when it starts none, the visit's screen
            // is used.
            val screen = shadowOf(host).nextStartedActivity?.let { openScreen(it) } ?: visit
            send(screen, "Do you deliver?")
            // Membership rather than equality. What matters is that the patient's conversation
            // still holds only its first event.
            idleUntil { ("Do you deliver?" to MessageState.SENT.ordinal) in storedMessages() }
            assertEquals(1, server.events(own).size)
            assertEquals(listOf("You: Do you deliver?"), lines(screen))
        } finally {
            server.closeConversation(own)
            (server.conversationIds() - known).forEach { server.closeConversation(it) }
        }
    }

    @Test
    fun aMessageWrittenWhileTheTokenIsRefusedIsSentWithTheNewToken() {
        // The host receives the chat's actions, so the listener must be host before openChat.
        val listener = Robolectric.buildActivity(ListenerActivity::class.java).setup().get()
        host = listener
        // The expiry is a minute past, so the chat asks the host for a new token.
        val screen = openChat(jwt("patient-3", Date(System.currentTimeMillis() - 60_000)))
        idleUntil { EvdeDexAction.GetNewToken in listener.actions }
        val known = server.conversationIds()
        send(screen, "Is my refill ready?")
        // While the token is refused, the message waits as PENDING and opens no conversation on
        // the server.
        idleUntil { storedMessages() == listOf("Is my refill ready?" to MessageState.PENDING.ordinal) }
        assertEquals(known, server.conversationIds())

        // With a valid token, the pending message goes out in a new conversation.
        controller.refreshToken(jwt("patient-3"))

        idleUntil { storedMessages() == listOf("Is my refill ready?" to MessageState.SENT.ordinal) }
        val conversation = (server.conversationIds() - known).single()
        assertEquals("Is my refill ready?", server.events(conversation).single().getJSONObject("event").getString("message"))
    }

    @Test
    fun afterTheStaffResolveTheConversationTheNextMessageOpensANewOne() {
        val screen = openChat(jwt("patient-4"))
        val first = startConversation(screen, "First question")

        server.closeConversation(first)
        // After the staff close the first conversation, it is stored as CLOSE.
        idleUntil { storedConversationStates() == listOf(ChatStatus.CLOSE) }
        // startConversation fails unless the next message opens exactly one new conversation.
        val second = startConversation(screen, "Second question")

        assertEquals("OPEN", server.conversationState(second))
        // The table then holds both conversations in the order they were opened.
        idleUntil { storedConversationStates() == listOf(ChatStatus.CLOSE, ChatStatus.OPEN) }
    }

    @Test
    fun resetClearsTheChatAndTheOpenConversationComesBackAtTheNextSignIn() {
        val screen = openChat(jwt("patient-5"))
        send(screen, "Hello again")
        idleUntil { storedMessages() == listOf("Hello again" to MessageState.SENT.ordinal) }

        controller.reset(host)
        idleUntil { storedMessages().isEmpty() }

        // The conversation stayed open on the server, so the same subject's next sign-in loads its
        // message again.
        val again = openChat(jwt("patient-5"))
        idleUntil { lines(again) == listOf("You: Hello again") }
    }

    @Test
    fun theOnboardingScreensChatButtonOpensTheConversationAndTheMessageIsStored() {
        val app = StandInApp()
        // The app signs in before the onboarding screen is built, and is closed at the end.
        app.signInPat()
        val intent = Intent(app.context, OnboardingActivity::class.java).putExtra("flow_key", true)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        host = onboarding
        // binding is a private field, read by reflection to reach its secondaryButton.
        val binding = OnboardingActivity::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(onboarding) as ActivityOnboardingBinding

        binding.secondaryButton.performClick()

        val started = shadowOf(onboarding).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, started.component!!.className)
        val screen = openScreen(started)
        val known = server.conversationIds()
        send(screen, "Can I use another pharmacy?")
        idleUntil { storedMessages() == listOf("Can I use another pharmacy?" to MessageState.SENT.ordinal) }
        assertEquals(listOf("You: Can I use another pharmacy?"), lines(screen))
        // the visitor's id stays the device's: the staff resolve it, so that other visits start anew
        server.closeConversation((server.conversationIds() - known).single())
        app.close()
    }

    /** The pharmacy screen's support tab, its chat button tapped: the conversation it opens. */
    private fun openSupportChat(): ConversationActivity {
        val main = Robolectric.buildActivity(MainReverieActivity::class.java).setup().get()
        host = main
        // The chat button only exists once the support tab has shown, hence the wait.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.supportButton
        idleUntil { main.findViewById<View>(R.id.chatButton) != null }
        main.findViewById<View>(R.id.chatButton).performClick()
        var started: Intent? = null
        // The intent is kept inside the condition because nextStartedActivity removes it. A second
        // read would return null.
        idleUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        return openScreen(started!!)
    }

    @Test
    fun theSupportTabsChatBringsThePatientsOpenConversationBackAfterTheChatIsReset() {
        val app = StandInApp()
        app.signInPat()
        val known = server.conversationIds()
        try {
            send(openSupportChat(), "Is my order on its way?")
            idleUntil { storedMessages() == listOf("Is my order on its way?" to MessageState.SENT.ordinal) }

            // host is the pharmacy screen here, so the reset runs with it.
            controller.reset(host)
            idleUntil { storedMessages().isEmpty() }

            val again = openSupportChat()
            // The reopened chat loads the open conversation from the server.
            idleUntil { lines(again) == listOf("You: Is my order on its way?") }
        } finally {
            (server.conversationIds() - known).forEach { server.closeConversation(it) }
            app.close()
        }
    }

    @Test
    fun theSupportTabsChatGetsANewTokenFromTheServerWhenThePatientsTokenHasRunOut() {
        val app = StandInApp()
        // The sign-in is followed by a wait for the account with this id, so it has finished
        // before the pharmacy screen opens.
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        app.accounts.observeAccountChanges().filter { it.id == "acct-1001" }.blockingFirst()
        val known = server.conversationIds()
        // The server hands out this many expired chat tokens before good ones. The test waits for
        // the count to reach 0.
        ReverieEndpoints.expiredChatTokens = 1
        try {
            val screen = openSupportChat()
            val session = AppContainer.getInstance().appSession
            // True only when the session's token parses and expires after now; false when there is
            // no token.
            val current = { session.accountsController.getToken(session.brandId)?.let { JWTParser.parse(it).jwtClaimsSet.expirationTime.after(Date()) } == true }

            // the socket refused the first token; the pharmacy screen asked the server for another
            idleUntil { ReverieEndpoints.expiredChatTokens == 0 && current() && session.connectionController.isSocketReady(session.brandId) }
            send(screen, "Can I refill early?")

            idleUntil { storedMessages() == listOf("Can I refill early?" to MessageState.SENT.ordinal) }
            val conversation = (server.conversationIds() - known).single()
            assertEquals("Can I refill early?", server.events(conversation).single().getJSONObject("event").getString("message"))
        } finally {
            ReverieEndpoints.expiredChatTokens = 0
            (server.conversationIds() - known).forEach { server.closeConversation(it) }
            app.close()
        }
    }

    @Test
    fun aPatientWhoSignsInOnTheStartScreenFindsTheChatOfTheOneBeforeCleared() {
        // A chat left behind with one stored message, which the next sign-in must clear.
        val screen = openChat(jwt("patient-16"))
        send(screen, "My address changed")
        idleUntil { storedMessages() == listOf("My address changed" to MessageState.SENT.ordinal) }
        val app = StandInApp()
        try {
            val start = Robolectric.buildActivity(ReverieStartActivity::class.java).setup().get()
            // The start screen's binding is looked up from the content root's first child.
            val form = DataBindingUtil.getBinding<ReverieStartBinding>(start.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
            form.emailField.setText("pat@example.com")
            form.phoneField.setText("Blink-2024")
            // The button is enabled only once the fields are accepted, so the test waits for it
            // before clicking.
            idleUntil { form.continueButton.isEnabled }
            form.continueButton.performClick()

            var next: Intent? = null
            // As in openSupportChat, the intent is kept inside the condition because reading it
            // removes it.
            idleUntil { shadowOf(start).nextStartedActivity?.also { next = it } != null }
            assertEquals(MainReverieActivity::class.java.name, next!!.component!!.className)
            idleUntil { storedMessages().isEmpty() }
        } finally {
            app.close()
        }
    }

    @Test
    fun theChatOpenedAgainGoesOnInTheSameConversation() {
        val known = server.conversationIds()
        send(openChat(jwt("patient-17")), "Is generic fine?")
        idleUntil { storedMessages() == listOf("Is generic fine?" to MessageState.SENT.ordinal) }
        val conversation = (server.conversationIds() - known).single()
        // the patient leaves the conversation and opens the chat again
        screens.removeAt(0).pause().stop().destroy()

        val again = openChat(jwt("patient-17"))
        idleUntil { lines(again) == listOf("You: Is generic fine?") }
        send(again, "And cheaper?")
        // The second message joins the same conversation as its second event.
        idleUntil { server.events(conversation).size == 2 }
        server.publishAgentMessage(conversation, "Yes to both")

        idleUntil { lines(again) == listOf("You: Is generic fine?", "You: And cheaper?", "Support: Yes to both") }
        // No other conversation was opened along the way.
        assertEquals(listOf(conversation), server.conversationIds() - known)
    }

    /** A patient whose chat file is of the SDK's version 5 (no dialogs, no message metadata yet) finds their messages after the update and writes on. */
    @Test
    fun aChatFileOfAnEarlierVersionKeepsItsMessagesAfterTheUpdate() {
        // The file is made at the chat database's path before any chat code opens it, so the chat
        // meets this version-5 file.
        val file = host.getDatabasePath(ChatDatabase.NAME).apply { parentFile!!.mkdirs() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("create table conversations(_id integer primary key autoincrement, conversationId text, brandId text, targetId text," +
                " assignedAgentId text, last_server_sequence integer, unread_msg integer, start_time big int not null, close_time long," +
                " request_id big int, ttr_type integer, showed_csat long, close_reason integer, updating_in_progress_semaphore integer, state integer)")
            db.execSQL("create table messages(_id integer primary key autoincrement, serverSequence integer, convID text, text text not null," +
                " contentType text not null, type integer not null, status integer not null, originatorId text, timeStamp big int not null, encryptVer integer not null)")
            listOf(app.db.UsersSchema(), app.db.FilesSchema(), app.db.BrandProfileSchema()).forEach { db.execSQL(it.createSql) }
            db.execSQL("insert into messages(serverSequence, convID, text, contentType, type, status, originatorId, timeStamp, encryptVer)" +
                " values (1, 'c-old', 'Is my refill ready?', 'text/plain', 0, ${MessageState.SENT.ordinal}, 'patient-41', ${System.currentTimeMillis()}, 1)")
            // use closes the file, with version 5 recorded, before the chat opens it.
            db.version = 5
        }
        val screen = openChat(jwt("patient-41"))
        idleUntil { lines(screen) == listOf("You: Is my refill ready?") }
        send(screen, "And the price?")
        idleUntil { lines(screen) == listOf("You: Is my refill ready?", "You: And the price?") }
        // the new message sent, so that no late answer of the socket reaches the next test
        idleUntil { ("And the price?" to MessageState.SENT.ordinal) in storedMessages() }
    }

    @Test
    fun theSocketSignsAnUploadPathAndRefusesToSignAPathItNeverGaveOut() {
        openChat(jwt("patient-6"))
        val session = AppContainer.getInstance().appSession
        // The requests go through SocketManager directly, so they need a ready socket first.
        idleUntil { session.connectionController.isSocketReady(session.brandId) }
        val results = mutableListOf<Any>()
        val callback = object : TempUrlCallback {
            override fun onSuccess(tempUrl: TempUrl) { results += tempUrl }
            override fun onError(errorMessage: String) { results += errorMessage }
        }

        // The reply is a TempUrl whose relative path keeps the .jpg suffix and whose signature is
        // not empty.
        SocketManager.getInstance().send(GetUrlForUploadRequest(session, session.brandId, 2048, "receipt.jpg", callback))
        idleUntil { results.isNotEmpty() }
        val upload = results.single() as TempUrl
        assertTrue(upload.relativePath.endsWith(".jpg"))
        assertTrue(upload.tempUrl.tempUrlSig.isNotEmpty())

        results.clear()
        // A path the server never gave out is refused, and the error text starts with the 404
        // code.
        SocketManager.getInstance().send(GetUrlForDownloadRequest(session, session.brandId, "/v1/elsewhere.jpg", callback))
        idleUntil { results.isNotEmpty() }
        assertTrue((results.single() as String).startsWith("response code: 404"))
    }

    @Test
    fun theConsumersMessageShowsDeliveredThenReadAsTheStaffSeeIt() {
        val screen = openChat(jwt("patient-18"))
        val conversation = startConversation(screen, "Did you get my insurance card?")
        idleUntil { status(screen, 0) == "Sent" }

        // The staff's ACCEPT moves the row from Sent to Delivered, and READ then moves it to Read.
        server.publishAgentAcceptStatus(conversation, "ACCEPT", 0)
        idleUntil { status(screen, 0) == "Delivered" }
        server.publishAgentAcceptStatus(conversation, "READ", 0)
        idleUntil { status(screen, 0) == "Read" }
        assertEquals("Read", status(screen, 0))
    }

    @Test
    fun theOffHoursMessageGoesWhenTheStaffAreBack() {
        val screen = openChat(jwt("patient-20"))
        startConversation(screen, "Are you open?")
        // Twenty seconds ahead. The test works out whether that falls today or, past midnight,
        // tomorrow, to match the wording.
        val backAt = System.currentTimeMillis() + Duration.ofSeconds(20).toMillis()
        server.setOffHours(backAt)
        try {
            val offHours = screen.findViewById<TextView>(com.lanrono.blinkandroid.R.id.offHoursMessage)
            val day = if (java.time.LocalDate.now() == java.time.Instant.ofEpochMilli(backAt).atZone(java.time.ZoneId.systemDefault()).toLocalDate()) "today" else "tomorrow"
            idleUntil { offHours.isShown }
            assertEquals("We are offline. We will be back $day at ${java.text.SimpleDateFormat("h:mm a").format(Date(backAt))}", offHours.text.toString())
            // the staff's off hours end
            idleUntil { !offHours.isShown }
            assertEquals(false, offHours.isShown)
        } finally {
            server.setOffHours(-1)
        }
    }

    @Test
    fun aMessageTheServerRefusesShowsNotSentAndATapOnItsErrorIconSendsItAgain() {
        // the account's conversation stays open on the server when its chat is reset
        val own = conversationResetAfterItsFirstMessage(jwt("patient-21"), "Are you there?")
        val listener = Robolectric.buildActivity(ListenerActivity::class.java).setup().get()
        host = listener
        val screen = openChat(jwt("patient-21", Date(System.currentTimeMillis() - 60_000)))
        idleUntil { EvdeDexAction.GetNewToken in listener.actions }
        send(screen, "Hello?")
        idleUntil { storedMessages() == listOf("Hello?" to MessageState.PENDING.ordinal) }
        val known = server.conversationIds()
        try {
            // the waiting message asks for a new conversation, which the server refuses while the account's is open
            controller.refreshToken(jwt("patient-21"))
            // The error icon of the only row, or null while there is no such row.
            val errorIcon = { rows(screen).singleOrNull()?.itemView?.findViewById<View>(R.id.message_error_icon) }
            // Both must hold: the stored ERROR state and a visible icon on the row.
            idleUntil { storedMessages() == listOf("Hello?" to MessageState.ERROR.ordinal) && errorIcon()?.isShown == true }
            assertEquals("Not sent", status(screen, 0))

            // With the account's conversation closed, the retry can open a new one.
            server.closeConversation(own)
            errorIcon()!!.performClick()

            idleUntil { storedMessages() == listOf("Hello?" to MessageState.SENT.ordinal) }
            val conversation = (server.conversationIds() - known).single()
            assertEquals("Hello?", server.events(conversation).single().getJSONObject("event").getString("message"))
            idleUntil { status(screen, 0) == "Sent" && errorIcon()?.isShown == false }
        } finally {
            (server.conversationIds() - known + own).forEach { if (server.conversationState(it) != "CLOSE") server.closeConversation(it) }
        }
    }

    @Test
    fun aVisitorWhoSignsInWithoutAConversationWritesUnderTheirAccount() {
        val errors = hear("LP_ON_ERROR_TYPE_INTENT_ACTION")
        controller.startUnauthFlow(host)
        openScreen(shadowOf(host).nextStartedActivity)
        val session = AppContainer.getInstance().appSession
        // The visitor's socket is ready before the sign-in, so there is a visitor session for the
        // account to take over.
        idleUntil { session.connectionController.isSocketReady(session.brandId) }
        val known = server.conversationIds()
        try {
            val screen = openChat(jwt("patient-22"))
            // the socket opened again as the account finds no conversation of the visitor's to hand over
            idleUntil { errors.isNotEmpty() }
            assertEquals(core.ErrorType.STEP_UP_FAILURE.ordinal, errors.single().getIntExtra("LP_ON_ERROR_INTENT_INT_EXTRA", -1))
            // The message names the missing data as the reason for the failure.
            assertEquals("Failed to update conversation field. Missing data.", errors.single().getStringExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA"))
            send(screen, "I have just signed in")

            idleUntil { storedMessages() == listOf("I have just signed in" to MessageState.SENT.ordinal) }
            val conversation = (server.conversationIds() - known).single()
            assertEquals("I have just signed in", server.events(conversation).single().getJSONObject("event").getString("message"))
            // The only stored conversation targets the patient.
            assertEquals(listOf("patient-22"), storedConversationTargets())
        } finally {
            (server.conversationIds() - known).forEach { server.closeConversation(it) }
        }
    }

    /** A patient's chat with the conversation their first message opened; the staff resolve it after [block]. */
    private fun withConversation(patient: String, first: String, block: (ConversationActivity, String) -> Unit) {
        val screen = openChat(jwt(patient))
        val conversation = startConversation(screen, first)
        try {
            block(screen, conversation)
        } finally {
            // Closes the conversation even when block fails, so that the server does not keep it
            // open for later tests.
            server.closeConversation(conversation)
        }
    }

    @Test
    fun aLongPressOnTheStaffsReplyOpensTheMenuThatCopiesIt() = withConversation("patient-23", "What are your hours?") { screen, conversation ->
        server.publishAgentMessage(conversation, "9 to 5 on weekdays")
        idleUntil { lines(screen) == listOf("You: What are your hours?", "Support: 9 to 5 on weekdays") }

        // Row 1 is the staff's reply.
        assertEquals("9 to 5 on weekdays", copyWithLongPress(screen, 1))
    }

    /** A long press on a row's text, then the menu's Copy: what the clipboard holds. */
    private fun copyWithLongPress(screen: ConversationActivity, row: Int): String {
        // performLongClick returns true only when a listener handled the press.
        assertTrue(rows(screen)[row].itemView.findViewById<TextView>(R.id.message_text).performLongClick())
        // The latest dialog is taken as the menu. Its entries are MenuItems, and Copy is found by
        // its title and clicked through the list view.
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val items = menu.listView.adapter
        val copy = (0 until items.count).single { (items.getItem(it) as android.view.MenuItem).title == "Copy" }
        menu.listView.performItemClick(items.getView(copy, null, menu.listView), copy, items.getItemId(copy))
        return screen.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
    }

    @Test
    fun aPhoneNumberInTheStaffsReplyDialsItAndTheirEmailAddressIsALink() = withConversation("patient-24", "How do I reach the pharmacist?") { screen, conversation ->
        server.publishAgentMessage(conversation, "Call (415) 555-0134 or write to care@pharmacy.example")
        idleUntil { rows(screen).size == 2 }
        val view = rows(screen)[1].itemView.findViewById<TextView>(R.id.message_text)
        val text = view.text as Spanned
        val links = text.getSpans(0, text.length, URLSpan::class.java)
        // The phone link carries only digits, and the spans follow the order of the text.
        assertEquals(listOf("tel:4155550134", "mailto:care@pharmacy.example"), links.map { it.url })

        // onClick starts the dial intent from the screen.
        links[0].onClick(view)
        assertEquals("tel:4155550134", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun aMessageOfOneEmojiShowsLarge() = withConversation("patient-25", "\uD83D\uDC4D") { screen, _ ->
        idleUntil { rows(screen).size == 1 }
        val view = rows(screen).single().itemView.findViewById<TextView>(R.id.message_text)
        // The dimension is truncated to whole pixels, so the row's text size must equal the
        // whole-pixel value.
        assertEquals(screen.resources.getDimension(R.dimen.text_size_single).toInt().toFloat(), view.textSize)
    }

    @Test
    fun theStartUpAsksTheTagServiceAgainUntilItIsReady() {
        // The tag service answers not ready this many times, counting down to 0, so the start-up
        // must keep asking until it gets an answer.
        ChatEndpoints.tagServiceWarmUps = 2
        try {
            openChat(jwt("patient-27"))
            val session = AppContainer.getInstance().appSession

            idleUntil { ChatEndpoints.tagServiceWarmUps == 0 && session.accountsController.isAutoMessagesEnabled(session.brandId) }
            // the start-up done, so that none of its tasks is left for the next test's
            idleUntil { session.connectionController.isSocketReady(session.brandId) }
        } finally {
            ChatEndpoints.tagServiceWarmUps = 0
        }
    }

    @Test
    fun theStaffsReplyInHtmlShowsFormatted() = withConversation("patient-28", "Is it ready?") { screen, conversation ->
        server.publishAgentMessage(conversation, "Your refill is <b>ready</b>")
        // The row's text loses the markup, and the bold word keeps one StyleSpan.
        idleUntil { lines(screen) == listOf("You: Is it ready?", "Support: Your refill is ready") }
        val text = rows(screen)[1].itemView.findViewById<TextView>(R.id.message_text).text as Spanned
        val bold = text.getSpans(0, text.length, android.text.style.StyleSpan::class.java).single()
        assertEquals("ready", text.substring(text.getSpanStart(bold), text.getSpanEnd(bold)))
    }

    @Test
    fun aLongPressOnThePatientsOwnMessageOpensTheMenuThatCopiesIt() = withConversation("patient-29", "Can I pick up at 6?") { screen, _ ->
        idleUntil { lines(screen) == listOf("You: Can I pick up at 6?") }
        assertEquals("Can I pick up at 6?", copyWithLongPress(screen, 0))
    }

    @Test
    fun eachRowTellsHowLongAgoItsMessageWasWritten() = withConversation("patient-30", "Has my order shipped?") { screen, conversation ->
        val now = System.currentTimeMillis()
        // The replies are stamped in the past. Recent ones show relative text; the one an hour old
        // shows its date and time in the default locale.
        val hourAgo = now - Duration.ofHours(1).toMillis()
        // the staff's replies reach the app late: one written five minutes ago, one an hour ago
        server.publishAgentMessage(conversation, "It shipped", now - Duration.ofMinutes(5).toMillis())
        server.publishAgentMessage(conversation, "We got your order", hourAgo)
        idleUntil { rows(screen).size == 3 }

        val times = rows(screen).associate { it.text to it.itemView.findViewById<TextView>(R.id.time_text).text.toString() }
        assertEquals(mapOf("We got your order" to java.text.SimpleDateFormat("MMM d, h:mm a").format(Date(hourAgo)),
            "It shipped" to "5 min ago", "Has my order shipped?" to "Just now"), times)
    }

    @Test
    fun theStaffsReplyTellsWhoWroteIt() = withConversation("patient-40", "Who is answering?") { screen, conversation ->
        val agentDetails = hear("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION")
        server.publishAgentMessage(conversation, "Happy to help")

        // the staff member who answers is assigned the conversation: the app asks for their profile,
        // names them on their reply and tells the host who answers
        idleUntil { rows(screen).size == 2 && rows(screen)[1].itemView.contentDescription?.startsWith("Message from Dana: Happy to help") == true }
        idleUntil { agentDetails.isNotEmpty() }
        // The last broadcast carries the agent's data as a parcelable, whose last name is checked.
        assertEquals("Reyes", agentDetails.last().getParcelableExtra<app.conversation2.AgentData>("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA")!!.lastName)
    }

    /**
     * A host that records each EvdeDexAction the chat hands it, in order, for tests to poll.
     */
    class ListenerActivity : Activity(), EvdeDexListener {
        val actions = mutableListOf<EvdeDexAction>()

        override fun handleEvdeDexAction(action: EvdeDexAction) {
            actions += action
        }
    }
}
