package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

public final class MsgUpdateAdapter extends v1.f_2<ChatMessage> {
  public MsgUpdateAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // With UPDATE OR ABORT, a constraint conflict, such as setting an id already in use, fails the
    // update.
    return "UPDATE OR ABORT `msg_table` SET `id` = ?,`session_id` = ?,`type` = ?,`msg` = ?,`favorite` = ?,`hello_msg` = ?,`sort` = ?,`status` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
  }
}
