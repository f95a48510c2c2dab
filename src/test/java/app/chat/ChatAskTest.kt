/*
 * Runs the chat view model end to end under Robolectric against a local HTTP server that answers
 * chat requests and collects reports, with the base URL, key and IV set in the prefs. ask()
 * repeats what the chat screen does with a question, and each test then waits for the answer, the
 * stored session rows, the credit count and the posted report. The speech engine is released
 * before each test, so auto-read starts with a new system engine.
 */
package app.chat

import android.speech.tts.TextToSpeech
import com.alibaba.fastjson.JSON
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import app.report.ReportHelper
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation
import com.ai.chat.gpt.aichat.main.ui.chat.bean.RequestData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.ChatItem
import model.ChatMessage
import model.SessionDetail
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import prefs.AdPrefs
import standin.ChatServer
import standin.ReportServer
import standin.StandInWorld
import testing.await
import tts.SpeechEngine

@RunWith(RobolectricTestRunner::class)
class ChatAskTest {
    private lateinit var server: HttpServer
    private lateinit var chat: ChatServer
    private lateinit var reports: ReportServer
    private lateinit var app: MyApp

    @Before
    fun setUp() {
        server = StandInWorld.open()
        chat = ChatServer.start(server)
        reports = ReportServer.start(server)
        app = RuntimeEnvironment.getApplication() as MyApp
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, StandInWorld.baseUrl(server))
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, StandInWorld.KEY)
        AppPrefs.getInstance().putString(ServerSettings.KEY_IV, StandInWorld.IV)
        SpeechEngine.getInstance().release()
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * greeting becomes the first bot message of a session, and errorText is the text saved when an
     * answer fails.
     */
    private fun newViewModel(): ChatViewModel =
        ChatViewModelFactory(app, app.repository).create(ChatViewModel::class.java).apply {
            greeting = "Hello! Ask me anything."
            errorText = "The answer failed."
        }

    /** What ChatComplexActivity does with a question: save it, then post it with AskCallback. */
    private fun ask(viewModel: ChatViewModel, question: String) {
        val requestData = RequestData().apply {
            query = question
            // Earlier questions of the session, sent along so the server can refer to them.
            conversation = viewModel.recentContext()
        }
        viewModel.question = question
        viewModel.currentConversation = Conversation().apply { this.question = question }
        viewModel.loadingLive.value = true
        // The request is only sent once currentMessage has been set after this save.
        viewModel.saveConversation(question, 0, 1, true)
        await { viewModel.currentMessage.value != null }
        val requestParam = ReportHelper.buildRequestParam().apply { query = question }
        val request = Request.Builder().url(ServerSettings.url("https://service.example/chat_new"))
            .post(JSON.toJSONString(requestData).toRequestBody(viewModel.jsonMediaType)).build()
        // AskCallback handles the reply; the tests read its effects from the view model, the
        // database and the report server.
        FirebasePerfOkHttpClient.enqueue(viewModel.httpClient.newCall(request), AskCallback(viewModel, System.currentTimeMillis(), requestParam))
    }

    private fun stored(viewModel: ChatViewModel): SessionDetail =
        runBlocking(Dispatchers.IO) { app.repository.getSessionDetail(viewModel.currentSession!!.id)!! }

    @Test
    fun questionIsAnsweredSavedReadAloudChargedAndReported() {
        AppPrefs.getInstance().putBoolean("key_auto_read_result", true, true)
        val viewModel = newViewModel()
        viewModel.initParser()
        // The IV appears once initParser() has finished; without it the reply cannot be decrypted.
        await { viewModel.iv.isNotEmpty() }

        ask(viewModel, "What is Room?")
        await { viewModel.doneLive.value == true }
        val answer = "You asked: \"What is Room?\"."
        assertEquals(answer, viewModel.answerLive.value!!.answer)
        // A good answer costs one credit, leaving 19.
        assertEquals(19, AppPrefs.getInstance().getInt("key_current_credits", 20))
        await { stored(viewModel).messages.size == 3 && stored(viewModel).messages[2].status == 1 }
        // Message types: 1 is the bot and 0 the user; the greeting is stored before the question.
        assertEquals(
            listOf(1 to "Hello! Ask me anything.", 0 to "What is Room?", 1 to answer),
            stored(viewModel).messages.map { it.type to it.msg })
        assertEquals(answer, stored(viewModel).session.firstMsg)

        // (a retry left by an earlier test may reach this server too: pick this question's report)
        val report = reports.await(1, 10_000).map { JSON.parseObject(it) }.first { it.getString("answer") == answer }
        // "1" marks a successful query in the report.
        assertEquals("1", report.getString("query_result"))
        // auto-read is on: the answer is read once the system engine is ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        // Init success lets the engine say the answer it was holding.
        assertEquals(answer, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun reopenedSessionSeedsItsLastQuestionsAsTheContext() {
        // Two context slots, so only the last two questions are kept.
        AdPrefs.getInstance().putInt(2, "key_free_context")
        val repository = app.repository
        val id = runBlocking(Dispatchers.IO) {
            // Even indexes are questions (type 0) and odd ones answers (type 1), all stored with
            // status 1.
            repository.insertSession(ChatItem(firstMsg = "a3")).also { id ->
                listOf("q1", "a1", "q2", "a2", "q3", "a3").forEachIndexed { i, text ->
                    repository.insertMessage(ChatMessage(sessionId = id, type = i % 2, msg = text, status = 1))
                }
            }
        }
        val viewModel = newViewModel()
        viewModel.initParser()
        viewModel.loadSessionById(id)
        await { viewModel.messages.value?.size == 6 && viewModel.conversations.isNotEmpty() && viewModel.iv.isNotEmpty() }
        // Of q1, q2 and q3, only q2 and q3 fit the two slots.
        assertEquals(listOf("q2", "q3"), viewModel.conversations.map { (it as Conversation).question })

        ask(viewModel, "q4")
        await { viewModel.doneLive.value == true }
        // The server's echo shows that the seeded context was sent with the new question.
        assertEquals("You asked: \"q4\". Before that you asked: \"q2\"; \"q3\".", viewModel.answerLive.value!!.answer)
    }

    @Test
    fun unreadableReplyIsSavedAsAnErrorAndCostsNoCredit() {
        val viewModel = newViewModel() // initParser() not run: no key, so the reply cannot be decrypted
        ask(viewModel, "Hello?")
        await { viewModel.loadingLive.value == false }
        // State 0 marks a failed answer.
        assertEquals(0, viewModel.answerLive.value!!.state)
        // Still 20: a failed answer charges nothing.
        assertEquals(20, AppPrefs.getInstance().getInt("key_current_credits", 20))
        // Status 2 marks the stored failed message, whose text is errorText.
        await { stored(viewModel).messages.lastOrNull()?.status == 2 }
        assertEquals("The answer failed.", stored(viewModel).messages.last().msg)
        val report = JSON.parseObject(reports.await(1, 10_000).single())
        assertEquals("0", report.getString("query_result"))
        // The decrypt failure is reported with code -1.
        assertEquals(true, report.getString("error_msg").startsWith("code=-1,"))
    }
}
