package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

/**
 * Binds a ChatMessage to an INSERT OR ABORT statement, so a write whose id already exists fails
 * instead of overwriting.
 */
public final class MsgInsertAdapter extends v1.g_2 {
  public MsgInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String b() {
    // nullif(?, 0) binds NULL when id is 0, so a new id can be given. Placeholder order must match
    // the column list.
    return "INSERT OR ABORT INTO `msg_table` (`id`,`session_id`,`type`,`msg`,`favorite`,`hello_msg`,`sort`,`status`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(a2.g_2 supportSQLiteStatement, Object entity) {
    ChatMessage chatMessage = (ChatMessage) entity;
    supportSQLiteStatement.v(1, chatMessage.id);
    supportSQLiteStatement.v(2, chatMessage.sessionId);
    supportSQLiteStatement.v(3, chatMessage.type);
    String str = chatMessage.msg;
    if (str == null) {
      supportSQLiteStatement.l0(4);
    } else {
      supportSQLiteStatement.e(4, str);
    }
    // Booleans are stored as 1 or 0, and readers treat any non-zero value as true.
    supportSQLiteStatement.v(5, chatMessage.favorite ? 1L : 0);
    supportSQLiteStatement.v(6, chatMessage.helloMsg ? 1L : 0);
    supportSQLiteStatement.v(7, chatMessage.sort);
    supportSQLiteStatement.v(8, chatMessage.status);
    supportSQLiteStatement.v(9, chatMessage.createdAt);
    supportSQLiteStatement.v(10, chatMessage.updatedAt);
  }
}
