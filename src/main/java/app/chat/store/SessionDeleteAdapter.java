package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

public final class SessionDeleteAdapter extends v1.f_2<ChatItem> {
  public SessionDeleteAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String b() {
    return "DELETE FROM `session_table` WHERE `id` = ?";
  }

  /**
   * Only id is bound, so the other ChatItem fields never affect which row is deleted.
   */
  public void d(a2.g_2 statement, Object entity) {
    statement.v(1, ((ChatItem) entity).id);
  }
}
