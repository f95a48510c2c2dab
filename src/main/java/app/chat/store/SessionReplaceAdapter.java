package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

/**
 * Used by insertSession. INSERT OR REPLACE means saving a ChatItem whose non-zero id exists
 * replaces the whole row, created_at included.
 */
public final class SessionReplaceAdapter extends EntityInsertionAdapter {
  public SessionReplaceAdapter(AppDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `session_table` (`id`,`name`,`first_msg`,`favorite`,`sort`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
    ChatItem chatItem = (ChatItem) entity;
    // An id of 0 becomes NULL through nullif, so it inserts a new row; an id of 5 targets row 5.
    supportSQLiteStatement.bindLong(1, chatItem.id);
    String str = chatItem.name;
    if (str == null) {
      supportSQLiteStatement.bindNull(2);
    } else {
      supportSQLiteStatement.bindString(2, str);
    }
    str = chatItem.firstMsg;
    if (str == null) {
      supportSQLiteStatement.bindNull(3);
    } else {
      supportSQLiteStatement.bindString(3, str);
    }
    supportSQLiteStatement.bindLong(4, chatItem.favorite ? 1L : 0);
    supportSQLiteStatement.bindLong(5, chatItem.sort);
    supportSQLiteStatement.bindLong(6, chatItem.createdAt);
    supportSQLiteStatement.bindLong(7, chatItem.updatedAt);
  }
}
