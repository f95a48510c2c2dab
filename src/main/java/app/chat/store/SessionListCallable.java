/*
 * Reads session rows for a Flow: CoroutinesRoom.createFlow calls call() when the Flow is collected
 * and again whenever a watched table changes, and each call runs the stored query in a
 * transaction, maps every row to a ChatItem and returns the list in cursor order. The query object
 * is shared by all reruns, so it is released only in finalize, when the callable itself is
 * collected.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.ChatItem;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class SessionListCallable implements Callable {
  public final RoomSQLiteQuery statement;
  public final SessionDaoImpl dao;

  public SessionListCallable(SessionDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call()
    throws Exception {
    RoomDatabase database = dao.db;
    database.beginTransaction();
    ArrayList list;
    try {
      Cursor cursor = DBUtil.query(database, statement, false, null);
      try {
        // Column indexes are looked up by name once per call; a column absent from the result
        // throws before any row is read.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int firstMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_msg");
        int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
        int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        // Sizing by getCount avoids growth while reading; an empty result returns an empty list,
        // never null.
        list = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          long sessionId = cursor.getLong(idIndex);
          String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
          String firstMsg = cursor.isNull(firstMsgIndex) ? null : cursor.getString(firstMsgIndex);
          boolean favorite = cursor.getInt(favoriteIndex) != 0;
          int sortValue = cursor.getInt(sortIndex);
          long created = cursor.getLong(createdAtIndex);
          long updated = cursor.getLong(updatedAtIndex);
          ChatItem chatItem = new ChatItem(sessionId, name, firstMsg, favorite, sortValue, created, updated);
          list.add(chatItem);
        }
        // Reached only when every row was read without throwing. The cursor is closed before the
        // outer finally calls endTransaction().
        database.setTransactionSuccessful();
      }
      finally {
        cursor.close();
      }
    } finally {
      database.endTransaction();
    }
    return list;
  }

  @Override
  public void finalize() {
    // Releasing returns the query to Room's pool; it happens here because every rerun of call()
    // still needs it.
    this.statement.release();
  }
}
