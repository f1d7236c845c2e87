/*
 * Stores root-file rows that link a source id to a file id, and looks them up again. insert writes
 * every given row through an INSERT OR REPLACE adapter inside one transaction on the shared
 * database. findBySourceId joins against the VirtualFile table and maps at most one result row
 * back to a VirtualRootFile.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile;

public class VirtualRootFileDaoImpl implements VirtualRootFileDao {
  private final RoomDatabase database;

  /**
   * Backs insert(); placeholders 1 to 3 are id, sourceId and fileId, in the order of the column
   * list in createQuery().
   */
  private final EntityInsertionAdapter insertOrReplaceRootFileAdapter;

  /**
   * Deletes a root row matched on its numeric id.
   */
  private final EntityDeletionOrUpdateAdapter deleteRootFileAdapter;

  public VirtualRootFileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceRootFileAdapter = new EntityInsertionAdapter<VirtualRootFile>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualRootFile value) {
        // The id is bound with bindLong and has no null branch, so it is always written as a
        // number.
        statement.bindLong(1, value.getId());
        if (value.getSourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSourceId());
        }
        if (value.getFileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFileId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VirtualRootFile`(`id`,`sourceId`,`fileId`) VALUES (?,?,?)";
      }
    };
    this.deleteRootFileAdapter = new EntityDeletionOrUpdateAdapter<VirtualRootFile>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, VirtualRootFile value) {
        statement.bindLong(1, value.getId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `VirtualRootFile` WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(VirtualRootFile... files) {
    database.beginTransaction();
    try {
      // A colliding root row is overwritten in full by OR REPLACE, and endTransaction() still runs in finally
      // if the write throws.
      insertOrReplaceRootFileAdapter.insert(files);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The implicit join keeps a root row only while its fileId equals the id of some VirtualFile
   * row. For example, a root with sourceId s1 and fileId f1 is found only while a VirtualFile with
   * id f1 exists. A null sourceId matches nothing and gives null.
   */
  @Override
  public VirtualRootFile findBySourceId(String sourceId) {
    final String _sql = "SELECT VirtualRootFile.id, VirtualRootFile.sourceId, VirtualRootFile.fileId FROM VirtualFile, VirtualRootFile WHERE VirtualRootFile.sourceId = ? AND VirtualFile.id = VirtualRootFile.fileId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final VirtualRootFile _result;
      // If the join yields several rows, only the first is mapped; with none, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new VirtualRootFile();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _result.setFileId(_cursor.getString(_cursorIndexOfFileId));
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
