/*
 * Implements the session operations on Room. Writes go through the replace, delete and update
 * adapters, each acquiring a shared statement, binding a ChatItem and releasing it inside a
 * transaction; the suspending ones run via CoroutinesRoom.execute. Reads build a RoomSQLiteQuery:
 * the blocking lookups run it in a transaction on the calling thread, while the Flow methods hand
 * it to SessionListCallable or SessionWithMsgsCallable, which CoroutinesRoom.createFlow reruns
 * when a watched table changes. attachMsgs is the shared step that fills per-session message
 * lists, used by getSessionWithMsgs and SessionWithMsgsCallable.
 */
package app.chat.store;

import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import model.ChatItem;
import model.ChatMessage;
import model.SessionDetail;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class SessionDaoImpl implements SessionDao {
  /**
   * Database that every method here and both callables read through, the callables via their dao
   * field.
   */
  public final RoomDatabase db;

  public final SessionReplaceAdapter sessionReplaceAdapter;
  public final SessionDeleteAdapter sessionDeleteAdapter;
  public final SessionUpdateAdapter sessionUpdateAdapter;

  public SessionDaoImpl(AppDatabase appDatabase) {
    this.db = appDatabase;
    new SessionInsertAdapter(appDatabase);
    this.sessionReplaceAdapter = new SessionReplaceAdapter(appDatabase);
    this.sessionDeleteAdapter = new SessionDeleteAdapter(appDatabase);
    this.sessionUpdateAdapter = new SessionUpdateAdapter(appDatabase);
  }

  /**
   * Suspending insert that overwrites any session with the same id and resolves to the written row
   * id; an id of 0 gets a generated one through the adapter's nullif.
   */
  @Override
  public Object insertSession(ChatItem chatItem, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        SessionDaoImpl.this.db.beginTransaction();
        try {
          // The statement is borrowed from the adapter and must be released in the inner finally
          // so the next call can reuse it.
          SupportSQLiteStatement statement = SessionDaoImpl.this.sessionReplaceAdapter.acquire();
          long k;
          try {
            SessionDaoImpl.this.sessionReplaceAdapter.bind(statement, chatItem);
            k = statement.executeInsert();
          } finally {
            SessionDaoImpl.this.sessionReplaceAdapter.release(statement);
          }
          // Reached only when the statement ran without throwing; otherwise the outer finally
          // still calls endTransaction().
          SessionDaoImpl.this.db.setTransactionSuccessful();
          return Long.valueOf(k);
        } finally {
          SessionDaoImpl.this.db.endTransaction();
        }
      }
    },  continuation);
  }

  /**
   * Suspending delete of the session row whose id matches chatItem, resolving to Unit; an id with
   * no row is not an error, since executeUpdateDelete then affects zero rows and its count is not
   * read.
   */
  @Override
  public Object deleteSession(ChatItem chatItem, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        SessionDaoImpl.this.db.beginTransaction();
        try {
          SupportSQLiteStatement statement = SessionDaoImpl.this.sessionDeleteAdapter.acquire();
          try {
            SessionDaoImpl.this.sessionDeleteAdapter.bind(statement, chatItem);
            statement.executeUpdateDelete();
          } finally {
            SessionDaoImpl.this.sessionDeleteAdapter.release(statement);
          }
          SessionDaoImpl.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          SessionDaoImpl.this.db.endTransaction();
        }
      }
    },  continuation);
  }

  /**
   * Blocking update on the calling thread that rewrites all columns of the session matching
   * chatItem.id; a session with no row is left unchanged.
   */
  @Override
  public void updateSession(ChatItem chatItem) {
    // Same order as getSession and getSessionWithMsgs: assertNotSuspendingTransaction(), then
    // beginTransaction(), with endTransaction() guaranteed by finally.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      SupportSQLiteStatement statement = this.sessionUpdateAdapter.acquire();
      try {
        this.sessionUpdateAdapter.bind(statement, chatItem);
        statement.executeUpdateDelete();
      } finally {
        this.sessionUpdateAdapter.release(statement);
      }
      // Marks success only after the statement ran and was released; if either throws,
      // endTransaction rolls the transaction back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Flow of all sessions oldest first, without messages; it watches only session_table, so message
   * changes do not trigger a new emission.
   */
  @Override
  public Flow observeSessionsByCreatedAsc() {
    // The query has no parameters, hence 0 arguments; the same query object is reused for every
    // rerun and is released by the callable's finalize.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM session_table ORDER BY created_at ASC",
        0
    );
    return CoroutinesRoom.createFlow(db, false,
               new String[]{"session_table"},
                    new SessionListCallable(this,statement)
     );
  }

  /**
   * Flow of sessions most recently updated first, each wrapped with its messages as a
   * SessionDetail; it watches msg_table too, so a new message re-emits the whole list. The true
   * flag asks createFlow to run the callable as a transaction.
   */
  @Override
  public Flow observeRecent() {
    final RoomSQLiteQuery _sql_statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM session_table ORDER BY updated_at DESC",
            0
    );
    return CoroutinesRoom.createFlow(db, true,
               new String[]{"msg_table", "session_table"},
                    new SessionWithMsgsCallable(this, _sql_statement)
     );
  }

  // Loads the messages of the given sessions into their lists, keyed by session id
  public void attachMsgs(final LongSparseArray<ArrayList<ChatMessage>> sessionMsgs) {
    // With no keys there is nothing to look up; returning early also avoids building an IN ()
    // clause with no placeholders.
    boolean isEmpty = sessionMsgs.size() == 0 ? true : false;
    if (isEmpty) {
      return;
    } else if (sessionMsgs.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split into batches of 999 keys and load each batch recursively
      LongSparseArray<ArrayList<ChatMessage>> batch = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Each batch holds the same ArrayList objects as sessionMsgs, so messages added through a
      // batch land in the caller's lists. For 2100 keys the loop sends batches of 999 and 999, and
      // the leftover 102 go after the loop.
      int size = sessionMsgs.size();
      int unit = 0;
      for (int i = 0; i < size; i++) {
        batch.put(sessionMsgs.keyAt(i), sessionMsgs.valueAt(i));
        unit++;
        if (unit == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          attachMsgs(batch);
          // Starting a fresh array keeps the next batch from resending the keys already queried.
          batch = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          unit = 0;
        }
      }
      // Sends the remainder that did not fill a whole batch; unit is 0 when size is an exact
      // multiple of 999.
      if (unit > 0) {
        attachMsgs(batch);
      }
      return;
    } else {
      StringBuilder builder = new StringBuilder();
      // Columns are listed explicitly so the row loop below can read them by fixed positions 0 to
      // 9 in this order.
      builder.append("SELECT `id`,`session_id`,`type`,`msg`,`favorite`,`hello_msg`,`sort`,`status`,`created_at`,`updated_at` FROM `msg_table` WHERE `session_id` IN (");
      int _argCount = sessionMsgs.size();
      // Builds one placeholder per key, comma separated: three keys give (?,?,?).
      for (int i = 0; i < _argCount; i++) {
        builder.append("?");
        if (i < _argCount - 1) {
          builder.append(",");
        }
      }
      builder.append(")");

      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), _argCount);
      int indexToBeFilled = 1;

      // SQLite arguments are 1-based, so key j is bound at index j + 1.
      for (int j = 0; j < sessionMsgs.size(); j++) {
        statement.bindLong(indexToBeFilled, sessionMsgs.keyAt(j));
        indexToBeFilled++;
      }

      // No transaction is opened here; each shown caller already holds one, so sessions and their
      // messages are read from the same state.
      Cursor _cursor = DBUtil.query(db, statement, false, null);
      try {
        final int _sessionIdIndex = CursorUtil.getColumnIndex(_cursor, "session_id");
        // If the result lacks session_id, rows cannot be matched to sessions and every list is
        // left unchanged.
        if (_sessionIdIndex == -1) {
          return;
        } else {
          while (_cursor.moveToNext()) {
            final long _key = _cursor.getLong(_sessionIdIndex);
            // Rows whose session_id is not a key are skipped; each matching row is appended, so
            // lists follow the database's row order, which the query leaves unspecified.
            final ArrayList<ChatMessage> _collection = sessionMsgs.get(_key, null);
            if (_collection != null) {
              final long id = _cursor.getLong(0);
              final long sessionId = _cursor.getLong(1);
              final int type = _cursor.getInt(2);
              final String msg;
              if (_cursor.isNull(3)) {
                msg = null;
              } else {
                msg = _cursor.getString(3);
              }
              // Nonzero ints are read as true, the inverse of the 1 or 0 the adapters bind.
              final boolean isFavorite = _cursor.getInt(4) != 0;
              final boolean helloMsg = _cursor.getInt(5) != 0;
              final int sort = _cursor.getInt(6);
              final int status = _cursor.getInt(7);
              final long createdAt = _cursor.getLong(8);
              final long updatedAt = _cursor.getLong(9);
              final ChatMessage _item_1 = new ChatMessage(id, sessionId, type, msg, isFavorite, helloMsg, sort, status, createdAt, updatedAt);
              _collection.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  /**
   * Blocking lookup of one session with its messages: returns null when no session has this id,
   * otherwise a SessionDetail whose list may be empty. The session row and its messages are read
   * within one transaction.
   */
  @Override
  public SessionDetail getSessionWithMsgs(long sessionId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session_table WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "first_msg");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final LongSparseArray<ArrayList<ChatMessage>> _collectionMsg = new LongSparseArray<ArrayList<ChatMessage>>();
        // First pass over the cursor only collects session ids, each mapped to a new empty list;
        // with LIMIT 1 there is at most one key.
        while(_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (_collectionMsg.get(_tmpKey, null) == null) {
            _collectionMsg.put(_tmpKey, new ArrayList<ChatMessage>());
          }
        }
        // Rewinds to before the first row so the cursor can be read again after attachMsgs fills
        // the lists.
        _cursor.moveToPosition(-1);
        attachMsgs(_collectionMsg);
        final SessionDetail _result;
        if (_cursor.moveToFirst()) {
          final ChatItem _tmpChatItem;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpFirstMsg;
          if (_cursor.isNull(_cursorIndexOfFirstMsg)) {
            _tmpFirstMsg = null;
          } else {
            _tmpFirstMsg = _cursor.getString(_cursorIndexOfFirstMsg);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _tmpChatItem = new ChatItem(_tmpId,_tmpName,_tmpFirstMsg,_tmpFavorite,_tmpSort,_tmpCreatedAt,_tmpUpdatedAt);
          final ArrayList<ChatMessage> _tmpMessages;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<ChatMessage> _tmp_1;
          _tmp_1 = _collectionMsg.get(_tmpKey_1, null);
          // A session with no messages still gets a non-null empty list.
          if (_tmp_1 == null) {
            _tmpMessages = new ArrayList<ChatMessage>();
          } else {
            _tmpMessages = _tmp_1;
          }
          _result = new SessionDetail(_tmpChatItem,_tmpMessages);
        } else {
          _result = null;
        }
        // Only reads happen, but success is still marked so endTransaction commits rather than
        // rolls back.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query object is released after each call because, unlike the Flow queries, it is not
        // reused.
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Flow of sessions without messages, most recently updated first; like
   * observeSessionsByCreatedAsc it reruns only when session_table changes.
   */
  @Override
  public Flow getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session_table ORDER BY updated_at DESC", 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"session_table"}, new SessionListCallable(this, _statement));
  }

  /**
   * Blocking lookup of one session row without messages; returns null when the id has no row. It
   * reads the same seven columns as SessionListCallable.
   */
  @Override
  public ChatItem getSession(long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session_table WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "first_msg");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ChatItem _result;
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpFirstMsg;
          if (_cursor.isNull(_cursorIndexOfFirstMsg)) {
            _tmpFirstMsg = null;
          } else {
            _tmpFirstMsg = _cursor.getString(_cursorIndexOfFirstMsg);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp != 0;
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _result = new ChatItem(_tmpId,_tmpName,_tmpFirstMsg,_tmpFavorite,_tmpSort,_tmpCreatedAt,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }
}
