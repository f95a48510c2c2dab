package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

/**
 * Binds a ChatMessage to an INSERT OR ABORT statement, so a write whose id already exists fails
 * instead of overwriting.
 */
public final class MsgInsertAdapter extends EntityInsertionAdapter {
  public MsgInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) binds NULL when id is 0, so a new id can be given. Placeholder order must match
    // the column list.
    return "INSERT OR ABORT INTO `msg_table` (`id`,`session_id`,`type`,`msg`,`favorite`,`hello_msg`,`sort`,`status`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
    ChatMessage chatMessage = (ChatMessage) entity;
    supportSQLiteStatement.bindLong(1, chatMessage.id);
    supportSQLiteStatement.bindLong(2, chatMessage.sessionId);
    supportSQLiteStatement.bindLong(3, chatMessage.type);
    String str = chatMessage.msg;
    if (str == null) {
      supportSQLiteStatement.bindNull(4);
    } else {
      supportSQLiteStatement.bindString(4, str);
    }
    // Booleans are stored as 1 or 0, and readers treat any non-zero value as true.
    supportSQLiteStatement.bindLong(5, chatMessage.favorite ? 1L : 0);
    supportSQLiteStatement.bindLong(6, chatMessage.helloMsg ? 1L : 0);
    supportSQLiteStatement.bindLong(7, chatMessage.sort);
    supportSQLiteStatement.bindLong(8, chatMessage.status);
    supportSQLiteStatement.bindLong(9, chatMessage.createdAt);
    supportSQLiteStatement.bindLong(10, chatMessage.updatedAt);
  }
}
