/*
 * Saves and reads per-table sync times in last_updates. insert sends one LastUpdate through the
 * insertion adapter built in the constructor, inside a transaction. getLastUpdate binds the table
 * name to a one-parameter query and maps at most one row back into a LastUpdate.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.LastUpdate;

/**
 * Room DAO for the last_updates table, one row per synced table keyed by modelType.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastUpdateDao_Impl implements LastUpdateDao {
  private final RoomDatabase __db;

  // Built once and reused by every insert; it holds the statement text and the bind step.
  private final EntityInsertionAdapter __insertionAdapterOfLastUpdate;

  public LastUpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUpdate = new EntityInsertionAdapter<LastUpdate>(__db) {
      @Override
      public String createQuery() {
        // Every sync stores the same modelType again, so the stored row must be replaced, not
        // rejected.
        return "INSERT OR REPLACE INTO `last_updates`(`modelType`,`updatedAt`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdate value) {
        // A null field is bound as SQL NULL rather than passed to bindString. modelType goes to
        // placeholder 1 and updatedAt to placeholder 2, matching the column list above.
        if (value.getModelType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelType());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdatedAt());
        }
      }
    };
  }

  @Override
  public void insert(final LastUpdate item) {
    // Unless setTransactionSuccessful is reached before endTransaction, the write is rolled back,
    // so an exception from insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUpdate.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LastUpdate getLastUpdate(final String modelType) {
    final String _sql = "SELECT * FROM last_updates WHERE modelType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modelType binds NULL, and "modelType = NULL" matches no row in SQL, so the result is
    // null.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the table's column order does not matter; a missing column
      // throws.
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final LastUpdate _result;
      if(_cursor.moveToFirst()) {
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new LastUpdate(_tmpModelType,_tmpUpdatedAt);
      } else {
        // A table never synced has no row.
        _result = null;
      }
      return _result;
    } finally {
      // Because this is in finally, the cursor is closed and the statement released on both return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }
}
