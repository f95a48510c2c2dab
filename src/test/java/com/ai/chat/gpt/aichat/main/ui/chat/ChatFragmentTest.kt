/*
 * Hosts ChatFragment in a bare activity over a repository holding eight sessions. Each of the 13
 * tip chips must start ChatComplexActivity with its own prompt string in key_start_tips. The
 * history preview must be visible and hold six of the eight chats. Its see-all link must start
 * HistoryActivity.
 */
package com.ai.chat.gpt.aichat.main.ui.chat

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.ChatItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.await

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    @Test
    fun tipChipsOpenTheChatWithTheirPromptAndTheHistoryPreviewShowsSixChats() {
        val repository = (RuntimeEnvironment.getApplication() as MyApp).repository
        // Eight sessions are more than the preview holds, so the final check shows the preview is
        // capped at six.
        runBlocking(Dispatchers.IO) { (1..8).forEach { repository.insertSession(ChatItem(firstMsg = "chat $it")) } }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChatFragment()
        // commitNow adds the fragment synchronously, so requireView works straight after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val tips = mapOf(
            R.id.btn_email_tips_1 to R.string.chat_tips_email_1, R.id.btn_email_tips_2 to R.string.chat_tips_email_2,
            R.id.btn_lesson_tips_1 to R.string.chat_tips_lesson_1, R.id.btn_lesson_tips_2 to R.string.chat_tips_lesson_2,
            R.id.btn_math_tips_1 to R.string.chat_tips_math_1, R.id.btn_recipe_tips_1 to R.string.chat_tips_recipe_1,
            R.id.btn_recipe_tips_2 to R.string.chat_tips_recipe_2, R.id.btn_recipe_tips_3 to R.string.chat_tips_recipe_3,
            R.id.btn_translate_tips_1 to R.string.chat_tips_translation_1, R.id.btn_writing_tips_1 to R.string.chat_tips_writing_1,
            R.id.btn_writing_tips_2 to R.string.chat_tips_writing_2, R.id.btn_writing_tips_3 to R.string.chat_tips_writing_3,
            R.id.btn_writing_tips_4 to R.string.chat_tips_writing_4)
        // Each click starts one activity, and nextStartedActivity removes it from the queue, so
        // every loop step reads the intent of its own chip.
        for ((chip, prompt) in tips) {
            fragment.requireView().findViewById<View>(chip).performClick()
            val opened = shadowOf(host).nextStartedActivity
            assertEquals(ChatComplexActivity::class.java.name, opened.component!!.className)
            assertEquals(host.getString(prompt), opened.getStringExtra("key_start_tips"))
        }

        // The preview loads from the repository asynchronously, so its adapter is polled until it
        // holds 6 rows.
        await { fragment.adapter.data.size == 6 }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.preview_layout).visibility)
        fragment.requireView().findViewById<View>(R.id.tv_preview_see_all).performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
