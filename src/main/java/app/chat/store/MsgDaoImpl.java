/*
 * Implements the message insert on a Room database: insertMsg hands a callable to CoroutinesRoom,
 * which runs it off the caller's coroutine, and the callable writes one message through
 * msgReplaceAdapter inside an explicit transaction. Only the replace adapter is kept, so insertMsg
 * always overwrites a row whose id clashes instead of failing.
 */
package app.chat.store;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import model.ChatMessage;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class MsgDaoImpl implements MsgDao {
  public final RoomDatabase db;

  public final MsgReplaceAdapter msgReplaceAdapter;

  public MsgDaoImpl(AppDatabase appDatabase) {
    this.db = appDatabase;
    new MsgInsertAdapter(appDatabase);
    this.msgReplaceAdapter = new MsgReplaceAdapter(appDatabase);
    new MsgDeleteAdapter(appDatabase);
    new MsgUpdateAdapter(appDatabase);
  }

  @Override
  public Object insertMsg(ChatMessage chatMessage, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
          @Override
          public Long call() throws Exception {
            MsgDaoImpl.this.db.beginTransaction();
            try {
              // acquire() hands out the adapter's shared compiled statement; the inner finally
              // returns it with release() even when binding or executing throws.
              SupportSQLiteStatement statement = MsgDaoImpl.this.msgReplaceAdapter.acquire();
              long l;
              try {
                MsgDaoImpl.this.msgReplaceAdapter.bind(statement, chatMessage);
                l = statement.executeInsert();
              } finally {
                MsgDaoImpl.this.msgReplaceAdapter.release(statement);
              }
              MsgDaoImpl.this.db.setTransactionSuccessful();
              Long rowId = Long.valueOf(l);
              return rowId;
            } finally {
              MsgDaoImpl.this.db.endTransaction();
            }
          }
        },  continuation);
  }
}
