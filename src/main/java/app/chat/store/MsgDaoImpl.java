package app.chat.store;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;
import com.google.android.gms.internal.ads.km0;
import gh.d_2;
import model.ChatMessage;

import java.util.concurrent.Callable;

import v1.z_2;

public final class MsgDaoImpl implements MsgDao {
  public final z_2 db;

  public final MsgReplaceAdapter msgReplaceAdapter;

  public MsgDaoImpl(AppDatabase appDatabase) {
    this.db = appDatabase;
    new MsgInsertAdapter(appDatabase);
    this.msgReplaceAdapter = new MsgReplaceAdapter(appDatabase);
    new MsgDeleteAdapter(appDatabase);
    new MsgUpdateAdapter(appDatabase);
  }

  @Override
  public Object insertMsg(ChatMessage chatMessage, d_2<? super Long> continuation) {
    // insertMsg writes through the replace statement, so a message with an existing non-zero id
    // overwrites that row.
    return km0.e(this.db, new Callable<Long>() {
          @Override
          public Long call() throws Exception {
            MsgDaoImpl.this.db.c();
            try {
              a2.g_2 statement = MsgDaoImpl.this.msgReplaceAdapter.a();
              long l;
              try {
                MsgDaoImpl.this.msgReplaceAdapter.d(statement, chatMessage);
                l = statement.E0();
              } finally {
                // Sits in finally so the statement is handed back even when binding or execution
                // throws.
                MsgDaoImpl.this.msgReplaceAdapter.c(statement);
              }
              // Reached only when the write did not throw; the outer finally runs in either case.
              MsgDaoImpl.this.db.n();
              Long rowId = Long.valueOf(l);
              return rowId;
            } finally {
              MsgDaoImpl.this.db.k();
            }
          }
        },  continuation);
  }
}
