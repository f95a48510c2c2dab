package com.ai.chat.gpt.aichat.data.db;

import a2.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.store.MsgDao;
import app.chat.store.MsgDaoImpl;
import app.chat.store.SessionDao;
import app.chat.store.SessionDaoImpl;

import v1.a0_2;
import v1.k_2;

/**
 * Each DAO is created at most once per database instance, lazily and under a lock on this object.
 * The CREATE strings in a() and the column checks in g() must describe the same two tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile SessionDaoImpl sessionDao;

  public volatile MsgDaoImpl msgDao;

  @Override
  public final d_2 e(v1.d_2 config) {
    final a0_2 _openCallback = new a0_2(config, new a0_2.a_2(1) {
      // Creates each table only if it is missing, then writes the first hash string passed to this
      // callback into row 42 of room_master_table. INSERT OR REPLACE keeps a single row there
      // however often this runs.
      @Override
      public final void a(b2.c_2 _db) {
        _db.F("CREATE TABLE IF NOT EXISTS `session_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `first_msg` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `msg_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msg` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hello_msg` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15cd68c79bfd94836cdbcad38bd5e3ed')");
      }

      // Drops both tables, and every row in them is lost.
      @Override
      public final void b(b2.c_2 _db) {
        _db.F("DROP TABLE IF EXISTS `session_table`");
        _db.F("DROP TABLE IF EXISTS `msg_table`");
        final List<?> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c(b2.c_2 _db) {
        final List<?> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      // The handle is stored in field a before l() and the callbacks run, so both see it already
      // set.
      @Override
      public final void d(b2.c_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.l(_db);
        final List<?> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(b2.c_2 _db) {
        b4.a_2.j(_db);
      }

      // Compares the expected columns with what the open database reports, one table at a time. It
      // returns false at the first mismatch with Expected and Found text, so msg_table is never
      // checked when session_table already differs. Only a match on both tables returns true.
      @Override
      public final a0_2.b_2 g(b2.c_2 _db) {
        // A capacity of 7 equals the column count. Every column listed here must appear with the
        // same name and type in the session_table CREATE string, or this check fails.
        final HashMap<String, x1.a_2.a_3> _columnsSessionTable = new HashMap<String, x1.a_2.a_3>(7);
        // id is the only entry with 1 in the third argument, matching its PRIMARY KEY in the
        // CREATE string.
        _columnsSessionTable.put("id", new x1.a_2.a_3("id", true, 1, "INTEGER", 1, null));
        _columnsSessionTable.put("name", new x1.a_2.a_3("name", true, 0, "TEXT", 1, null));
        _columnsSessionTable.put("first_msg", new x1.a_2.a_3("first_msg", true, 0, "TEXT", 1, null));
        _columnsSessionTable.put("favorite", new x1.a_2.a_3("favorite", true, 0, "INTEGER", 1, null));
        _columnsSessionTable.put("sort", new x1.a_2.a_3("sort", true, 0, "INTEGER", 1, null));
        _columnsSessionTable.put("created_at", new x1.a_2.a_3("created_at", true, 0, "INTEGER", 1, null));
        _columnsSessionTable.put("updated_at", new x1.a_2.a_3("updated_at", true, 0, "INTEGER", 1, null));
        final HashSet _foreignKeysSessionTable = new HashSet(0);
        final HashSet _indicesSessionTable = new HashSet(0);
        final x1.a_2 _infoSessionTable = new x1.a_2("session_table", _columnsSessionTable, _foreignKeysSessionTable, _indicesSessionTable);
        final x1.a_2 _existingSessionTable = x1.a_2.a(_db, "session_table");
        if (!_infoSessionTable.equals(_existingSessionTable)) {
          return new a0_2.b_2(false, "session_table(com.ai.chat.gpt.aichat.data.db.entity.HistorySession).\n"
                  + " Expected:\n" + _infoSessionTable + "\n"
                  + " Found:\n" + _existingSessionTable);
        }
        // A capacity of 10 equals the msg_table column count.
        final HashMap<String, x1.a_2.a_3> _columnsMsgTable = new HashMap<String, x1.a_2.a_3>(10);
        _columnsMsgTable.put("id", new x1.a_2.a_3("id", true, 1, "INTEGER", 1, null));
        _columnsMsgTable.put("session_id", new x1.a_2.a_3("session_id", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("type", new x1.a_2.a_3("type", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("msg", new x1.a_2.a_3("msg", true, 0, "TEXT", 1, null));
        _columnsMsgTable.put("favorite", new x1.a_2.a_3("favorite", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("hello_msg", new x1.a_2.a_3("hello_msg", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("sort", new x1.a_2.a_3("sort", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("status", new x1.a_2.a_3("status", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("created_at", new x1.a_2.a_3("created_at", true, 0, "INTEGER", 1, null));
        _columnsMsgTable.put("updated_at", new x1.a_2.a_3("updated_at", true, 0, "INTEGER", 1, null));
        final HashSet _foreignKeysMsgTable = new HashSet(0);
        final HashSet _indicesMsgTable = new HashSet(0);
        final x1.a_2 _infoMsgTable = new x1.a_2("msg_table", _columnsMsgTable, _foreignKeysMsgTable, _indicesMsgTable);
        final x1.a_2 _existingMsgTable = x1.a_2.a(_db, "msg_table");
        if (!_infoMsgTable.equals(_existingMsgTable)) {
          return new a0_2.b_2(false, "msg_table(com.ai.chat.gpt.aichat.data.db.entity.HistoryMsg).\n"
                  + " Expected:\n" + _infoMsgTable + "\n"
                  + " Found:\n" + _existingMsgTable);
        }
        return new a0_2.b_2(true, null);
      }
    }, "15cd68c79bfd94836cdbcad38bd5e3ed", "d3c5e880bf8e30aad207467a05f1a14e");
    final d_2.b_2 _sqliteConfig = new d_2.b_2(config.a, config.b, _openCallback, false);
    final d_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k_2 d() {
    // Both maps are empty, so no table here is linked to a shadow table or a view. Only the two
    // names below are passed on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k_2(this, _shadowTablesMap, _viewTables, "session_table","msg_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, never null.
    _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
    _typeConvertersMap.put(MsgDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<Object>> h() {
    final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f(LinkedHashMap autoMigrationSpecsMap) {
    final List<w1.a_2> _autoMigrations = Arrays.asList(new w1.a_2[0]);
    return _autoMigrations;
  }

  @Override
  public final SessionDao sessionDao() {
    // The unlocked read is the fast path, and volatile makes a DAO written by one thread visible
    // to the others. The second null check inside the lock stops two threads from each creating
    // one.
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new SessionDaoImpl(this);
        }
        return sessionDao;
      }
    }
  }

  /**
   * Same pattern as sessionDao(), sharing the same lock on this object.
   */
  @Override
  public final MsgDao msgDao() {
    if (msgDao != null) {
      return msgDao;
    } else {
      synchronized(this) {
        if(msgDao == null) {
          msgDao = new MsgDaoImpl(this);
        }
        return msgDao;
      }
    }
  }
}
