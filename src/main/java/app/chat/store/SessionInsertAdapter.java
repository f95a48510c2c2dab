package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

/**
 * INSERT OR ABORT for sessions, so an existing id fails the write. nullif(?, 0) binds NULL for id
 * 0 so a new id can be given.
 */
public final class SessionInsertAdapter extends v1.g_2 {
  public SessionInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String b() {
    return "INSERT OR ABORT INTO `session_table` (`id`,`name`,`first_msg`,`favorite`,`sort`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void d(a2.g_2 statement, Object entity) {
    ChatItem chatItem = (ChatItem) entity;
    statement.v(1, chatItem.id);
    String str = chatItem.name;
    if (str == null) {
      statement.l0(2);
    } else {
      statement.e(2, str);
    }
    // The same local is reused for first_msg. NULL is bound whenever the field is null.
    str = chatItem.firstMsg;
    if (str == null) {
      statement.l0(3);
    } else {
      statement.e(3, str);
    }
    statement.v(4, chatItem.favorite ? 1L : 0);
    statement.v(5, chatItem.sort);
    statement.v(6, chatItem.createdAt);
    statement.v(7, chatItem.updatedAt);
  }
}
