/*
 * Walks the template task view model through asking its fill-in questions one by one and then
 * sending the filled template as a real question. The chat server answers after a 300 ms delay, so
 * every step is awaited before the next. The answers are added and questionIndex advanced by hand,
 * as the send listener does, and the filled template is built with String.format over the answers
 * in order.
 */
package app.chat

import app.prefs.AppPrefs
import app.prefs.ServerSettings
import com.ai.chat.gpt.aichat.app.MyApp
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ChatServer
import standin.ReportServer
import standin.StandInWorld
import testing.await

@RunWith(RobolectricTestRunner::class)
class ChatTaskTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = StandInWorld.open()
        ChatServer.start(server).delayMs = 300
        ReportServer.start(server)
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, StandInWorld.baseUrl(server))
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, StandInWorld.KEY)
        AppPrefs.getInstance().putString(ServerSettings.KEY_IV, StandInWorld.IV)
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun templateQuestionsAreAskedThenTheFilledTemplateIsAnswered() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val viewModel = AuxViewModelFactory(app, app.repository).create(ChatTaskViewModel::class.java)
        viewModel.questions.addAll(listOf("Which topic?", "Which tone?"))
        viewModel.templateText = "Write about %s in a %s tone"
        viewModel.askQuestions()
        // The first call posts only the first template question.
        await { viewModel.messages.value?.map { it.msg } == listOf("Which topic?") }

        // the answers, as SendMessageClickListener queues them
        viewModel.answers.add("cats")
        // Advancing the index makes the next askQuestions() post the second question.
        viewModel.questionIndex++
        viewModel.saveHistory("cats", 0, 1, false, false)
        // the save and the next question run on separate IO launches: let the answer land first
        await { runBlocking(Dispatchers.IO) { app.repository.getSessionDetail(viewModel.currentSession!!.id)!! }.messages.size == 2 }
        viewModel.askQuestions()
        await { viewModel.messages.value?.size == 3 }
        viewModel.answers.add("funny")
        viewModel.questionIndex++
        viewModel.askQuestion(String.format(viewModel.templateText, *viewModel.answers.toTypedArray()))

        await { viewModel.questionAsked.value == true }
        // Only the filled template is charged, one credit; the template questions cost none.
        assertEquals(19, AppPrefs.getInstance().getInt("key_current_credits", 20))
        val answer = "You asked: \"Write about cats in a funny tone\"."
        val stored = { runBlocking(Dispatchers.IO) { app.repository.getSessionDetail(viewModel.currentSession!!.id)!! } }
        await { stored().messages.lastOrNull()?.msg == answer }
        // Questions and answers are stored in the order asked, ending with the server's answer.
        assertEquals(listOf("Which topic?", "cats", "Which tone?", "Write about cats in a funny tone", answer), stored().messages.map { it.msg })
        assertEquals(answer, stored().session.firstMsg)
    }
}
