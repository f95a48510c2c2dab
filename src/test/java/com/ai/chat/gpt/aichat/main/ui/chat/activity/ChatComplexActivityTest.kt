/*
 * Runs the chat screen against a local HttpServer that answers chat queries and takes reports,
 * with base URL, key and IV written into the ServerSettings prefs. A question must add the
 * question and answer rows after the greeting, be stored in the session and cost one credit. Zero
 * credits must open the credits dialog and send nothing. The first row's buttons must copy, read,
 * share and delete it. Recognised speech is sent or only typed depending on key_auto_send_result,
 * and auto-read must speak answers and toggle its pref.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.ChatMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import standin.ChatServer
import standin.ReportServer
import standin.StandInWorld
import testing.await
import tts.SpeechEngine

@RunWith(RobolectricTestRunner::class)
class ChatComplexActivityTest {
    /**
     * A fresh server per test, stopped in tearDown, so chat.requests counts only the current
     * test's calls.
     */
    private lateinit var server: HttpServer
    private lateinit var chat: ChatServer

    @Before
    fun setUp() {
        server = StandInWorld.open()
        chat = ChatServer.start(server)
        // As a network would: the question's pending answer row is stored before the answer comes
        chat.delayMs = 300
        ReportServer.start(server)
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, StandInWorld.baseUrl(server))
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, StandInWorld.KEY)
        AppPrefs.getInstance().putString(ServerSettings.KEY_IV, StandInWorld.IV)
        SpeechEngine.getInstance().release()
        // A free user: no purchase left over from another test
        BillingClient.reset()
        BillingManager.instance = null
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Waits until the view model's iv is non-empty, so no test acts before it has been set.
     */
    private fun open(): ChatComplexActivity =
        Robolectric.buildActivity(ChatComplexActivity::class.java).setup().get().also { a -> await { a.viewModel.iv.isNotEmpty() } }

    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: ChatComplexActivity) =
        (activity.binding.recyclerView.adapter as BaseQuickAdapter<ChatMessage, *>).data.map { it.msg }

    /**
     * RecyclerView binds rows during layout, so the holder for a position is awaited before its
     * itemView is returned.
     */
    private fun row(activity: ChatComplexActivity, position: Int): View {
        await { activity.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Typing and clicking go through the real widgets, so the path under test includes the credits
     * check.
     */
    private fun ask(activity: ChatComplexActivity, question: String) {
        activity.binding.etInput.setText(question)
        activity.binding.btnSend.performClick()
    }

    @Test
    fun questionIsAnsweredShownSavedAndCharged() {
        val activity = open()
        val greeting = activity.getString(R.string.chat_start_tips)
        // A new chat shows only the greeting, chat_start_tips, as its single row.
        assertEquals(listOf(greeting), rows(activity))

        ask(activity, "What is Room?")
        val answer = "You asked: \"What is Room?\"."
        await { rows(activity).lastOrNull() == answer }
        assertEquals(listOf(greeting, "What is Room?", answer), rows(activity))
        val repository = (RuntimeEnvironment.getApplication() as MyApp).repository
        val stored = runBlocking(Dispatchers.IO) { repository.getSessionDetail(activity.viewModel.currentSession!!.id)!! }
        // Type 1 marks the greeting and the answer, and type 0 the question, in that stored order.
        assertEquals(listOf(1 to greeting, 0 to "What is Room?", 1 to answer), stored.messages.map { it.type to it.msg })
        // Credits default to 20 when unset and one question takes one, leaving 19 both in the pref
        // and in tvCredits.
        assertEquals(19, AppPrefs.getInstance().getInt("key_current_credits", 20))
        await { activity.binding.tvCredits.text.toString() == activity.getString(R.string.remaining_messages, 19) }
    }

    @Test
    fun noCreditsLeftOpensTheCreditsDialogInsteadOfAsking() {
        AppPrefs.getInstance().putInt(0, "key_current_credits")
        val activity = open()
        ask(activity, "Anything?")
        await { activity.supportFragmentManager.findFragmentByTag("cd") != null }
        // No request on the server shows that the credits check runs before anything is sent.
        assertEquals(0, chat.requests.size)
    }

    @Test
    fun messageToolsCopyLongPressCopyReadShareAndDelete() {
        val activity = open()
        val greeting = activity.getString(R.string.chat_start_tips)

        row(activity, 0).findViewById<View>(R.id.btn_receive_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(greeting, clipboard.primaryClip!!.getItemAt(0).text)
        // Clearing the clip first means the next check proves the long press copied the text on
        // its own.
        clipboard.clearPrimaryClip()
        row(activity, 0).performLongClick()
        assertEquals(greeting, clipboard.primaryClip!!.getItemAt(0).text)

        row(activity, 0).findViewById<View>(R.id.btn_receive_read).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test fires the engine's init listener with SUCCESS itself; the greeting is expected
        // as spoken text only after that.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(greeting, tts.lastSpokenText)

        row(activity, 0).findViewById<View>(R.id.btn_receive_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(greeting, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        row(activity, 0).findViewById<View>(R.id.btn_receive_delete).performClick()
        // Deleting the greeting, the only row, leaves the adapter empty.
        assertEquals(emptyList<String>(), rows(activity))
    }

    @Test
    fun recognisedSpeechFillsTheInputAndIsSentUnlessAutoSendIsOff() {
        val activity = open()
        activity.binding.btnSpeech.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("What is Kotlin?"))
        // receiveResult hands the recogniser's text to the activity; with auto-send at its
        // default, the text is sent and its answer appears.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        await { rows(activity).lastOrNull() == "You asked: \"What is Kotlin?\"." }

        AppPrefs.getInstance().putBoolean("key_auto_send_result", false, true)
        activity.binding.btnSpeech.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Not sent")))
        assertEquals("Not sent", activity.binding.etInput.text.toString())
        // Only the first recognition reached the server; the second stayed in etInput unsent.
        assertEquals(1, chat.requests.size)
    }

    @Test
    fun autoReadSpeaksTheAnswerUntilSwitchedOff() {
        val activity = open()
        activity.binding.btnAutoRead.performClick()
        // The button toggles key_auto_read_result: the first click turns it on and the second
        // turns it off.
        assertTrue(AppPrefs.getInstance().getBoolean("key_auto_read_result", false))

        ask(activity, "Read this")
        val answer = "You asked: \"Read this\"."
        await { rows(activity).lastOrNull() == answer }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(answer, tts.lastSpokenText)
        activity.binding.btnAutoRead.performClick()
        assertEquals(false, AppPrefs.getInstance().getBoolean("key_auto_read_result", true))
    }
}
