/*
 * Saves VirtualSource rows, each a uid and a name, and fetches one back by uid. insert binds each
 * source into an OR ABORT statement inside one transaction on the shared database. findByUid reads
 * the first matching row into a new VirtualSource through its two-argument constructor.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualSource;

public class VirtualSourceDaoImpl implements VirtualSourceDao {
  private final RoomDatabase database;

  /**
   * Backs insert(); placeholder 1 is uid and 2 is name.
   */
  private final EntityInsertionAdapter insertSourceAdapter;

  /**
   * Deletes a source row matched on uid.
   */
  private final EntityDeletionOrUpdateAdapter deleteSourceAdapter;

  public VirtualSourceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertSourceAdapter = new EntityInsertionAdapter<VirtualSource>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualSource value) {
        if (value.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUid());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a row that collides on a unique key makes the insert throw a constraint
        // exception instead of being skipped or replaced. The exception leaves insert without
        // reaching setTransactionSuccessful(), while endTransaction() still runs.
        return "INSERT OR ABORT INTO `VirtualSource`(`uid`,`name`) VALUES (?,?)";
      }
    };
    this.deleteSourceAdapter = new EntityDeletionOrUpdateAdapter<VirtualSource>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualSource value) {
        if (value.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUid());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `VirtualSource` WHERE `uid` = ?";
      }
    };
  }

  @Override
  public void insert(VirtualSource... sources) {
    database.beginTransaction();
    try {
      // All sources go in under one transaction, so if any insert aborts on a collision, the
      // sources this call already inserted are rolled back as well.
      insertSourceAdapter.insert(sources);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public VirtualSource findByUid(String uid) {
    final String _sql = "SELECT * FROM VirtualSource WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, which matches no row, so findByUid(null) returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final VirtualSource _result;
      // Only the first row is read, and its values are passed to the constructor as uid then name.
      if(_cursor.moveToFirst()) {
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new VirtualSource(_tmpUid,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
