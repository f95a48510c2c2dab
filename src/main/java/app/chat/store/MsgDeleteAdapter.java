/*
 * Room delete adapter for chat messages: it removes the msg_table row whose id equals the entity's
 * id, so only the id field of the message matters.
 */
package app.chat.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

public final class MsgDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChatMessage> {
  public MsgDeleteAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `msg_table` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
    statement.bindLong(1, entity.id);
  }
}
