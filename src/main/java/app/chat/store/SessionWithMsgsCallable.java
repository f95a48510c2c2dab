package app.chat.store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.ChatItem;
import model.ChatMessage;
import model.SessionDetail;
import v1.b0_2;
import v1.z_2;

/**
 * Builds one SessionDetail per session row, with messages for all rows loaded in batched IN
 * queries rather than one query per row.
 */
public final class SessionWithMsgsCallable implements Callable {
  public final b0_2 statement;
  public final SessionDaoImpl dao;

  public SessionWithMsgsCallable(SessionDaoImpl dao, b0_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call()
    throws Exception {
    z_2 database = dao.db;
    database.c();
    ArrayList list2;
    try {
      Cursor cursor = b4.a_2.k(database, this.statement, true);
      try {
        int id = ud.b_2.f(cursor, "id");
        int title = ud.b_2.f(cursor, "name");
        int preview = ud.b_2.f(cursor, "first_msg");
        int pinned = ud.b_2.f(cursor, "favorite");
        int sort = ud.b_2.f(cursor, "sort");
        int createdAt = ud.b_2.f(cursor, "created_at");
        int updatedAt = ud.b_2.f(cursor, "updated_at");
        s.e_2<ArrayList<ChatMessage>> entityToList = new s.e_2<>();
        // The first pass registers one empty list per distinct session id, so attachMsgs knows
        // which sessions to fill.
        while (cursor.moveToNext()) {
          long key = cursor.getLong(id);
          if ((ArrayList) entityToList.e(key, null) == null) {
            entityToList.g(key, new ArrayList<>());
          }
        }
        // Rewinds to before the first row so the second pass starts at row 0 again.
        cursor.moveToPosition(-1);
        this.dao.attachMsgs(entityToList);
        list2 = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          long sessionId = cursor.getLong(id);
          String name = cursor.isNull(title) ? null : cursor.getString(title);
          String firstMsg = cursor.isNull(preview) ? null : cursor.getString(preview);
          boolean favorite = cursor.getInt(pinned) != 0;
          int sortValue = cursor.getInt(sort);
          long created = cursor.getLong(createdAt);
          long updated = cursor.getLong(updatedAt);
          ChatItem chatItem = new ChatItem(sessionId, name, firstMsg, favorite, sortValue, created, updated);
          // Looks the list up by id again. A session with no messages keeps its empty list.
          ArrayList<ChatMessage> list = (ArrayList<ChatMessage>) entityToList.e(cursor.getLong(id), null);
          if (list == null) {
            list = new ArrayList<>();
          }
          list2.add(new SessionDetail(chatItem, list));
        }
        database.n();
      }
      finally {
        cursor.close();
      }
    } finally {
      database.k();
    }
    return list2;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }
}
