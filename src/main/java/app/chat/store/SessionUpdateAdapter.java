/*
 * Room update adapter used by SessionDaoImpl.updateSession; it rewrites all seven columns of the
 * session_table row matching the item's id and aborts on a constraint violation.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChatItem> {
  public SessionUpdateAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `session_table` SET `id` = ?,`name` = ?,`first_msg` = ?,`favorite` = ?,`sort` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
  }

  public void bind(SupportSQLiteStatement statement, ChatItem item) {
    statement.bindLong(1, item.id);
    String name = item.name;
    if (name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, name);
    }
    String firstMsg = item.firstMsg;
    if (firstMsg == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, firstMsg);
    }
    statement.bindLong(4, item.favorite ? 1L : 0);
    statement.bindLong(5, item.sort);
    statement.bindLong(6, item.createdAt);
    statement.bindLong(7, item.updatedAt);
    // Parameter 8 is the WHERE id, the same value as parameter 1, so the row keeps its key and an
    // id with no row updates nothing.
    statement.bindLong(8, item.id);
  }
}
