/*
 * Maps VirtualFile objects to rows of the ten-column VirtualFile table and back for an Android
 * Room database. The constructor builds one insertion adapter, deletion adapter or shared
 * statement for each kind of write. Each write method runs its statement inside a transaction on
 * the shared database, and shared statements are acquired, bound, run and released in that order.
 * Read methods instead build a pooled RoomSQLiteQuery, bind their one argument, look up column
 * positions by name and copy each cursor row into a new VirtualFile through its setters. Null
 * string arguments are bound as SQL NULL rather than rejected.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style access to the VirtualFile table. Every write runs between database.beginTransaction() and
 * database.endTransaction(), with endTransaction() in a finally block so it runs even when the statement throws; setTransactionSuccessful() is
 * reached only when the work finished without an exception.
 */
public class VirtualFileDaoImpl implements VirtualFileDao {
  /**
   * The one database handle that every adapter and shared statement below is built against and
   * that every method runs on.
   */
  private final RoomDatabase database;

  /**
   * Backs insert() with INSERT OR IGNORE: a row that collides with a stored one on a unique or
   * primary key is skipped without error, and the stored row stays unchanged.
   */
  private final EntityInsertionAdapter insertOrIgnoreFileAdapter;

  /**
   * Backs update() with INSERT OR REPLACE: a colliding row is deleted and the new one written in
   * its place, and a row with no collision is simply added.
   */
  private final EntityInsertionAdapter insertOrReplaceFileAdapter;

  /**
   * Backs deleteFiles(), deleting one row per entity matched on id alone.
   */
  private final EntityDeletionOrUpdateAdapter deleteFileAdapter;

  /**
   * Shared statements are compiled on first acquire() and reused afterwards, so each method below
   * must acquire one before binding and release it after running it.
   */
  private final SharedSQLiteStatement deleteByPathStatement;

  /**
   * Backs deleteById(), matching the argument against parentId with LIKE.
   */
  private final SharedSQLiteStatement deleteByParentIdStatement;

  /**
   * Backs clearAll().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Backs deleteAll().
   */
  private final SharedSQLiteStatement deleteOrphanDirectoriesStatement;

  /**
   * Backs updateDate(), setting the date column of the row with a given id.
   */
  private final SharedSQLiteStatement updateDateStatement;

