package com.lanrono.blinkandroid.reverie.evdedex

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import bg.ConversationActivity
import chatserver.ChatSocketServer
import server.BlinkServer
import server.ChatEndpoints
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import database.ChatDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The chat jobs as the support screen starts them: the controller initializes the chat with the
 * app's JWT and shows the conversation; the consumer sends a message and the staff answer.
 */
@RunWith(RobolectricTestRunner::class)
class EvdeDexChatTest {
    private val controller = EvdeDexController()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        controller.reset(host)
        idleUntil { true }
    }

    private fun jwt(subject: String, expires: Date? = null): String =
        PlainJWT(JWTClaimsSet.Builder().subject(subject).expirationTime(expires).build()).serialize()

    /** Initializes the chat and opens the conversation screen, as the support screen does. */
    private fun openChat(jwt: String): ConversationActivity {
        var initialized = false
        controller.initializeEvdeDex(host, jwt) { success ->
            initialized = success
            controller.showConversation(host)
        }
        assertTrue(initialized)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    private fun send(screen: ConversationActivity, text: String) {
        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val input = root.getChildAt(2) as android.view.ViewGroup
        (input.getChildAt(0) as EditText).setText(text)
        (input.getChildAt(1) as Button).performClick()
    }

    private fun lines(screen: ConversationActivity): List<String> {
        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val list = root.getChildAt(1) as ListView
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun storedMessages(): List<Pair<String, Int>> {
        val db = ChatDatabase(RuntimeEnvironment.getApplication()).readableDatabase
        return db.rawQuery("select text, status from messages order by _id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun sendsMessageAndSeesItInTheConversation() {
        val screen = openChat(jwt("patient-1"))
        val known = server.conversationIds()
        send(screen, "Where is my order?")

        idleUntil { lines(screen) == listOf("You: Where is my order?") && (server.conversationIds() - known).size == 1 }
        val conversation = (server.conversationIds() - known).single()
        idleUntil { storedMessages() == listOf("Where is my order?" to 2) }
        assertEquals("Where is my order?", server.events(conversation).single().getJSONObject("event").getString("message"))
    }

    @Test
    fun receivesTheStaffReply() {
        val screen = openChat(jwt("patient-2"))
        val known = server.conversationIds()
        send(screen, "Hello")
        idleUntil { (server.conversationIds() - known).any { server.events(it).size == 1 } }
        val conversation = (server.conversationIds() - known).single()

        server.publishAgentMessage(conversation, "Hi, how can I help?")

        idleUntil { lines(screen) == listOf("You: Hello", "Support: Hi, how can I help?") }
        // the consumer, looking at the conversation, tells the staff the reply was read
        idleUntil {
            server.events(conversation).any { it.getJSONObject("event").optString("status") == "READ" }
        }
    }

    private val server: ChatSocketServer get() = ChatEndpoints.socket

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }
}
