package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatMessage;

public final class MsgDeleteAdapter extends v1.f_2<ChatMessage> {
  public MsgDeleteAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // Matches by id only, so deleting an absent id changes no rows.
    return "DELETE FROM `msg_table` WHERE `id` = ?";
  }
}
