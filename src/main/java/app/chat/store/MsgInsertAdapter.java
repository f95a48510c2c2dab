/*
 * Room insert adapter that writes every column of a chat message into msg_table and aborts the
 * statement when a constraint is violated, such as a duplicate id.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

public final class MsgInsertAdapter extends EntityInsertionAdapter {
  public MsgInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so a new message with id 0 receives a
    // database-assigned id when id is the table's integer primary key.
    return "INSERT OR ABORT INTO `msg_table` (`id`,`session_id`,`type`,`msg`,`favorite`,`hello_msg`,`sort`,`status`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object entity) {
    ChatMessage chatMessage = (ChatMessage) entity;
    statement.bindLong(1, chatMessage.id);
    statement.bindLong(2, chatMessage.sessionId);
    statement.bindLong(3, chatMessage.type);
    String msg = chatMessage.msg;
    if (msg == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, msg);
    }
    // Booleans are stored as 1 or 0.
    statement.bindLong(5, chatMessage.favorite ? 1L : 0);
    statement.bindLong(6, chatMessage.helloMsg ? 1L : 0);
    statement.bindLong(7, chatMessage.sort);
    statement.bindLong(8, chatMessage.status);
    statement.bindLong(9, chatMessage.createdAt);
    statement.bindLong(10, chatMessage.updatedAt);
  }
}
