/*
 * Converts PathCategory objects to path_categories rows and back. Both insert overloads go through
 * one insertion adapter built in the constructor, whose bind fills the ten placeholders in the
 * listed column order. getAll reads the table through a cursor and rebuilds each object from
 * columns found by name. The database and the adapter are the only state, and both are fixed at
 * construction.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.PathCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the path_categories table, which has the same columns as place_categories. Every
 * write runs in its own transaction; getAll runs outside one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathCategoryDao_Impl implements PathCategoryDao {
  private final RoomDatabase __db;

  // Shared by the single and list inserts; it holds the statement text and how a PathCategory is
  // bound.
  private final EntityInsertionAdapter __insertionAdapterOfPathCategory;

  public PathCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathCategory = new EntityInsertionAdapter<PathCategory>(__db) {
      @Override
      public String createQuery() {
        // A stored category with the same id is replaced in full.
        return "INSERT OR REPLACE INTO `path_categories`(`url`,`id`,`titleEn`,`titleUk`,`descriptionEn`,`descriptionUk`,`color`,`order`,`updatedAt`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathCategory value) {
        // Placeholders follow the column list: url 1, id 2, titleEn 3, titleUk 4, descriptionEn 5,
        // descriptionUk 6, color 7, order 8, updatedAt 9, deleted_at 10. A null string field is
        // bound as NULL, so a category whose color is null stores NULL in column 7.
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
        // order is a primitive int with no null check; bindLong widens it, so 3 is stored as 3.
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
  }

  @Override
  public void insert(final PathCategory category) {
    // A single insert gets its own transaction, which is committed only when
    // setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PathCategory> categories) {
    // One transaction for the whole list: a failing row undoes the rows before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PathCategory> getAll() {
    final String _sql = "SELECT * FROM path_categories";
    // The query has no placeholders, so acquire is given 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by name before the loop and reused for every row; a missing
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
      // The list is presized with the row count, and an empty table gives an empty list, never
      // null.
      final List<PathCategory> _result = new ArrayList<PathCategory>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and signals when the
      // rows run out.
      while(_cursor.moveToNext()) {
        final PathCategory _item;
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
        // Arguments follow the constructor's order, which starts with id, not the table's column
        // order, which starts with url.
        _item = new PathCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpColor,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        // url is not a constructor argument, so it is set afterwards.
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the result is built or after a failure; release hands the statement back.
      _cursor.close();
      _statement.release();
    }
  }
}
