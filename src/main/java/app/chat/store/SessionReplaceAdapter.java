/*
 * Room insert adapter used by SessionDaoImpl.insertSession: it binds the same seven columns as
 * SessionInsertAdapter, but on a conflict the existing session row is removed and this one
 * written, so saving a known id overwrites the session.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

public final class SessionReplaceAdapter extends EntityInsertionAdapter {
  public SessionReplaceAdapter(AppDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `session_table` (`id`,`name`,`first_msg`,`favorite`,`sort`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object entity) {
    ChatItem chatItem = (ChatItem) entity;
    // Parameter 1 passes through nullif, so id 0 is stored as NULL.
    statement.bindLong(1, chatItem.id);
    String text = chatItem.name;
    if (text == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, text);
    }
    text = chatItem.firstMsg;
    if (text == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, text);
    }
    statement.bindLong(4, chatItem.favorite ? 1L : 0);
    statement.bindLong(5, chatItem.sort);
    statement.bindLong(6, chatItem.createdAt);
    statement.bindLong(7, chatItem.updatedAt);
  }
}
