/*
 * Reads sessions together with their messages for the Flow from observeRecent. Each call() runs
 * the stored query in a transaction, first walks the cursor to collect session ids, asks the dao's
 * attachMsgs to fill one message list per id, then rewinds and walks again to pair each ChatItem
 * with its list as a SessionDetail. Reading sessions and messages in one transaction keeps them
 * consistent with each other.
 */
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
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int firstMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_msg");
        int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
        int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        LongSparseArray<ArrayList<ChatMessage>> entityToList = new LongSparseArray<>();
        // First pass: one empty list per distinct id; a repeated id keeps the list already stored.
        while (cursor.moveToNext()) {
          long key = cursor.getLong(idIndex);
          if (entityToList.get(key, null) == null) {
            entityToList.put(key, new ArrayList<>());
          }
        }
        // Position -1 puts the cursor before the first row, so the next moveToNext starts the
        // second pass at row 0.
        cursor.moveToPosition(-1);
        this.dao.attachMsgs(entityToList);
        list2 = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          long sessionId = cursor.getLong(idIndex);
          String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
          String firstMsg = cursor.isNull(firstMsgIndex) ? null : cursor.getString(firstMsgIndex);
          boolean favorite = cursor.getInt(favoriteIndex) != 0;
          int sortValue = cursor.getInt(sortIndex);
          long created = cursor.getLong(createdAtIndex);
          long updated = cursor.getLong(updatedAtIndex);
          ChatItem chatItem = new ChatItem(sessionId, name, firstMsg, favorite, sortValue, created, updated);
          // Every id got a list in the first pass, so this lookup normally finds one; the fallback
          // still guarantees a non-null list.
          ArrayList<ChatMessage> list = entityToList.get(cursor.getLong(idIndex), null);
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
    // Released here rather than after call(), because createFlow reruns call() with this same
    // query.
    this.statement.release();
  }
}
