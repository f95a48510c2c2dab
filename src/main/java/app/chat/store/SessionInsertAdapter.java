/*
 * Room insert adapter writing all seven session columns into session_table; on a constraint
 * violation, such as an existing id, the insert aborts instead of replacing.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

public final class SessionInsertAdapter extends EntityInsertionAdapter {
  public SessionInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) binds an id of 0 as NULL, letting the database assign the key when id is the
    // table's integer primary key.
    return "INSERT OR ABORT INTO `session_table` (`id`,`name`,`first_msg`,`favorite`,`sort`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object entity) {
    ChatItem chatItem = (ChatItem) entity;
    statement.bindLong(1, chatItem.id);
    String text = chatItem.name;
    if (text == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, text);
    }
    // text is reused for firstMsg; null strings become SQL NULL.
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
