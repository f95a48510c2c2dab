package app.chat.store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.ChatItem;
import v1.b0_2;
import v1.z_2;

/**
 * Maps every row of its statement to a ChatItem. The statement is kept and reused across calls.
 */
public final class SessionListCallable implements Callable {
  public final b0_2 statement;
  public final SessionDaoImpl dao;

  public SessionListCallable(SessionDaoImpl dao, b0_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call()
    throws Exception {
    z_2 database = dao.db;
    database.c();
    ArrayList list;
    try {
      Cursor cursor = b4.a_2.k(database, statement, false);
      try {
        int id = ud.b_2.f(cursor, "id");
        int title = ud.b_2.f(cursor, "name");
        int preview = ud.b_2.f(cursor, "first_msg");
        int pinned = ud.b_2.f(cursor, "favorite");
        int sort = ud.b_2.f(cursor, "sort");
        int createdAt = ud.b_2.f(cursor, "created_at");
        int updatedAt = ud.b_2.f(cursor, "updated_at");
        // Sized from the row count. An empty result gives an empty list, never null.
        list = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          long sessionId = cursor.getLong(id);
          // name and first_msg may be NULL and come back as null. favorite is true for any
          // non-zero value.
          String name = cursor.isNull(title) ? null : cursor.getString(title);
          String firstMsg = cursor.isNull(preview) ? null : cursor.getString(preview);
          boolean favorite = cursor.getInt(pinned) != 0;
          int sortValue = cursor.getInt(sort);
          long created = cursor.getLong(createdAt);
          long updated = cursor.getLong(updatedAt);
          ChatItem chatItem = new ChatItem(sessionId, name, firstMsg, favorite, sortValue, created, updated);
          list.add(chatItem);
        }
        // Reached only when every row was read without throwing. The cursor is closed before the
        // outer finally calls k().
        database.n();
      }
      finally {
        cursor.close();
      }
    } finally {
      database.k();
    }
    return list;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }
}
