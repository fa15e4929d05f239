/*
 * Stores File rows in the files table and reads them back through a RoomDatabase. Writes use
 * adapters and a shared statement built once in the constructor, and each write runs in its own
 * transaction that commits only when the work finishes without throwing. Reads bind the caller's
 * modelId, look up column indexes once, then turn every cursor row into a File through its
 * eight-argument constructor, closing the cursor and releasing the pooled query in finally. Rows
 * whose deleted_at is set are skipped by every filtered read but still returned by getAll.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.File;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FileDao_Impl implements FileDao {
  /**
   * Database that every statement here runs against; it also supplies the transactions wrapped
   * around each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused; it binds a File into the eight-column INSERT OR REPLACE, so inserting a
   * row that clashes on a unique key replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFile;

  /**
   * Deletes the one row matched by the entity's id; the File's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFile;

  /**
   * Rewrites all eight columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFile;

  /**
   * Compiled DELETE of the whole table, borrowed on each call through acquire and handed back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<File>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `files`(`id`,`hidden`,`modelType`,`modelId`,`url`,`order`,`updatedAt`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        // Placeholders are numbered from 1 in column-list order: id 1, hidden 2, modelType 3,
        // modelId 4, url 5, order 6, updatedAt 7, deleted_at 8. Each nullable string binds SQL
        // NULL rather than being skipped, so the positions never shift.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers below turn
        // any non-zero value back into true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getModelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModelType());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModelId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // order is a primitive int, so it has no null branch and is widened to long for binding.
        stmt.bindLong(6, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeleted_at());
        }
      }
    };
    this.__deletionAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `files` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops on a constraint violation and undoes this statement's changes, so
        // the error reaches update before setTransactionSuccessful is called.
        return "UPDATE OR ABORT `files` SET `id` = ?,`hidden` = ?,`modelType` = ?,`modelId` = ?,`url` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getModelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModelType());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModelId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeleted_at());
        }
        // The ninth placeholder is the WHERE key and repeats the id bound at position 1. For an
        // entity with id "a", both bind "a", so the matched row keeps its id and only the other
        // seven columns change. An id that matches no row updates nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM files";
        return _query;
      }
    };
  }

  @Override
  public void insert(File item) {
    // Because the single insert runs inside a transaction, an exception skips
    // setTransactionSuccessful, and endTransaction then rolls back instead of committing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFile.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends File> items) {
    // All items are inserted in one transaction, so a failure partway through also rolls back the
    // rows already written by this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFile.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(File item) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here, so deleting a File
      // whose id is absent goes unreported.
      __deletionAdapterOfFile.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(File item) {
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here too, so an update whose id matches nothing passes
      // silently.
      __updateAdapterOfFile.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it goes back for reuse whether the delete commits or fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<File> getAll() {
    // Returns every row, including those whose deleted_at is set, in whatever order SQLite yields,
    // since there is no ORDER BY.
    final String _sql = "SELECT * FROM files";
    // The pooled query is sized for zero arguments and must be released after the cursor closes,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop, so a missing column throws
      // IllegalArgumentException here rather than partway through the rows.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      // Presizing to getCount spares the list from growing; an empty table gives an empty list,
      // never null.
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        // Converts the stored integer back: 0 reads as false, and 1 or any other value reads as
        // true.
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        // Fields are passed by position, so the argument order must match File's constructor.
        _item = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public File getByCategoryId(String modelId) {
    // LIMIT 1 with no ORDER BY returns a single matching live row, and SQLite chooses which one
    // when several share the modelId.
    final String _sql = "SELECT * FROM files WHERE files.modelId = ? AND files.deleted_at IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null modelId binds SQL NULL; since modelId = NULL is never true, the query finds nothing
    // and the method returns null.
    if (modelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, modelId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final File _result;
      // moveToFirst is false on an empty result, and that is the path that yields null instead of
      // a File.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _result = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> getByPathId(String modelId) {
    // Only rows not marked deleted are returned, sorted ascending by the order column; order is
    // quoted with backticks because ORDER is an SQL keyword.
    final String _sql = "SELECT * FROM files WHERE files.modelId = ? AND files.deleted_at IS NULL ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As with the single-row lookup, a null modelId matches no row, which here gives an empty
    // list.
    if (modelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, modelId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _item = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> getByPlaceId(String modelId) {
    // Same SQL and row mapping as getByPathId; nothing in the query tells the two apart, so the
    // result depends only on modelId.
    final String _sql = "SELECT * FROM files WHERE files.modelId = ? AND files.deleted_at IS NULL ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (modelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, modelId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _item = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the query goes back to the pool
      // only once its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }
}
