/*
 * Maps Task objects to rows of the tasks table and back through the RoomDatabase given to the
 * constructor. insert binds each Task field to one of the six placeholders of a prepared INSERT OR
 * REPLACE and runs it inside a transaction. getAll and getByPathId run a SELECT, look up each
 * column index by name once, and build each Task from its constructor followed by setId. The
 * insertion adapter and both queries work on the same database instance, and the constructor
 * builds the adapter before any insert can use it.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the tasks table (saved routes). Writes run in their own transaction, reads outside
 * one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  private final RoomDatabase __db;

  // Holds the INSERT statement for the tasks table and the binding of each Task field to its
  // placeholder; insert reuses it on every call.
  private final EntityInsertionAdapter __insertionAdapterOfTask;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new task gets the next autoincremented id; a
        // task with a stored id replaces that row.
        return "INSERT OR REPLACE INTO `tasks`(`id`,`pathId`,`titleEn`,`titleUk`,`isTracking`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // An id of 0 reaches nullif in the query and becomes NULL, so SQLite assigns a fresh id;
        // any other id overwrites the row with that id.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as NULL explicitly because bindString does not accept
        // null; the same pattern repeats for both titles and updatedAt.
        if (value.getPathId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPathId());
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
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back in the queries
        // as not equal to 0.
        _tmp = value.isTracking() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedAt());
        }
      }
    };
  }

  @Override
  public void insert(final Task task) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Task> getAll() {
    final String _sql = "SELECT * FROM tasks";
    // The query object comes from a shared pool and takes no arguments here; it is returned to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent, for example when the table schema and this
      // mapping differ.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfIsTracking = _cursor.getColumnIndexOrThrow("isTracking");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      // The list is sized from the row count, and an empty table gives an empty list, not null.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        final String _tmpPathId;
        // getString returns null for a NULL column, so fields saved as null come back as null.
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final boolean _tmpIsTracking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTracking);
        // Any nonzero value counts as tracking: 1 gives true and 0 gives false.
        _tmpIsTracking = _tmp != 0;
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new Task(_tmpPathId,_tmpTitleEn,_tmpTitleUk,_tmpIsTracking,_tmpUpdatedAt);
        // id is not a constructor argument, so it is set afterwards.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when building a Task throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Task getByPathId(final String pathId) {
    // LIMIT 1 stops after one row, so when several tasks share a pathId only one of them is
    // returned.
    final String _sql = "SELECT * FROM tasks WHERE pathId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pathId is bound as NULL. In SQL, pathId = NULL is never true, so this case matches no
    // row and the method returns null.
    if (pathId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pathId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfIsTracking = _cursor.getColumnIndexOrThrow("isTracking");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final Task _result;
      // moveToFirst returns false when no row matched, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final boolean _tmpIsTracking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTracking);
        _tmpIsTracking = _tmp != 0;
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new Task(_tmpPathId,_tmpTitleEn,_tmpTitleUk,_tmpIsTracking,_tmpUpdatedAt);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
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
