/*
 * Room delete adapter for sessions: it removes the session_table row with the item's id, binding
 * only that id; deleteSession is its caller.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

public final class SessionDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChatItem> {
  public SessionDeleteAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `session_table` WHERE `id` = ?";
  }

  public void bind(SupportSQLiteStatement statement, ChatItem entity) {
    statement.bindLong(1, entity.id);
  }
}
