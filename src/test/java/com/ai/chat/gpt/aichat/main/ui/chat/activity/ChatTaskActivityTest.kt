/*
 * Runs the task screen from a TaskBean passed as JSON in key_task_template. Its questions are
 * asked one at a time and each answer is kept. The answers fill the template's %s places in order
 * before a single query goes to a local chat server. With no credits the last answer opens the
 * credits dialog instead, and a template with more places than answers shows an error toast; in
 * both cases nothing is sent.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.activity

import android.content.Intent
import com.alibaba.fastjson.JSON
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean
import com.sun.net.httpserver.HttpServer
import credits.CreditsDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.ChatServer
import standin.ReportServer
import standin.StandInWorld
import testing.await

@RunWith(RobolectricTestRunner::class)
class ChatTaskActivityTest {
    private lateinit var server: HttpServer
    private lateinit var chat: ChatServer
    /**
     * A getter, so each use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun setUp() {
        server = StandInWorld.open()
        chat = ChatServer.start(server)
        // the app saves the answer only once its pending row is out: give the reply the time a network takes
        chat.delayMs = 300
        ReportServer.start(server)
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, StandInWorld.baseUrl(server))
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, StandInWorld.KEY)
        AppPrefs.getInstance().putString(ServerSettings.KEY_IV, StandInWorld.IV)
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Builds the task from the given template and questions and launches the activity with it
     * serialised by fastjson.
     */
    private fun open(template: String, vararg questions: String): ChatTaskActivity {
        val task = TaskBean().apply {
            text = template
            this.questions = questions.toList()
        }
        val intent = Intent(app, ChatTaskActivity::class.java).putExtra("key_task_template", JSON.toJSONString(task))
        return Robolectric.buildActivity(ChatTaskActivity::class.java, intent).setup().get()
    }

    private fun ChatTaskActivity.send(answer: String) {
        binding.etInput.setText(answer)
        binding.btnSend.performClick()
    }

    /**
     * The rows the chat adapter currently holds, as their message texts.
     */
    private fun ChatTaskActivity.shown() = chatAdapter.data.map { it.msg }

    @Test
    fun asksTheQuestionsThenSendsTheFilledTemplateAndSavesTheAnswer() {
        val activity = open("Propose un itinéraire de %s jours à %s.", "Combien de jours ?", "Quelle destination ?")
        await { activity.shown() == listOf("Combien de jours ?") }
        activity.send("3")
        // the answer and the next question are saved side by side
        await { activity.shown().toSet() == setOf("Combien de jours ?", "3", "Quelle destination ?") }
        activity.send("Lyon")

        val answer = "You asked: \"Propose un itinéraire de 3 jours à Lyon.\"."
        await { activity.shown().lastOrNull() == answer }
        // Example: the answers "3" and "Lyon" fill the two %s places in order, and exactly one
        // request carries the filled text as its query.
        assertEquals("Propose un itinéraire de 3 jours à Lyon.", JSON.parseObject(chat.requests.single()).getString("query"))
        val session = activity.chatViewModel.currentSession!!
        val stored = runBlocking(Dispatchers.IO) { app.repository.getSessionDetail(session.id)!! }
        assertEquals(answer, stored.messages.last().msg)
    }

    @Test
    fun withoutCreditsTheLastAnswerOpensTheCreditsDialog() {
        AppPrefs.getInstance().putInt(0, "key_current_credits")
        val activity = open("Écris un poème sur %s.", "Sur quel sujet ?")
        await { activity.shown() == listOf("Sur quel sujet ?") }
        activity.send("la mer")
        await { activity.supportFragmentManager.findFragmentByTag("cd") is CreditsDialogFragment }
        // With credits at 0, the typed answer stays in the input and no request is made.
        assertEquals("la mer", activity.binding.etInput.text.toString())
        assertTrue(chat.requests.isEmpty())
    }

    @Test
    fun aTemplateWithMorePlacesThanAnswersIsNotSent() {
        // Two %s places but only one question, so the single answer cannot fill the template.
        val activity = open("Écris un poème sur %s dans le style de %s.", "Sur quel sujet ?")
        await { activity.shown() == listOf("Sur quel sujet ?") }
        activity.send("la mer")
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_msg) }
        assertTrue(chat.requests.isEmpty())
    }
}
