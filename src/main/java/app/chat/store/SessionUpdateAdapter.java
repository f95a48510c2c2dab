package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import model.ChatItem;

public final class SessionUpdateAdapter extends v1.f_2<ChatItem> {
  public SessionUpdateAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String b() {
    return "UPDATE OR ABORT `session_table` SET `id` = ?,`name` = ?,`first_msg` = ?,`favorite` = ?,`sort` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
  }

  /**
   * Parameter 8 is the WHERE id and is bound to the same item.id as parameter 1, so the row keeps
   * its id. For example, id 7 rewrites row 7.
   */
  public void d(a2.g_2 statement, Object entity) {
    ChatItem item = (ChatItem) entity;
    statement.v(1, item.id);
    String str = item.name;
    if (str == null) {
      statement.l0(2);
    } else {
      statement.e(2, str);
    }
    String str2 = item.firstMsg;
    if (str2 == null) {
      statement.l0(3);
    } else {
      statement.e(3, str2);
    }
    statement.v(4, item.favorite ? 1L : 0);
    statement.v(5, item.sort);
    statement.v(6, item.createdAt);
    statement.v(7, item.updatedAt);
    statement.v(8, item.id);
  }
}
