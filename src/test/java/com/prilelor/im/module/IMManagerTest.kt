/*
 * Plays both sides of a chat on one IM manager by switching the logged-in user. Each test sets the
 * ext value and logs in as a sender. It sends a Gson-serialized CustomIMBuilder text as bytes and
 * idles the main looper so callbacks run. Then it logs in as the reader and queries. Collect
 * serves as every receive listener, and textOf turns what comes back into the typed text.
 */
package com.prilelor.im.module

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.ConversationInfo
import com.prilelor.im.model.base.CustomIMBuilder
import com.prilelor.im.model.base.CustomText
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A text sent by one user through the app's IM manager reaches the other user's listener, conversation list and history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMManagerTest {
    private val im = IMManager.get()

    /**
     * Keeps each payload in call order so tests can demand exactly one with single(); an error
     * callback throws and fails the test.
     */
    private class Collect : EngineIM.ReceiveMessageListener {
        val received = ArrayList<Any?>()
        override fun <T> receiveMessage(t: T, vararg type: Any?) { received.add(t) }
        override fun onError(code: Int, msg: String) { throw AssertionError("$code $msg") }
    }

    /**
     * Logging out first lets the same manager change user mid-test; a failed logout or login
     * throws.
     */
    private fun loginAs(user: String) {
        val done = object : EngineIM.IMCallBack {
            override fun onSuccess() {}
            override fun onFailed(code: Int, desc: String?) { throw AssertionError("$code $desc") }
        }
        im.logout(done)
        im.login(user, "sig-$user", done)
    }

    /**
     * customData.data holds the CustomText JSON that sendMessage was given; a payload of another
     * class throws ClassCastException.
     */
    private fun textOf(data: Any?) =
        Gson().fromJson((data as CustomIMData).customData!!.data, CustomText::class.java).content

    @Test
    fun textFromAliceReachesBob() {
        im.setExt("amo")
        loginAs("bob")
        val bobChat = Collect()
        // Registered while bob is logged in, for messages from alice; the test expects it to still
        // fire after the switch to alice below.
        im.receiveMessage("alice", bobChat)

        loginAs("alice")
        val text = CustomIMBuilder.buildTextMessage("amo", "alice", "bob", "1", "2", false, "en", "US", "hello bob")
        val sent = ArrayList<ChatInfo>()
        im.sendMessage(Gson().toJson(text).toByteArray(), "bob", object : EngineIM.SendMessageListener {
            override fun onSuccess(baseMsg: ChatInfo) { sent.add(baseMsg) }
            override fun onFailed(baseMsg: ChatInfo?, code: Int, desc: String?) { throw AssertionError("$code $desc") }
        })
        shadowOf(Looper.getMainLooper()).idle() // the IM service answers on the main thread
        assertEquals("hello bob", textOf(sent.single().messageData))
        assertEquals("hello bob", textOf((bobChat.received.single() as ChatInfo).messageData))

        loginAs("bob")
        val conversations = Collect()
        im.getConversationList(0, 20, conversations)
        val conversation = (conversations.received.single() as List<*>).single() as ConversationInfo
        assertEquals("alice", conversation.uid)
        // One text arrived and bob has not read it.
        assertEquals(1, conversation.unReadCount)
        assertEquals(IMUtils.TYPE_TEXT, conversation.messageType)

        val history = Collect()
        im.getMessageList("alice", null, history)
        val message = (history.received.single() as List<*>).single() as ChatInfo
        // self is false because the stored message was sent by alice, not by bob who reads it.
        assertFalse(message.self!!)
        assertEquals(IMUtils.TYPE_TEXT, message.messageType)
        assertEquals("hello bob", textOf(message.messageData))
    }

    @Test
    fun clearingOneConversationLeavesTheOthersUnread() {
        im.setExt("amo")
        for (from in listOf("erin", "frank")) {
            loginAs(from)
            val text = CustomIMBuilder.buildTextMessage("amo", from, "dave", "1", "2", false, "en", "US", "hi dave")
            // No listener here, so delivery is checked only through dave's conversation list after
            // the idle.
            im.sendMessage(Gson().toJson(text).toByteArray(), "dave", null)
        }
        shadowOf(Looper.getMainLooper()).idle()
        loginAs("dave")
        // The conversation id is c2c_ plus the peer's uid, and only erin's count drops to 0.
        im.clearConversationUnreadMessageCount("c2c_erin", object : EngineIM.IMCallBack {
            override fun onSuccess() {}
            override fun onFailed(code: Int, desc: String?) { throw AssertionError("$code $desc") }
        })
        val conversations = Collect()
        im.getConversationList(0, 20, conversations)
        val unread = (conversations.received.single() as List<*>).associate { (it as ConversationInfo).uid to it.unReadCount }
        assertEquals(mapOf("erin" to 0, "frank" to 1), unread)
    }

    @Test
    fun aUserWithNoConversationsGetsAnEmptyPage() {
        im.setExt("amo")
        loginAs("carol")
        val conversations = Collect()
        im.getConversationList(0, 20, conversations)
        // An account with no conversations still gets exactly one callback, with an empty list.
        assertEquals(emptyList<Any>(), conversations.received.single())
    }
}
