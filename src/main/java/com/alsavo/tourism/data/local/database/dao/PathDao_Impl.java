/*
 * Stores and reads Path records in the SQLite table `paths` through a Room RoomDatabase, as the
 * implementation of PathDao. The constructor builds four reusable statement helpers against one
 * shared database: an INSERT OR REPLACE, a delete by id, a full-row update keyed on id, and an
 * unconditional delete of every row. Each write method runs its helper inside a begin,
 * mark-successful, end transaction, so an exception thrown partway leaves nothing committed. The
 * three read methods run SELECT * queries, resolve each of the sixteen column indexes by name, and
 * rebuild every row with Path's fifteen-argument constructor followed by setDownload.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared with raw types, which is why unchecked warnings are
 * suppressed for the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathDao_Impl implements PathDao {
  // The one database handle every adapter is built on and every transaction and query in this
  // class goes through.
  private final RoomDatabase __db;

  // Writes whole Path rows. Because the SQL is INSERT OR REPLACE, a row that collides on a unique
  // or primary-key constraint is replaced rather than causing a failure.
  private final EntityInsertionAdapter __insertionAdapterOfPath;

  // Deletes a single row, matching only on id; the other fields of the passed Path play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPath;

  // Rewrites every column of an existing row, locating it by id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPath;

  // Reusable statement for deleteAll; it must be acquired before use and released afterwards so
  // the shared instance can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPath = new EntityInsertionAdapter<Path>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are positional, so the column order here must match the bind
        // indexes 1 to 16 below. download comes first even though Path's constructor does not take
        // it.
        return "INSERT OR REPLACE INTO `paths`(`download`,`id`,`categoryId`,`titleEn`,`titleUk`,`subtitleEn`,`subtitleUk`,`descriptionEn`,`descriptionUk`,`length`,`order`,`path`,`updatedAt`,`deleted_at`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Path value) {
        // Numeric fields (download, length, order, lat, lng) are bound directly with no null
        // branch, unlike the string columns.
        stmt.bindLong(1, value.getDownload());
        // Every string field follows the same pattern: a null value is written as SQL NULL through
        // bindNull, otherwise the text is bound with bindString.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescriptionUk());
        }
        stmt.bindLong(10, value.getLength());
        stmt.bindLong(11, value.getOrder());
        if (value.getPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPath());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeleted_at());
        }
        // Coordinates are stored as floating-point values at positions 15 and 16.
        stmt.bindDouble(15, value.getLat());
        stmt.bindDouble(16, value.getLng());
      }
    };
    this.__deletionAdapterOfPath = new EntityDeletionOrUpdateAdapter<Path>(__db) {
      @Override
      public String createQuery() {
        // If the id is null, the condition becomes `id = NULL`, which SQL never treats as true, so
        // no row is deleted.
        return "DELETE FROM `paths` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Path value) {
        // Only parameter 1 is bound, which is the id in the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPath = new EntityDeletionOrUpdateAdapter<Path>(__db) {
      @Override
      public String createQuery() {
        // There are seventeen placeholders: sixteen SET values in the same order as the insert,
        // plus the id for the WHERE clause. OR ABORT makes a constraint violation abort this
        // statement. If no row has this id, nothing is changed and no error is raised.
        return "UPDATE OR ABORT `paths` SET `download` = ?,`id` = ?,`categoryId` = ?,`titleEn` = ?,`titleUk` = ?,`subtitleEn` = ?,`subtitleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`length` = ?,`order` = ?,`path` = ?,`updatedAt` = ?,`deleted_at` = ?,`lat` = ?,`lng` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Path value) {
        // Parameters 1 to 16 repeat the insert binding exactly; only parameter 17 is new.
        stmt.bindLong(1, value.getDownload());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescriptionUk());
        }
        stmt.bindLong(10, value.getLength());
        stmt.bindLong(11, value.getOrder());
        if (value.getPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPath());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeleted_at());
        }
        stmt.bindDouble(15, value.getLat());
        stmt.bindDouble(16, value.getLng());
        // Parameter 17 receives the same id as parameter 2. The object's current id is therefore
        // both the match key and the new value, so this update cannot move a row to a different
        // id.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // Deletes every row in one statement with no WHERE clause.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paths";
        return _query;
      }
    };
  }

  @Override
  public void insert(Path path) {
    // Each write follows the same order. beginTransaction opens the transaction,
    // setTransactionSuccessful runs only if the adapter call returns normally, and endTransaction
    // in finally commits or, if that mark was never reached, rolls back.
    __db.beginTransaction();
    try {
      // A replaced row counts as a successful insert here, because of the OR REPLACE conflict
      // rule.
      __insertionAdapterOfPath.insert(path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends Path> paths) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so it is all-or-nothing: if the third of
      // five rows throws, the first two are rolled back as well. An empty list simply commits an
      // empty transaction.
      __insertionAdapterOfPath.insert(paths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Path path) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but the value is discarded, so deleting a Path
      // that is not stored is silent.
      __deletionAdapterOfPath.handle(path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Path path) {
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here too, so updating a Path whose id is not in the
      // table silently does nothing.
      __updateAdapterOfPath.handle(path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends. This way it is returned on failure as well as on success.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed; that count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Path> getAll() {
    // There is no ORDER BY, so callers cannot rely on any particular order of the returned rows.
    final String _sql = "SELECT * FROM paths";
    // The query is acquired with zero bind arguments and is released in finally once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // a column is absent, for example if the table has no `lng` column.
      final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      // The list is presized to the cursor's row count; an empty table yields an empty list, not
      // null.
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        final String _tmpId;
        // getString returns null for a NULL column, so nullable text fields come back as null
        // rather than as empty strings.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        // The constructor arguments must stay in this order. download is not among them, so it is
        // set separately on the next line.
        _item = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeleted_at,_tmpLat,_tmpLng);
        _item.setDownload(_cursor.getInt(_cursorIndexOfDownload));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Path getById(String id) {
    // LIMIT 1 means that if several rows somehow share an id, only the first one SQLite returns is
    // used.
    final String _sql = "SELECT * FROM paths WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so `id = NULL` matches nothing and the method returns null, not a row
    // whose id is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final Path _result;
      // If there is no matching row, moveToFirst returns false and the method returns null instead
      // of throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeleted_at,_tmpLat,_tmpLng);
        // The row is built in the same way as in getAll: constructor first, then download from its
        // own column.
        _result.setDownload(_cursor.getInt(_cursorIndexOfDownload));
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
  public List<Path> getAllByCategoryId(String categoryId) {
    // There is no LIMIT and no ORDER BY, so every matching row is returned in unspecified order.
    final String _sql = "SELECT * FROM paths WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, and `categoryId = NULL` is never true in SQL. So null gives an
    // empty list, not the rows whose categoryId is NULL.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      // If no paths belong to the category, the loop never runs and an empty list is returned.
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeleted_at,_tmpLat,_tmpLng);
        // download is applied after construction here as well, so each returned Path carries the
        // stored value for that column.
        _item.setDownload(_cursor.getInt(_cursorIndexOfDownload));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, for the same reason as in the
      // other readers.
      _cursor.close();
      _statement.release();
    }
  }
}
