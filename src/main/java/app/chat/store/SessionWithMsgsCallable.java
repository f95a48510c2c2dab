package app.chat.store;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.ChatItem;
import model.ChatMessage;
import model.SessionDetail;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * Builds one SessionDetail per session row, with messages for all rows loaded in batched IN
 * queries rather than one query per row.
 */
public final class SessionWithMsgsCallable implements Callable {
  public final RoomSQLiteQuery statement;
  public final SessionDaoImpl dao;

  public SessionWithMsgsCallable(SessionDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call()
    throws Exception {
    RoomDatabase database = dao.db;
    database.beginTransaction();
    ArrayList list2;
    try {
      Cursor cursor = DBUtil.query(database, this.statement, true, null);
      try {
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int title = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int preview = CursorUtil.getColumnIndexOrThrow(cursor, "first_msg");
        int pinned = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
        int sort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
        int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        LongSparseArray<ArrayList<ChatMessage>> entityToList = new LongSparseArray<>();
        // The first pass registers one empty list per distinct session id, so attachMsgs knows
        // which sessions to fill.
        while (cursor.moveToNext()) {
          long key = cursor.getLong(id);
          if ((ArrayList) entityToList.get(key, null) == null) {
            entityToList.put(key, new ArrayList<>());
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
          ArrayList<ChatMessage> list = (ArrayList<ChatMessage>) entityToList.get(cursor.getLong(id), null);
          if (list == null) {
            list = new ArrayList<>();
          }
          list2.add(new SessionDetail(chatItem, list));
        }
        database.setTransactionSuccessful();
      }
      finally {
        cursor.close();
      }
    } finally {
      database.endTransaction();
    }
    return list2;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }
}
