package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

/**
 * Same bindings as MsgInsertAdapter, but with INSERT OR REPLACE, so an existing id has its row
 * replaced rather than the write failing.
 */
public final class MsgReplaceAdapter extends v1.g_2 {
  public MsgReplaceAdapter(AppDatabase db) {
    super(db);
  }

  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `msg_table` (`id`,`session_id`,`type`,`msg`,`favorite`,`hello_msg`,`sort`,`status`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(a2.g_2 stmt, Object object) {
    ChatMessage entity = (ChatMessage) object;
    stmt.v(1, entity.id);
    stmt.v(2, entity.sessionId);
    stmt.v(3, entity.type);
    String str = entity.msg;
    // A null msg is bound as SQL NULL and is read back as null.
    if (str == null) {
      stmt.l0(4);
    } else {
      stmt.e(4, str);
    }
    stmt.v(5, entity.favorite ? 1L : 0);
    stmt.v(6, entity.helloMsg ? 1L : 0);
    stmt.v(7, entity.sort);
    stmt.v(8, entity.status);
    stmt.v(9, entity.createdAt);
    stmt.v(10, entity.updatedAt);
  }
}
