/*
 * Room insert adapter used by MsgDaoImpl.insertMsg; it binds the same ten columns as
 * MsgInsertAdapter, but on a conflict SQLite deletes the existing row and writes this one, so
 * saving a message with a known id overwrites it.
 */
package app.chat.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

public final class MsgReplaceAdapter extends EntityInsertionAdapter {
  public MsgReplaceAdapter(AppDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `msg_table` (`id`,`session_id`,`type`,`msg`,`favorite`,`hello_msg`,`sort`,`status`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object object) {
    ChatMessage entity = (ChatMessage) object;
    stmt.bindLong(1, entity.id);
    stmt.bindLong(2, entity.sessionId);
    stmt.bindLong(3, entity.type);
    String msg = entity.msg;
    // A null message text is bound as SQL NULL rather than passed to bindString.
    if (msg == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, msg);
    }
    stmt.bindLong(5, entity.favorite ? 1L : 0);
    stmt.bindLong(6, entity.helloMsg ? 1L : 0);
    stmt.bindLong(7, entity.sort);
    stmt.bindLong(8, entity.status);
    stmt.bindLong(9, entity.createdAt);
    stmt.bindLong(10, entity.updatedAt);
  }
}
