/*
 * Drives the history screen over the app repository. Two sessions with updatedAt 1000 and 2000
 * must list newest first, and a row click must open ChatComplexActivity with that session's id.
 * The more dialog "md" must lead to a rename dialog "rn" whose trimmed input becomes the title.
 * Two deletes must then empty the list, hide the RecyclerView and show the empty message.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val repository = (RuntimeEnvironment.getApplication() as MyApp).repository

    private fun titles(activity: HistoryActivity) = activity.adapter.data.map { it.firstMsg }

    /**
     * Holders exist only once the RecyclerView has laid out, so the position is awaited before its
     * itemView is read.
     */
    private fun row(activity: HistoryActivity, position: Int): View {
        await { activity.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits until the dialog under the tag is actually showing, not merely added, before returning
     * its view.
     */
    private fun dialogView(activity: HistoryActivity, tag: String): View {
        await { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test
    fun chatsAreListedOpenedRenamedAndDeleted() {
        val older = runBlocking(Dispatchers.IO) { repository.insertSession(ChatItem(firstMsg = "older", updatedAt = 1000)) }
        runBlocking(Dispatchers.IO) { repository.insertSession(ChatItem(firstMsg = "newer", updatedAt = 2000)) }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        await { titles(activity) == listOf("newer", "older") }
        assertEquals(View.GONE, activity.binding.tvEmptyMsg.visibility)

        // Row 1 is "older", the session with updatedAt 1000, so the opened intent must carry its
        // id.
        row(activity, 1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChatComplexActivity::class.java.name, opened.component!!.className)
        assertEquals(older, opened.getLongExtra("key_session_id", -1))

        row(activity, 1).findViewById<View>(R.id.btn_more).performClick()
        dialogView(activity, "md").findViewById<View>(R.id.btn_rename).performClick()
        // The rename dialog is looked up only after 300 ms of main-looper time following the
        // rename click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val rename = dialogView(activity, "rn")
        // Leading and trailing spaces are expected to be trimmed, so "  renamed  " lists as
        // "renamed".
        rename.findViewById<EditText>(R.id.name_input).setText("  renamed  ")
        rename.findViewById<View>(R.id.btn_ok).performClick()
        await { titles(activity) == listOf("newer", "renamed") }

        // Row 0 is deleted twice: first "newer", leaving ["renamed"], then "renamed", leaving
        // none, at which point the list's visibility is checked instead of its data.
        for (left in listOf(listOf("renamed"), emptyList())) {
            row(activity, 0).findViewById<View>(R.id.btn_more).performClick()
            dialogView(activity, "md").findViewById<View>(R.id.btn_delete).performClick()
            await { if (left.isEmpty()) activity.binding.recyclerView.visibility == View.GONE else titles(activity) == left }
        }
        assertEquals(View.VISIBLE, activity.binding.tvEmptyMsg.visibility)
    }
}