  /**
   * Only builds objects around the database; no SQL is compiled or run until a method below first
   * uses a statement.
   */
  public VirtualFileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertOrIgnoreFileAdapter = new EntityInsertionAdapter<VirtualFile>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualFile value) {
        // Placeholders are 1-based and follow the column list in createQuery(): 1 id, 2 name, 3
        // directory, 4 path, 5 virtualPath, 6 date, 7 size, 8 extension, 9 sourceId, 10 parentId.
        // Reordering either side without the other writes values into the wrong columns.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // The boolean is stored as 1 or 0; the read methods turn any non-zero value back into
        // true.
        statement.bindLong(3, value.isDirectory() ? 1 : 0);
        if (value.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPath());
        }
        if (value.getVirtualPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVirtualPath());
        }
        // date and size are bound with bindLong and have no null branch, so these two columns
        // always receive a number.
        statement.bindLong(6, value.getMillisDate());
        statement.bindLong(7, value.getSize());
        if (value.getExtension() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getExtension());
        }
        if (value.getSourceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSourceId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getParentId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `VirtualFile`(`id`,`name`,`directory`,`path`,`virtualPath`,`date`,`size`,`extension`,`sourceId`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.insertOrReplaceFileAdapter = new EntityInsertionAdapter<VirtualFile>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualFile value) {
        // Same bind order as the insert-or-ignore adapter; the two adapters differ only in the
        // conflict clause of createQuery().
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.isDirectory() ? 1 : 0);
        if (value.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPath());
        }
        if (value.getVirtualPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVirtualPath());
        }
        statement.bindLong(6, value.getMillisDate());
        statement.bindLong(7, value.getSize());
        if (value.getExtension() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getExtension());
        }
        if (value.getSourceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSourceId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getParentId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VirtualFile`(`id`,`name`,`directory`,`path`,`virtualPath`,`date`,`size`,`extension`,`sourceId`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteFileAdapter = new EntityDeletionOrUpdateAdapter<VirtualFile>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualFile value) {
        // Only the id is bound. A null id binds NULL, and `id` = NULL is never true in SQL, so
        // such an entity deletes nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `VirtualFile` WHERE `id` = ?";
      }
    };
    this.deleteByPathStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Exact match on path; every row with that path is removed, not just the first.
        final String _query = "DELETE FROM VirtualFile WHERE path = ?";
        return _query;
      }
    };
    this.deleteByParentIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite's LIKE compares ASCII letters case-insensitively by default, and a % or _ in the
        // bound value acts as a wildcard. For example, binding "abc" also removes a row whose
        // parentId is "ABC".
        final String _query = "DELETE FROM VirtualFile WHERE parentId LIKE ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of VirtualFile is removed.
        final String _query = "DELETE FROM VirtualFile";
        return _query;
      }
    };
    // Removes directories that have no files pointing to them as parent
    this.deleteOrphanDirectoriesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The correlated subquery counts, for each directory row, the rows whose parentId equals
        // that row's id, and rows whose directory value is not 1 are left alone. For example, a
        // directory with id d1 is removed when no row has parentId d1, and kept while one child
        // remains.
        final String _query = "DELETE FROM VirtualFile WHERE directory = 1 AND (SELECT COUNT(*) FROM VirtualFile AS source_files WHERE source_files.parentId = VirtualFile.id) = 0";
        return _query;
      }
    };
    this.updateDateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new date and 2 the id, the order updateDate() binds them in.
        final String _query = "UPDATE VirtualFile SET date = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes all given files in one transaction and skips any that collide. If one insert throws,
   * the transaction ends without being marked successful, so the rows this call already wrote are
   * rolled back.
   */
  @Override
  public void insert(VirtualFile... files) {
    database.beginTransaction();
    try {
      insertOrIgnoreFileAdapter.insert(files);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Because this runs INSERT OR REPLACE, it also adds files that are not stored yet. A colliding
   * row is replaced as a whole, so every column takes the new object's value, including NULLs.
   */
  @Override
  public void update(VirtualFile... files) {
    database.beginTransaction();
    try {
      insertOrReplaceFileAdapter.insert(files);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * handleMultiple runs the id-based delete once per file within this one transaction; a file with
   * no stored row changes nothing.
   */
  @Override
  public void deleteFiles(VirtualFile... files) {
    database.beginTransaction();
    try {
      deleteFileAdapter.handleMultiple(files);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByPath(String path) {
    // The shared statement is taken before beginTransaction() and handed back in the finally after endTransaction(), so it is
    // released on every path, including a throw.
    final SupportSQLiteStatement stmt = deleteByPathStatement.acquire();
    database.beginTransaction();
    try {
      // path = NULL is never true in SQL, so deleteByPath(null) removes nothing, not even rows
      // whose path is NULL.
      if (path == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, path);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByPathStatement.release(stmt);
    }
  }

  /**
   * Runs the parentId LIKE statement, so it removes the rows whose parentId matches the argument.
   * For example, deleteById("d1") removes the rows with parentId d1, and the row whose own id is
   * d1 stays unless its own parentId also matches.
   */
  @Override
  public void deleteById(String id) {
    final SupportSQLiteStatement stmt = deleteByParentIdStatement.acquire();
    database.beginTransaction();
    try {
      // LIKE NULL yields NULL for every row, so a null id removes nothing.
      if (id == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, id);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByParentIdStatement.release(stmt);
    }
  }

  /**
   * Empties the whole table with one statement inside a transaction.
   */
  @Override
  public void clearAll() {
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  /**
   * Runs the orphan-directory statement: directory rows that no row names as parent are removed,
   * while every non-directory row and every directory that still has a child is kept.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement stmt = deleteOrphanDirectoriesStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOrphanDirectoriesStatement.release(stmt);
    }
  }

  @Override
  public void updateDate(String id, long date) {
    final SupportSQLiteStatement stmt = updateDateStatement.acquire();
    database.beginTransaction();
    try {
      // If no row has this id, executeUpdateDelete changes nothing and raises no error.
      stmt.bindLong(1, date);
      if (id == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, id);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDateStatement.release(stmt);
    }
  }

  /**
   * Reads the whole table into a new list in cursor order; an empty table gives an empty list, not
   * null.
   */
  @Override
  public List<VirtualFile> getAll() {
    final String _sql = "SELECT * FROM VirtualFile";
    // The 0 is the number of arguments to bind, since the SQL has no placeholder; the pooled query
    // must be released, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDirectory = _cursor.getColumnIndexOrThrow("directory");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfVirtualPath = _cursor.getColumnIndexOrThrow("virtualPath");
      final int _cursorIndexOfMillisDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      // Presized to the row count so the list does not grow while being filled.
      final List<VirtualFile> _result = new ArrayList<VirtualFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VirtualFile _item;
        _item = new VirtualFile();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectory) != 0;
        _item.setDirectory(_tmp);
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setVirtualPath(_cursor.getString(_cursorIndexOfVirtualPath));
        _item.setMillisDate(_cursor.getLong(_cursorIndexOfMillisDate));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setExtension(_cursor.getString(_cursorIndexOfExtension));
        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so both the cursor and the pooled query are given
      // back on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first matching row as a VirtualFile, or null when none matches. A null id binds
   * NULL, which matches no row, so findById(null) returns null.
   */
  @Override
  public VirtualFile findById(String id) {
    final String _sql = "SELECT * FROM VirtualFile WHERE id = ?";
    // One argument slot; index 1 is the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDirectory = _cursor.getColumnIndexOrThrow("directory");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfVirtualPath = _cursor.getColumnIndexOrThrow("virtualPath");
      final int _cursorIndexOfMillisDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final VirtualFile _result;
      // moveToFirst() is false on an empty result, which is how the null return arises; any
      // further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VirtualFile();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectory) != 0;
        _result.setDirectory(_tmp);
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setVirtualPath(_cursor.getString(_cursorIndexOfVirtualPath));
        _result.setMillisDate(_cursor.getLong(_cursorIndexOfMillisDate));
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setExtension(_cursor.getString(_cursorIndexOfExtension));
        _result.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _result.setParentId(_cursor.getString(_cursorIndexOfParentId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * When several rows share a path, only the first row the query yields is returned. The SQL has
   * no ORDER BY, so which row that is is not fixed.
   */
  @Override
  public VirtualFile findByPath(String path) {
    final String _sql = "SELECT * FROM VirtualFile WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDirectory = _cursor.getColumnIndexOrThrow("directory");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfVirtualPath = _cursor.getColumnIndexOrThrow("virtualPath");
      final int _cursorIndexOfMillisDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final VirtualFile _result;
      if(_cursor.moveToFirst()) {
        _result = new VirtualFile();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectory) != 0;
        _result.setDirectory(_tmp);
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setVirtualPath(_cursor.getString(_cursorIndexOfVirtualPath));
        _result.setMillisDate(_cursor.getLong(_cursorIndexOfMillisDate));
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setExtension(_cursor.getString(_cursorIndexOfExtension));
        _result.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _result.setParentId(_cursor.getString(_cursorIndexOfParentId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows whose parentId matches the argument under LIKE, so ASCII letters compare
   * case-insensitively and % and _ act as wildcards. For example, "d%" returns the children of
   * every parent whose id starts with d or D. A null argument gives an empty list.
   */
  @Override
  public List<VirtualFile> findChildren(String parentId) {
    final String _sql = "SELECT * FROM VirtualFile WHERE parentId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDirectory = _cursor.getColumnIndexOrThrow("directory");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfVirtualPath = _cursor.getColumnIndexOrThrow("virtualPath");
      final int _cursorIndexOfMillisDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final List<VirtualFile> _result = new ArrayList<VirtualFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VirtualFile _item;
        _item = new VirtualFile();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectory) != 0;
        _item.setDirectory(_tmp);
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setVirtualPath(_cursor.getString(_cursorIndexOfVirtualPath));
        _item.setMillisDate(_cursor.getLong(_cursorIndexOfMillisDate));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setExtension(_cursor.getString(_cursorIndexOfExtension));
        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
