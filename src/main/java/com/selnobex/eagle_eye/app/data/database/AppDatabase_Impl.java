/*
 * Supplies the concrete database behind AppDatabase. createOpenHelper hands RoomOpenHelper a
 * delegate that creates, drops and checks the five tables (VirtualSource, VirtualFile,
 * VirtualRootFile, FirmwareLabelDb, RawOrientationDb) and turns on foreign keys every time the
 * database opens. createInvalidationTracker registers the same five tables for change
 * notifications, and clearAllTables empties them in one transaction. Each DAO getter builds its
 * implementation once, on first use, and stores it in a volatile field. Those getters lock on the
 * same instance as AppDatabase's synchronized methods.
 */
package com.selnobex.eagle_eye.app.data.database;

import android.arch.persistence.room.RoomOpenHelper;

import com.selnobex.eagle_eye.app.data.database.dao.FirmwareLabelDao;
import com.selnobex.eagle_eye.app.data.database.dao.FirmwareLabelDaoImpl;
import com.selnobex.eagle_eye.app.data.database.dao.RawOrientationDao;
import com.selnobex.eagle_eye.app.data.database.dao.RawOrientationDaoImpl;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualFileDaoImpl;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualRootFileDao;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualRootFileDaoImpl;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualSourceDao;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualSourceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the unlocked first check in the getter sees an instance fully built by another
   * thread.
   */
  private volatile VirtualSourceDao sourceDao;

  private volatile VirtualFileDao fileDao;

  private volatile VirtualRootFileDao rootFileDao;

  private volatile FirmwareLabelDao firmwareLabelDao;

  private volatile RawOrientationDao rawOrientationDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration config) {
    // 3 is the schema version that RoomOpenHelper compares with the stored version to decide
    // between creating, migrating or just opening the database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `VirtualSource` (`uid` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`uid`))");
        // sourceId cascades deletes from VirtualSource, and parentId refers back to VirtualFile
        // itself, so deleting a folder row deletes its whole subtree. The parentId check is
        // deferred to commit, so a child row may be written before its parent within one
        // transaction.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VirtualFile` (`id` TEXT NOT NULL, `name` TEXT, `directory` INTEGER NOT NULL, `path` TEXT, `virtualPath` TEXT, `date` INTEGER NOT NULL, `size` INTEGER NOT NULL, `extension` TEXT, `sourceId` TEXT, `parentId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sourceId`) REFERENCES `VirtualSource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentId`) REFERENCES `VirtualFile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Indexes on both foreign-key columns let cascades and lookups by source or parent avoid a
        // full table scan.
        db.execSQL("CREATE  INDEX `index_VirtualFile_sourceId` ON `VirtualFile` (`sourceId`)");
        db.execSQL("CREATE  INDEX `index_VirtualFile_parentId` ON `VirtualFile` (`parentId`)");
        // Root rows cascade away when their source or their VirtualFile row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VirtualRootFile` (`id` INTEGER NOT NULL, `sourceId` TEXT, `fileId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sourceId`) REFERENCES `VirtualSource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fileId`) REFERENCES `VirtualFile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique, so each source has at most one root row; a second insert for the same sourceId
        // breaks this constraint.
        db.execSQL("CREATE UNIQUE INDEX `index_VirtualRootFile_sourceId` ON `VirtualRootFile` (`sourceId`)");
        db.execSQL("CREATE  INDEX `index_VirtualRootFile_fileId` ON `VirtualRootFile` (`fileId`)");
        // FirmwareLabelDb and RawOrientationDb have no foreign keys, so clearing files or sources
        // does not touch them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FirmwareLabelDb` (`id` TEXT NOT NULL, `description` TEXT, `mandatory` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RawOrientationDb` (`fullPath` TEXT NOT NULL, `orientation` INTEGER NOT NULL, PRIMARY KEY(`fullPath`))");
        // Room keeps its own record in room_master_table. On open it compares the stored value
        // with the first string passed to RoomOpenHelper below, so the two must stay equal.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets createAllTables run again after dropAllTables without failing on
        // the existing row 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c41572d64c12ca4fda9dd231e10ae124\")");
      }

      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // room_master_table is not dropped here; createAllTables overwrites its row instead.
        db.execSQL("DROP TABLE IF EXISTS `VirtualSource`");
        db.execSQL("DROP TABLE IF EXISTS `VirtualFile`");
        db.execSQL("DROP TABLE IF EXISTS `VirtualRootFile`");
        db.execSQL("DROP TABLE IF EXISTS `FirmwareLabelDb`");
        db.execSQL("DROP TABLE IF EXISTS `RawOrientationDb`");
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // mCallbacks is null when no callbacks were registered; otherwise they are called in list
        // order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // The database is stored before any callback runs, so callbacks that use this instance
        // already see the open connection.
        AppDatabase_Impl.this.mDatabase = db;
        // SQLite leaves foreign keys off on each new connection, so this must run on every open;
        // without it the cascades and references declared above are not enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Set up before the user callbacks, so writes they make are seen by the invalidation
        // tracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // After a migration, builds the expected shape of each table and compares it with what
        // TableInfo.read finds in the database. The first mismatch throws IllegalStateException
        // with both descriptions, and the tables are checked in the order they are created.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVirtualSource = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        // Column arguments are name, type, not-null flag and position in the primary key, where 1
        // marks the first key column and 0 marks a column outside the key.
        _columnsVirtualSource.put("uid", new android.arch.persistence.room.util.TableInfo.Column("uid", "TEXT", true, 1));
        _columnsVirtualSource.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVirtualSource = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVirtualSource = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoVirtualSource = new android.arch.persistence.room.util.TableInfo("VirtualSource", _columnsVirtualSource, _foreignKeysVirtualSource, _indicesVirtualSource);
        final android.arch.persistence.room.util.TableInfo _existingVirtualSource = android.arch.persistence.room.util.TableInfo.read(db, "VirtualSource");
        if (! _infoVirtualSource.equals(_existingVirtualSource)) {
          throw new IllegalStateException("Migration didn't properly handle VirtualSource(com.selnobex.eagle_eye.app.domain.model.database.VirtualSource).\n"
                  + " Expected:\n" + _infoVirtualSource + "\n"
                  + " Found:\n" + _existingVirtualSource);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVirtualFile = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(10);
        // The id column must match the TEXT NOT NULL primary key from createAllTables; for
        // example, a migration that made it INTEGER would fail the equals check below.
        _columnsVirtualFile.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsVirtualFile.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        // directory, date and size are NOT NULL INTEGER columns, so the expected info marks them
        // not-null.
        _columnsVirtualFile.put("directory", new android.arch.persistence.room.util.TableInfo.Column("directory", "INTEGER", true, 0));
        _columnsVirtualFile.put("path", new android.arch.persistence.room.util.TableInfo.Column("path", "TEXT", false, 0));
        _columnsVirtualFile.put("virtualPath", new android.arch.persistence.room.util.TableInfo.Column("virtualPath", "TEXT", false, 0));
        _columnsVirtualFile.put("date", new android.arch.persistence.room.util.TableInfo.Column("date", "INTEGER", true, 0));
        _columnsVirtualFile.put("size", new android.arch.persistence.room.util.TableInfo.Column("size", "INTEGER", true, 0));
        _columnsVirtualFile.put("extension", new android.arch.persistence.room.util.TableInfo.Column("extension", "TEXT", false, 0));
        _columnsVirtualFile.put("sourceId", new android.arch.persistence.room.util.TableInfo.Column("sourceId", "TEXT", false, 0));
        _columnsVirtualFile.put("parentId", new android.arch.persistence.room.util.TableInfo.Column("parentId", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVirtualFile = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(2);
        // ForeignKey arguments are the referenced table, the on-delete and on-update actions, the
        // local columns and the referenced columns.
        _foreignKeysVirtualFile.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("VirtualSource", "CASCADE", "NO ACTION",Arrays.asList("sourceId"), Arrays.asList("uid")));
        // Self-reference from parentId to id, matching the cascade declared at table creation.
        _foreignKeysVirtualFile.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("VirtualFile", "CASCADE", "NO ACTION",Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVirtualFile = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        // Index arguments are name, unique flag and columns, and must match the CREATE INDEX
        // statements exactly. A migration that left out index_VirtualFile_parentId would make the
        // two infos differ and throw naming VirtualFile.
        _indicesVirtualFile.add(new android.arch.persistence.room.util.TableInfo.Index("index_VirtualFile_sourceId", false, Arrays.asList("sourceId")));
        _indicesVirtualFile.add(new android.arch.persistence.room.util.TableInfo.Index("index_VirtualFile_parentId", false, Arrays.asList("parentId")));
        final android.arch.persistence.room.util.TableInfo _infoVirtualFile = new android.arch.persistence.room.util.TableInfo("VirtualFile", _columnsVirtualFile, _foreignKeysVirtualFile, _indicesVirtualFile);
        final android.arch.persistence.room.util.TableInfo _existingVirtualFile = android.arch.persistence.room.util.TableInfo.read(db, "VirtualFile");
        if (! _infoVirtualFile.equals(_existingVirtualFile)) {
          throw new IllegalStateException("Migration didn't properly handle VirtualFile(com.selnobex.eagle_eye.app.domain.model.database.VirtualFile).\n"
                  + " Expected:\n" + _infoVirtualFile + "\n"
                  + " Found:\n" + _existingVirtualFile);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVirtualRootFile = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsVirtualRootFile.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVirtualRootFile.put("sourceId", new android.arch.persistence.room.util.TableInfo.Column("sourceId", "TEXT", false, 0));
        _columnsVirtualRootFile.put("fileId", new android.arch.persistence.room.util.TableInfo.Column("fileId", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVirtualRootFile = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(2);
        _foreignKeysVirtualRootFile.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("VirtualSource", "CASCADE", "NO ACTION",Arrays.asList("sourceId"), Arrays.asList("uid")));
        _foreignKeysVirtualRootFile.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("VirtualFile", "CASCADE", "NO ACTION",Arrays.asList("fileId"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVirtualRootFile = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        // true here matches the UNIQUE index on sourceId.
        _indicesVirtualRootFile.add(new android.arch.persistence.room.util.TableInfo.Index("index_VirtualRootFile_sourceId", true, Arrays.asList("sourceId")));
        _indicesVirtualRootFile.add(new android.arch.persistence.room.util.TableInfo.Index("index_VirtualRootFile_fileId", false, Arrays.asList("fileId")));
        final android.arch.persistence.room.util.TableInfo _infoVirtualRootFile = new android.arch.persistence.room.util.TableInfo("VirtualRootFile", _columnsVirtualRootFile, _foreignKeysVirtualRootFile, _indicesVirtualRootFile);
        final android.arch.persistence.room.util.TableInfo _existingVirtualRootFile = android.arch.persistence.room.util.TableInfo.read(db, "VirtualRootFile");
        if (! _infoVirtualRootFile.equals(_existingVirtualRootFile)) {
          throw new IllegalStateException("Migration didn't properly handle VirtualRootFile(com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile).\n"
                  + " Expected:\n" + _infoVirtualRootFile + "\n"
                  + " Found:\n" + _existingVirtualRootFile);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFirmwareLabelDb = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsFirmwareLabelDb.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsFirmwareLabelDb.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", false, 0));
        // mandatory and selected are stored as NOT NULL integers, so the expected columns are
        // not-null.
        _columnsFirmwareLabelDb.put("mandatory", new android.arch.persistence.room.util.TableInfo.Column("mandatory", "INTEGER", true, 0));
        _columnsFirmwareLabelDb.put("selected", new android.arch.persistence.room.util.TableInfo.Column("selected", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFirmwareLabelDb = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFirmwareLabelDb = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoFirmwareLabelDb = new android.arch.persistence.room.util.TableInfo("FirmwareLabelDb", _columnsFirmwareLabelDb, _foreignKeysFirmwareLabelDb, _indicesFirmwareLabelDb);
        final android.arch.persistence.room.util.TableInfo _existingFirmwareLabelDb = android.arch.persistence.room.util.TableInfo.read(db, "FirmwareLabelDb");
        if (! _infoFirmwareLabelDb.equals(_existingFirmwareLabelDb)) {
          throw new IllegalStateException("Migration didn't properly handle FirmwareLabelDb(com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb).\n"
                  + " Expected:\n" + _infoFirmwareLabelDb + "\n"
                  + " Found:\n" + _existingFirmwareLabelDb);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsRawOrientationDb = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        // fullPath is a TEXT primary key, so orientation rows are keyed by that string.
        _columnsRawOrientationDb.put("fullPath", new android.arch.persistence.room.util.TableInfo.Column("fullPath", "TEXT", true, 1));
        _columnsRawOrientationDb.put("orientation", new android.arch.persistence.room.util.TableInfo.Column("orientation", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysRawOrientationDb = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesRawOrientationDb = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoRawOrientationDb = new android.arch.persistence.room.util.TableInfo("RawOrientationDb", _columnsRawOrientationDb, _foreignKeysRawOrientationDb, _indicesRawOrientationDb);
        final android.arch.persistence.room.util.TableInfo _existingRawOrientationDb = android.arch.persistence.room.util.TableInfo.read(db, "RawOrientationDb");
        if (! _infoRawOrientationDb.equals(_existingRawOrientationDb)) {
          throw new IllegalStateException("Migration didn't properly handle RawOrientationDb(com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb).\n"
                  + " Expected:\n" + _infoRawOrientationDb + "\n"
                  + " Found:\n" + _existingRawOrientationDb);
        }
      }
    }, "c41572d64c12ca4fda9dd231e10ae124", "f231d7f5e41786ad23753604085f2044");
    // The framework helper gets the database name and context from config and uses _openHelper as
    // its callback, so RoomOpenHelper receives the create, upgrade and open events that drive the
    // delegate above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The helper is built by whatever factory config carries, so the SQLite implementation is
    // chosen outside this class.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Observers are notified only about the tables named here, and this list covers all five
    // tables created above.
    return new android.arch.persistence.room.InvalidationTracker(this, "VirtualSource","VirtualFile","VirtualRootFile","FirmwareLabelDb","RawOrientationDb");
  }

  /**
   * Empties the five tables in one transaction. The foreign-key checks are deferred to the commit,
   * so the order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes block until they finish.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun and ended through the database object rather than _db, so it goes
      // through the database's own transaction handling.
      super.beginTransaction();
      // The deferral applies only inside this transaction; SQLite turns it off again at commit or
      // rollback.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `VirtualRootFile`");
      _db.execSQL("DELETE FROM `VirtualFile`");
      _db.execSQL("DELETE FROM `VirtualSource`");
      _db.execSQL("DELETE FROM `FirmwareLabelDb`");
      _db.execSQL("DELETE FROM `RawOrientationDb`");
      // Without this mark, endTransaction rolls back all five deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws, so the transaction is never left open; in that case nothing
      // is deleted.
      super.endTransaction();
    }
  }

  /**
   * Double-checked lazy creation: the unlocked check serves later calls without locking, and the
   * lock is taken only for the first creation.
   */
  @Override
  public VirtualSourceDao getSourceDao() {
    if (sourceDao != null) {
      return sourceDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO while this
        // one waited; without the second check two instances could be built.
        if(sourceDao == null) {
          sourceDao = new VirtualSourceDaoImpl(this);
        }
        return sourceDao;
      }
    }
  }

  @Override
  public VirtualFileDao getFileDao() {
    // The single VirtualFileDaoImpl built here serves every file method in AppDatabase.
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new VirtualFileDaoImpl(this);
        }
        return fileDao;
      }
    }
  }

  @Override
  public VirtualRootFileDao getRootFileDao() {
    // The same lazy pattern, used by findRootByPath and insertRoot.
    if (rootFileDao != null) {
      return rootFileDao;
    } else {
      synchronized(this) {
        if(rootFileDao == null) {
          rootFileDao = new VirtualRootFileDaoImpl(this);
        }
        return rootFileDao;
      }
    }
  }

  @Override
  public FirmwareLabelDao getFirmwareLabelDao() {
    // Built only on first request; AppDatabase's forwarding methods never call this getter.
    if (firmwareLabelDao != null) {
      return firmwareLabelDao;
    } else {
      synchronized(this) {
        if(firmwareLabelDao == null) {
          firmwareLabelDao = new FirmwareLabelDaoImpl(this);
        }
        return firmwareLabelDao;
      }
    }
  }

  @Override
  public RawOrientationDao getRawOrientationDao() {
    // The same lazy pattern; this getter is also never called by AppDatabase's forwarding methods.
    if (rawOrientationDao != null) {
      return rawOrientationDao;
    } else {
      synchronized(this) {
        if(rawOrientationDao == null) {
          rawOrientationDao = new RawOrientationDaoImpl(this);
        }
        return rawOrientationDao;
      }
    }
  }
}
