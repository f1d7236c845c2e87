package com.selnobex.eagle_eye.app.data.database;

import android.arch.b.b.h;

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

/**
 * Builds the schema, checks an existing schema against it, and creates each DAO lazily. The CREATE
 * statements, the expected-schema checks and the table list must all describe the same five
 * tables.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile lets the unlocked null check in the getters see a DAO only after it is fully
   * constructed by another thread.
   */
  private volatile VirtualSourceDao sourceDao;

  private volatile VirtualFileDao fileDao;

  private volatile VirtualRootFileDao rootFileDao;

  private volatile FirmwareLabelDao firmwareLabelDao;

  private volatile RawOrientationDao rawOrientationDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 config) {
    final h _openHelper = new h(config, new h.a_2(3) {
      @Override
      public void b(android.arch.b.a.b_2 db) {
        db.c("CREATE TABLE IF NOT EXISTS `VirtualSource` (`uid` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`uid`))");
        // parentId references this same table and is deferred, so a child row may be written
        // before its parent within one transaction; the check happens at commit. Deleting a
        // directory row cascades to its children, and deleting a VirtualSource cascades to its
        // files.
        db.c("CREATE TABLE IF NOT EXISTS `VirtualFile` (`id` TEXT NOT NULL, `name` TEXT, `directory` INTEGER NOT NULL, `path` TEXT, `virtualPath` TEXT, `date` INTEGER NOT NULL, `size` INTEGER NOT NULL, `extension` TEXT, `sourceId` TEXT, `parentId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sourceId`) REFERENCES `VirtualSource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentId`) REFERENCES `VirtualFile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.c("CREATE  INDEX `index_VirtualFile_sourceId` ON `VirtualFile` (`sourceId`)");
        db.c("CREATE  INDEX `index_VirtualFile_parentId` ON `VirtualFile` (`parentId`)");
        // Rows here go away automatically when their source or their file is deleted, because both
        // keys cascade on delete.
        db.c("CREATE TABLE IF NOT EXISTS `VirtualRootFile` (`id` INTEGER NOT NULL, `sourceId` TEXT, `fileId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sourceId`) REFERENCES `VirtualSource`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fileId`) REFERENCES `VirtualFile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique, so each source has at most one root entry; SQLite still allows several rows
        // whose sourceId is NULL.
        db.c("CREATE UNIQUE INDEX `index_VirtualRootFile_sourceId` ON `VirtualRootFile` (`sourceId`)");
        db.c("CREATE  INDEX `index_VirtualRootFile_fileId` ON `VirtualRootFile` (`fileId`)");
        db.c("CREATE TABLE IF NOT EXISTS `FirmwareLabelDb` (`id` TEXT NOT NULL, `description` TEXT, `mandatory` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.c("CREATE TABLE IF NOT EXISTS `RawOrientationDb` (`fullPath` TEXT NOT NULL, `orientation` INTEGER NOT NULL, PRIMARY KEY(`fullPath`))");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay equal to the first hash passed to the helper constructor at the
        // end of this block.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c41572d64c12ca4fda9dd231e10ae124\")");
      }

      @Override
      public void a(android.arch.b.a.b_2 db) {
        db.c("DROP TABLE IF EXISTS `VirtualSource`");
        db.c("DROP TABLE IF EXISTS `VirtualFile`");
        db.c("DROP TABLE IF EXISTS `VirtualRootFile`");
        db.c("DROP TABLE IF EXISTS `FirmwareLabelDb`");
        db.c("DROP TABLE IF EXISTS `RawOrientationDb`");
      }

      @Override
      protected void d(android.arch.b.a.b_2 db) {
        if (AppDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.c.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.c.get(_i).a(db);
          }
        }
      }

      @Override
      public void c(android.arch.b.a.b_2 db) {
        AppDatabase_Impl.this.a = db;
        db.c("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.a(db);
        if (AppDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.c.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.c.get(_i).b(db);
          }
        }
      }

      // Rebuilds each table's expected shape and compares it with what the opened file holds. Any
      // difference throws IllegalStateException, with both forms in the message, instead of
      // running against a schema that does not match.
      @Override
      protected void e(android.arch.b.a.b_2 db) {
        final HashMap<String, android.arch.b.b.b.b_2.a_2> _columnsVirtualSource = new HashMap<String, android.arch.b.b.b.b_2.a_2>(2);
        _columnsVirtualSource.put("uid", new android.arch.b.b.b.b_2.a_2("uid", "TEXT", true, 1));
        _columnsVirtualSource.put("name", new android.arch.b.b.b.b_2.a_2("name", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.b_2.b_3> _foreignKeysVirtualSource = new HashSet<android.arch.b.b.b.b_2.b_3>(0);
        final HashSet<android.arch.b.b.b.b_2.d_2> _indicesVirtualSource = new HashSet<android.arch.b.b.b.b_2.d_2>(0);
        final android.arch.b.b.b.b_2 _infoVirtualSource = new android.arch.b.b.b.b_2("VirtualSource", _columnsVirtualSource, _foreignKeysVirtualSource, _indicesVirtualSource);
        final android.arch.b.b.b.b_2 _existingVirtualSource = android.arch.b.b.b.b_2.a(db, "VirtualSource");
        if (! _infoVirtualSource.equals(_existingVirtualSource)) {
          throw new IllegalStateException("Migration didn't properly handle VirtualSource(com.selnobex.eagle_eye.app.domain.model.database.VirtualSource).\n"
                  + " Expected:\n" + _infoVirtualSource + "\n"
                  + " Found:\n" + _existingVirtualSource);
        }
        final HashMap<String, android.arch.b.b.b.b_2.a_2> _columnsVirtualFile = new HashMap<String, android.arch.b.b.b.b_2.a_2>(10);
        // Each entry must mirror the CREATE TABLE statement: column name, type, NOT NULL flag and
        // primary-key position (0 for non-key columns).
        _columnsVirtualFile.put("id", new android.arch.b.b.b.b_2.a_2("id", "TEXT", true, 1));
        _columnsVirtualFile.put("name", new android.arch.b.b.b.b_2.a_2("name", "TEXT", false, 0));
        _columnsVirtualFile.put("directory", new android.arch.b.b.b.b_2.a_2("directory", "INTEGER", true, 0));
        _columnsVirtualFile.put("path", new android.arch.b.b.b.b_2.a_2("path", "TEXT", false, 0));
        _columnsVirtualFile.put("virtualPath", new android.arch.b.b.b.b_2.a_2("virtualPath", "TEXT", false, 0));
        _columnsVirtualFile.put("date", new android.arch.b.b.b.b_2.a_2("date", "INTEGER", true, 0));
        _columnsVirtualFile.put("size", new android.arch.b.b.b.b_2.a_2("size", "INTEGER", true, 0));
        _columnsVirtualFile.put("extension", new android.arch.b.b.b.b_2.a_2("extension", "TEXT", false, 0));
        _columnsVirtualFile.put("sourceId", new android.arch.b.b.b.b_2.a_2("sourceId", "TEXT", false, 0));
        _columnsVirtualFile.put("parentId", new android.arch.b.b.b.b_2.a_2("parentId", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.b_2.b_3> _foreignKeysVirtualFile = new HashSet<android.arch.b.b.b.b_2.b_3>(2);
        // Delete and update actions must match the ON DELETE CASCADE and ON UPDATE NO ACTION
        // clauses used at creation.
        _foreignKeysVirtualFile.add(new android.arch.b.b.b.b_2.b_3("VirtualSource", "CASCADE", "NO ACTION",Arrays.asList("sourceId"), Arrays.asList("uid")));
        _foreignKeysVirtualFile.add(new android.arch.b.b.b.b_2.b_3("VirtualFile", "CASCADE", "NO ACTION",Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<android.arch.b.b.b.b_2.d_2> _indicesVirtualFile = new HashSet<android.arch.b.b.b.b_2.d_2>(2);
        _indicesVirtualFile.add(new android.arch.b.b.b.b_2.d_2("index_VirtualFile_sourceId", false, Arrays.asList("sourceId")));
        _indicesVirtualFile.add(new android.arch.b.b.b.b_2.d_2("index_VirtualFile_parentId", false, Arrays.asList("parentId")));
        final android.arch.b.b.b.b_2 _infoVirtualFile = new android.arch.b.b.b.b_2("VirtualFile", _columnsVirtualFile, _foreignKeysVirtualFile, _indicesVirtualFile);
        final android.arch.b.b.b.b_2 _existingVirtualFile = android.arch.b.b.b.b_2.a(db, "VirtualFile");
        if (! _infoVirtualFile.equals(_existingVirtualFile)) {
          throw new IllegalStateException("Migration didn't properly handle VirtualFile(com.selnobex.eagle_eye.app.domain.model.database.VirtualFile).\n"
                  + " Expected:\n" + _infoVirtualFile + "\n"
                  + " Found:\n" + _existingVirtualFile);
        }
        final HashMap<String, android.arch.b.b.b.b_2.a_2> _columnsVirtualRootFile = new HashMap<String, android.arch.b.b.b.b_2.a_2>(3);
        _columnsVirtualRootFile.put("id", new android.arch.b.b.b.b_2.a_2("id", "INTEGER", true, 1));
        _columnsVirtualRootFile.put("sourceId", new android.arch.b.b.b.b_2.a_2("sourceId", "TEXT", false, 0));
        _columnsVirtualRootFile.put("fileId", new android.arch.b.b.b.b_2.a_2("fileId", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.b_2.b_3> _foreignKeysVirtualRootFile = new HashSet<android.arch.b.b.b.b_2.b_3>(2);
        _foreignKeysVirtualRootFile.add(new android.arch.b.b.b.b_2.b_3("VirtualSource", "CASCADE", "NO ACTION",Arrays.asList("sourceId"), Arrays.asList("uid")));
        _foreignKeysVirtualRootFile.add(new android.arch.b.b.b.b_2.b_3("VirtualFile", "CASCADE", "NO ACTION",Arrays.asList("fileId"), Arrays.asList("id")));
        final HashSet<android.arch.b.b.b.b_2.d_2> _indicesVirtualRootFile = new HashSet<android.arch.b.b.b.b_2.d_2>(2);
        // The true flag here matches the UNIQUE index created for sourceId; the fileId index is
        // not unique.
        _indicesVirtualRootFile.add(new android.arch.b.b.b.b_2.d_2("index_VirtualRootFile_sourceId", true, Arrays.asList("sourceId")));
        _indicesVirtualRootFile.add(new android.arch.b.b.b.b_2.d_2("index_VirtualRootFile_fileId", false, Arrays.asList("fileId")));
        final android.arch.b.b.b.b_2 _infoVirtualRootFile = new android.arch.b.b.b.b_2("VirtualRootFile", _columnsVirtualRootFile, _foreignKeysVirtualRootFile, _indicesVirtualRootFile);
        final android.arch.b.b.b.b_2 _existingVirtualRootFile = android.arch.b.b.b.b_2.a(db, "VirtualRootFile");
        if (! _infoVirtualRootFile.equals(_existingVirtualRootFile)) {
          throw new IllegalStateException("Migration didn't properly handle VirtualRootFile(com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile).\n"
                  + " Expected:\n" + _infoVirtualRootFile + "\n"
                  + " Found:\n" + _existingVirtualRootFile);
        }
        final HashMap<String, android.arch.b.b.b.b_2.a_2> _columnsFirmwareLabelDb = new HashMap<String, android.arch.b.b.b.b_2.a_2>(4);
        _columnsFirmwareLabelDb.put("id", new android.arch.b.b.b.b_2.a_2("id", "TEXT", true, 1));
        _columnsFirmwareLabelDb.put("description", new android.arch.b.b.b.b_2.a_2("description", "TEXT", false, 0));
        _columnsFirmwareLabelDb.put("mandatory", new android.arch.b.b.b.b_2.a_2("mandatory", "INTEGER", true, 0));
        _columnsFirmwareLabelDb.put("selected", new android.arch.b.b.b.b_2.a_2("selected", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.b_2.b_3> _foreignKeysFirmwareLabelDb = new HashSet<android.arch.b.b.b.b_2.b_3>(0);
        final HashSet<android.arch.b.b.b.b_2.d_2> _indicesFirmwareLabelDb = new HashSet<android.arch.b.b.b.b_2.d_2>(0);
        final android.arch.b.b.b.b_2 _infoFirmwareLabelDb = new android.arch.b.b.b.b_2("FirmwareLabelDb", _columnsFirmwareLabelDb, _foreignKeysFirmwareLabelDb, _indicesFirmwareLabelDb);
        final android.arch.b.b.b.b_2 _existingFirmwareLabelDb = android.arch.b.b.b.b_2.a(db, "FirmwareLabelDb");
        if (! _infoFirmwareLabelDb.equals(_existingFirmwareLabelDb)) {
          throw new IllegalStateException("Migration didn't properly handle FirmwareLabelDb(com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb).\n"
                  + " Expected:\n" + _infoFirmwareLabelDb + "\n"
                  + " Found:\n" + _existingFirmwareLabelDb);
        }
        final HashMap<String, android.arch.b.b.b.b_2.a_2> _columnsRawOrientationDb = new HashMap<String, android.arch.b.b.b.b_2.a_2>(2);
        _columnsRawOrientationDb.put("fullPath", new android.arch.b.b.b.b_2.a_2("fullPath", "TEXT", true, 1));
        _columnsRawOrientationDb.put("orientation", new android.arch.b.b.b.b_2.a_2("orientation", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.b_2.b_3> _foreignKeysRawOrientationDb = new HashSet<android.arch.b.b.b.b_2.b_3>(0);
        final HashSet<android.arch.b.b.b.b_2.d_2> _indicesRawOrientationDb = new HashSet<android.arch.b.b.b.b_2.d_2>(0);
        final android.arch.b.b.b.b_2 _infoRawOrientationDb = new android.arch.b.b.b.b_2("RawOrientationDb", _columnsRawOrientationDb, _foreignKeysRawOrientationDb, _indicesRawOrientationDb);
        final android.arch.b.b.b.b_2 _existingRawOrientationDb = android.arch.b.b.b.b_2.a(db, "RawOrientationDb");
        if (! _infoRawOrientationDb.equals(_existingRawOrientationDb)) {
          throw new IllegalStateException("Migration didn't properly handle RawOrientationDb(com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb).\n"
                  + " Expected:\n" + _infoRawOrientationDb + "\n"
                  + " Found:\n" + _existingRawOrientationDb);
        }
      }
    }, "c41572d64c12ca4fda9dd231e10ae124", "f231d7f5e41786ad23753604085f2044");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(config.b).a(config.c).a(_openHelper).a();
    final android.arch.b.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.d_2 c() {
    // Must name every table created above, so a new table needs adding here as well.
    return new android.arch.b.b.d_2(this, "VirtualSource","VirtualFile","VirtualRootFile","FirmwareLabelDb","RawOrientationDb");
  }

  @Override
  public VirtualSourceDao getSourceDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building one. The same pattern is
    // used by every getter below.
    if (sourceDao != null) {
      return sourceDao;
    } else {
      synchronized(this) {
        if(sourceDao == null) {
          sourceDao = new VirtualSourceDaoImpl(this);
        }
        return sourceDao;
      }
    }
  }

  @Override
  public VirtualFileDao getFileDao() {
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
