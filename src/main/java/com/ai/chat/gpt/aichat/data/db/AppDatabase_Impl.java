/*
 * Builds the Room database for two tables, session_table and msg_table, at schema version 1.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper factory. The
 * delegate creates the tables and stores the identity hash on first creation, checks both tables
 * against the expected columns, and records the open handle before notifying callbacks.
 * createInvalidationTracker watches the same two tables, clearAllTables empties them, and
 * sessionDao() and msgDao() hand out DAOs bound to this database. The remaining overrides report
 * no type converters, auto-migration specs or auto-migrations.
 */
package com.ai.chat.gpt.aichat.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.store.MsgDao;
import app.chat.store.MsgDaoImpl;
import app.chat.store.SessionDao;
import app.chat.store.SessionDaoImpl;

/**
 * Each DAO is created at most once per database instance, lazily and under a lock on this object.
 * The CREATE strings in createAllTables() and the column checks in onValidateSchema() must describe the same two tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in sessionDao() sees a fully built instance published
   * by another thread.
   */
  public volatile SessionDaoImpl sessionDao;

  public volatile MsgDaoImpl msgDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version; a database at another version has no
    // migration to run, because getAutoMigrations returns none.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps a repeated call harmless when the table is already there;
        // AUTOINCREMENT makes SQLite keep ids rising even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `first_msg` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msg` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `hello_msg` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same literal as the first hash passed to RoomOpenHelper below,
        // and Room compares the two when opening, so a schema change must update both.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15cd68c79bfd94836cdbcad38bd5e3ed')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `session_table`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_table`");
        final List<?> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each callback is only dereferenced here and no hook is called on it; only onOpen
            // below forwards to the callbacks.
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<?> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // The handle is stored in mDatabase before internalInitInvalidationTracker() and the
      // callbacks run, so both see it already set.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<?> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Callbacks are told about the open in list order, after the invalidation tracker is
            // ready.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step to remove full-text-search sync triggers; this schema
        // declares no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven columns. The arguments are name, affinity, not-null flag,
        // position in the primary key (1 for id, 0 otherwise) and default value.
        final HashMap<String, TableInfo.Column> _columnsSessionTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSessionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSessionTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSessionTable.put("first_msg", new TableInfo.Column("first_msg", "TEXT", true, 0, null, 1));
        _columnsSessionTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsSessionTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsSessionTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsSessionTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSessionTable = new HashSet(0);
        final HashSet _indicesSessionTable = new HashSet(0);
        final TableInfo _infoSessionTable = new TableInfo("session_table", _columnsSessionTable, _foreignKeysSessionTable, _indicesSessionTable);
        // TableInfo.read takes the live schema from the database, and equality compares columns,
        // foreign keys and indices. On a mismatch, Room refuses the database with the expected and
        // found descriptions in this message.
        final TableInfo _existingSessionTable = TableInfo.read(_db, "session_table");
        if (!_infoSessionTable.equals(_existingSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "session_table(com.ai.chat.gpt.aichat.data.db.entity.HistorySession).\n"
                  + " Expected:\n" + _infoSessionTable + "\n"
                  + " Found:\n" + _existingSessionTable);
        }
        // Checked only if session_table passed, so when both tables differ just the first mismatch
        // is reported.
        final HashMap<String, TableInfo.Column> _columnsMsgTable = new HashMap<String, TableInfo.Column>(10);
        _columnsMsgTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMsgTable.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        _columnsMsgTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("hello_msg", new TableInfo.Column("hello_msg", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsMsgTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMsgTable = new HashSet(0);
        final HashSet _indicesMsgTable = new HashSet(0);
        final TableInfo _infoMsgTable = new TableInfo("msg_table", _columnsMsgTable, _foreignKeysMsgTable, _indicesMsgTable);
        final TableInfo _existingMsgTable = TableInfo.read(_db, "msg_table");
        if (!_infoMsgTable.equals(_existingMsgTable)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_table(com.ai.chat.gpt.aichat.data.db.entity.HistoryMsg).\n"
                  + " Expected:\n" + _infoMsgTable + "\n"
                  + " Found:\n" + _existingMsgTable);
        }
        // Both tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "15cd68c79bfd94836cdbcad38bd5e3ed", "d3c5e880bf8e30aad207467a05f1a14e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The caller's configuration picks the SQLite implementation; this class only supplies the
    // name, context and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables or views, so the tracker observes exactly the
    // two listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_table","msg_table");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters, so new rows continue after the highest id used
      // before clearing.
      _db.execSQL("DELETE FROM `session_table`");
      _db.execSQL("DELETE FROM `msg_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws; without setTransactionSuccessful having been reached, the
      // transaction is rolled back.
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file before compaction, and
      // VACUUM runs only when no outer transaction is open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs map to empty lists, meaning neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
    _typeConvertersMap.put(MsgDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, matching the empty spec set above: no migration is generated for this schema.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public final SessionDao sessionDao() {
    // Fast path without locking once the DAO exists.
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null still share one instance.
        if(sessionDao == null) {
          sessionDao = new SessionDaoImpl(this);
        }
        return sessionDao;
      }
    }
  }

  @Override
  public final MsgDao msgDao() {
    if (msgDao != null) {
      return msgDao;
    } else {
      // Same double-checked pattern as sessionDao(), relying on msgDao being volatile.
      synchronized(this) {
        if(msgDao == null) {
          msgDao = new MsgDaoImpl(this);
        }
        return msgDao;
      }
    }
  }
}
