package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

/**
 * Used by insertSession. INSERT OR REPLACE means saving a ChatItem whose non-zero id exists
 * replaces the whole row, created_at included.
 */
public final class SessionReplaceAdapter extends v1.g_2 {
  public SessionReplaceAdapter(AppDatabase db) {
    super(db);
  }

  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `session_table` (`id`,`name`,`first_msg`,`favorite`,`sort`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void d(a2.g_2 supportSQLiteStatement, Object entity) {
    ChatItem chatItem = (ChatItem) entity;
    // An id of 0 becomes NULL through nullif, so it inserts a new row; an id of 5 targets row 5.
    supportSQLiteStatement.v(1, chatItem.id);
    String str = chatItem.name;
    if (str == null) {
      supportSQLiteStatement.l0(2);
    } else {
      supportSQLiteStatement.e(2, str);
    }
    str = chatItem.firstMsg;
    if (str == null) {
      supportSQLiteStatement.l0(3);
    } else {
      supportSQLiteStatement.e(3, str);
    }
    supportSQLiteStatement.v(4, chatItem.favorite ? 1L : 0);
    supportSQLiteStatement.v(5, chatItem.sort);
    supportSQLiteStatement.v(6, chatItem.createdAt);
    supportSQLiteStatement.v(7, chatItem.updatedAt);
  }
}
