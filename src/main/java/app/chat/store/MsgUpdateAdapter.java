/*
 * Room update adapter that rewrites every column of the msg_table row matching the message's id,
 * aborting the statement on a constraint violation.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

public final class MsgUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChatMessage> {
  public MsgUpdateAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // id is both set and matched on the same value, so the row keeps its key; a message whose id
    // has no row changes nothing.
    return "UPDATE OR ABORT `msg_table` SET `id` = ?,`session_id` = ?,`type` = ?,`msg` = ?,`favorite` = ?,`hello_msg` = ?,`sort` = ?,`status` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
  }

  /**
   * The same bindings as MsgReplaceAdapter, then parameter 11, the WHERE id.
   */
  @Override
  public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
    statement.bindLong(1, entity.id);
    statement.bindLong(2, entity.sessionId);
    statement.bindLong(3, entity.type);
    statement.bindString(4, entity.msg);
    // favorite and helloMsg are stored as 1 or 0, matching how the readers turn a nonzero int back
    // into true.
    statement.bindLong(5, entity.favorite ? 1L : 0);
    statement.bindLong(6, entity.helloMsg ? 1L : 0);
    statement.bindLong(7, entity.sort);
    statement.bindLong(8, entity.status);
    statement.bindLong(9, entity.createdAt);
    statement.bindLong(10, entity.updatedAt);
    statement.bindLong(11, entity.id);
  }
}
