/*
 * Routes three unrelated callbacks through one listener object, casting the stored target to
 * whatever type the triggered callback needs. A long click on a chat item copies that message's
 * text to the clipboard, shows a toast and records a copy event. When used as a database function,
 * it reads cursor rows into the caller's map. A successful fetch result is handed to the remote
 * config manager.
 */
package app.chat.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.AnalyticsHub.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.database.Cursor
import android.view.View
import android.widget.Toast
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity
import com.google.firebase.perf.config.RemoteConfigManager
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import model.ChatMessage
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.OnSuccessListener

/**
 * The type of target depends on which callback is used: ChatComplexActivity for long clicks, a
 * mutable map for apply, RemoteConfigManager for onSuccess. A mismatch throws ClassCastException.
 */
class ChatComplexListener(val target: Any) :
    OnItemLongClickListener,
    SQLiteEventStore.Function,
    OnSuccessListener {

    /**
     * Takes the message from the adapter passed in, not from the activity's adapter. Returning
     * true consumes the long press.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val activity = target as ChatComplexActivity
        val text = (adapter.getItem(position) as ChatMessage).msg
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        // The message text is used as both the clip label and the clip content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show()
        EventTracker.track("message_copy")
        return true
    }

    // Groups the cursor rows into sets keyed by the first column
    override fun apply(t: Any?): Any? {
        // The map is filled in place and nothing new is returned. Keys already in it keep their
        // existing sets.
        val map = target as MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>
        val cursor = t as Cursor
        // Reads from the cursor's current position onward. An empty cursor leaves the map
        // unchanged.
        while (cursor.moveToNext()) {
            val key = cursor.getLong(0)
            var set = map[key]
            // For example, rows (5,a,b), (5,c,d) and (7,e,f) give key 5 two entries and key 7 one
            // entry.
            if (set == null) {
                set = HashSet()
                map[key] = set
            }
            set.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onSuccess(t: Any?) {
        // The result is cast to a nullable Boolean, so a null result is passed on as null.
        RemoteConfigManager.onFetchAndActivateSuccess(
            target as RemoteConfigManager,
            t as Boolean?
        )
    }
}
