/*
 * Implements the category DAO on a RoomDatabase. The constructor builds one adapter each for
 * insert, delete and update, plus a shared delete-all statement, and the public methods reuse
 * these objects. Every write runs inside its own transaction, so a thrown exception rolls that
 * write back. Reads look up columns by name, build each category from nine columns and then set
 * its url separately. Each read closes its cursor and releases its acquired query in a finally
 * block, so a failed read leaves neither open.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.PlaceCategory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceCategoryDao_Impl implements PlaceCategoryDao {
  // Database that owns the connection and its transactions; every adapter and shared statement
  // below is built against it, so they all run on the same connection.
  private final RoomDatabase __db;

  // Both insert overloads, single category and list, pass through this adapter. Its query uses
  // INSERT OR REPLACE, so a row that collides on a key constraint is removed and the new row is
  // written, instead of the insert failing.
  private final EntityInsertionAdapter __insertionAdapterOfPlaceCategory;

  // Deletes by id only; every other column of the passed category is ignored.
  private final EntityDeletionOrUpdateAdapter<PlaceCategory> __deletionAdapterOfPlaceCategory;

  // Rewrites every column of the row whose id matches the passed category.
  private final EntityDeletionOrUpdateAdapter<PlaceCategory> __updateAdapterOfPlaceCategory;

  // Compiled DELETE statement shared across calls; deleteAll acquires it before use and releases
  // it afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceCategory = new EntityInsertionAdapter<PlaceCategory>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: url is 1, id 2, and so on through
        // deleted_at at 10. Adding or reordering a column means changing the list and the binder
        // together.
        return "INSERT OR REPLACE INTO `place_categories`(`url`,`id`,`titleEn`,`titleUk`,`descriptionEn`,`descriptionUk`,`color`,`order`,`updatedAt`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceCategory value) {
        // Each nullable string getter is checked first: a null value is stored as SQL NULL through
        // bindNull, and any other value goes through bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionUk());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        // order is a primitive int, so it has no null branch and is always bound as an integer.
        stmt.bindLong(8, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeleted_at());
        }
      }
    };
    this.__deletionAdapterOfPlaceCategory = new EntityDeletionOrUpdateAdapter<PlaceCategory>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. If the category's id is null, the clause id = NULL is never true
        // in SQL, so no row is deleted.
        return "DELETE FROM `place_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPlaceCategory = new EntityDeletionOrUpdateAdapter<PlaceCategory>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten for the SET list and one for the WHERE id. OR ABORT makes a
        // constraint violation fail the statement instead of replacing rows.
        return "UPDATE OR ABORT `place_categories` SET `url` = ?,`id` = ?,`titleEn` = ?,`titleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`color` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceCategory value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionUk());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        stmt.bindLong(8, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeleted_at());
        }
        // The id is bound a second time, at position 11, for the WHERE clause. Positions 2 and 11
        // come from the same getter, so an update rewrites a row's other columns but cannot change
        // its id, and a category with no matching row changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    // Built once here and reused through acquire and release in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlaceCategory category) {
    // setTransactionSuccessful is reached only if the adapter's insert returns, so an exception
    // skips it and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PlaceCategory> categories) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so if any element fails, no element of
      // the list stays written. An empty list commits with no change.
      __insertionAdapterOfPlaceCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlaceCategory category) {
    __db.beginTransaction();
    try {
      // handle binds the category's id and runs the DELETE; a category absent from the table is
      // not an error and simply removes nothing.
      __deletionAdapterOfPlaceCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlaceCategory category) {
    __db.beginTransaction();
    try {
      // Runs in a transaction like the other writes; an OR ABORT failure propagates after
      // endTransaction has rolled back.
      __updateAdapterOfPlaceCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PlaceCategory> getAll() {
    final String _sql = "SELECT * FROM place_categories";
    // Zero bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name, so the table's column order does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      // Presized to the cursor's row count; an empty table yields an empty list, not null.
      final List<PlaceCategory> _result = new ArrayList<PlaceCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceCategory _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        // The constructor takes nine values and has no url parameter, so url is read next and
        // applied through setUrl on the built object.
        _item = new PlaceCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpColor,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaceCategory getCategory(final String id) {
    final String _sql = "SELECT * FROM place_categories WHERE id = ? LIMIT 1";
    // One argument slot, matching the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so getCategory(null) finds no row
    // and returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final PlaceCategory _result;
      // moveToFirst is false when no row matched, for example an unknown id, and the method
      // returns null instead of throwing. LIMIT 1 means at most one row is ever mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _result = new PlaceCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpColor,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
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
