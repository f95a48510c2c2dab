/*
 * Runs session history through the app's repository and HistoryViewModel. Two sessions with
 * updatedAt 1000 and 2000 are inserted, and recentHistory must list them newest first. A rename
 * and then a delete, both done through the view model's coroutines, must each show up in that
 * list.
 */
package app.history

import app.chat.DeleteSessionCoroutine
import app.chat.HistoryViewModel
import app.chat.HistoryViewModelFactory
import app.chat.UpdateSessionCoroutine
import com.ai.chat.gpt.aichat.app.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.ChatItem
import model.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.await

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Test
    fun sessionsAreListedLastUpdatedFirstThenRenamedAndDeleted() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val repository = app.repository
        // runBlocking returns its last expression, so newer holds the id returned by the second
        // insertSession; that same id also keys the inserted message.
        val newer = runBlocking(Dispatchers.IO) {
            repository.insertSession(ChatItem(firstMsg = "older", updatedAt = 1000))
            repository.insertSession(ChatItem(firstMsg = "newer", updatedAt = 2000)).also {
                repository.insertMessage(ChatMessage(sessionId = it, type = 0, msg = "a question", status = 1))
            }
        }
        assertEquals(listOf("a question"), runBlocking(Dispatchers.IO) { repository.getSessionDetail(newer) }!!.messages.map { it.msg })

        val viewModel = HistoryViewModelFactory(app, repository).create(HistoryViewModel::class.java)
        // Gives recentHistory an active observer; the test then polls its value with await rather
        // than reacting to changes.
        viewModel.recentHistory.observeForever {}
        await { viewModel.recentHistory.value?.size == 2 }
        assertEquals(listOf("newer", "older"), viewModel.recentHistory.value!!.map { it.firstMsg })

        // apply edits the listed item in place, and that same object is passed to the update and
        // later to the delete.
        val item = viewModel.recentHistory.value!![0].apply { firstMsg = "renamed" }
        runBlocking { viewModel.UpdateSessionCoroutine(item) }
        await { viewModel.recentHistory.value!![0].firstMsg == "renamed" }

        runBlocking { viewModel.DeleteSessionCoroutine(item) }
        await { viewModel.recentHistory.value!!.map { it.firstMsg } == listOf("older") }
    }
}
