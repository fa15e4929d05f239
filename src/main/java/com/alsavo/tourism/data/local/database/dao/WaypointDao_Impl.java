/*
 * Stores and reads the recorded fixes of a task's track in the waypoints_ table through Room.
 * insert binds a Waypoint's coordinates, task id and createdAt to an INSERT OR REPLACE.
 * deleteAllByTaskId reuses one shared DELETE statement. getAllByTaskId returns a task's rows
 * sorted by time. Both writes run inside their own transaction and the read runs outside one, all
 * on the RoomDatabase given to the constructor.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.Waypoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the waypoints_ table, the recorded fixes of a task's track.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WaypointDao_Impl implements WaypointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWaypoint;

  // The DELETE is compiled once and lent out through acquire; every acquire must be paired with
  // release, or the statement stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByTaskId;

  public WaypointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaypoint = new EntityInsertionAdapter<Waypoint>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new waypoint gets the next autoincremented id.
        return "INSERT OR REPLACE INTO `waypoints_`(`id`,`lat`,`lng`,`taskId`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Waypoint value) {
        // As with tasks, an id of 0 lets SQLite assign a new id. The coordinates are bound as
        // doubles with no range check.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        // The task id is a nullable Integer, so a waypoint with no task is stored with a NULL
        // taskId.
        if (value.getTaskId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTaskId());
        }
        // createdAt is the value getAllByTaskId sorts by, so it decides where the fix falls in the
        // track.
        stmt.bindLong(5, value.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteAllByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM waypoints_ WHERE taskId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Waypoint item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaypoint.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByTaskId(final int taskId) {
    // The statement is acquired before the transaction starts and released in the finally block,
    // after endTransaction, so it goes back to the pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByTaskId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // taskId is a primitive int, so there is no null case. A task with no waypoints simply
      // deletes nothing.
      _stmt.bindLong(_argIndex, taskId);
      // The count of deleted rows is returned by this call and dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByTaskId.release(_stmt);
    }
  }

  @Override
  public List<Waypoint> getAllByTaskId(final int taskId) {
    // Recording order: callers take the first and last rows as start and end of the track and
    // sum the legs between consecutive rows. id breaks ties of equal createdAt.
    final String _sql = "SELECT * FROM waypoints_ WHERE taskId = ? ORDER BY createdAt, id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int task id is bound as a long, which matches the way insert stores it.
    _statement.bindLong(_argIndex, taskId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final List<Waypoint> _result = new ArrayList<Waypoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Waypoint _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final Integer _tmpTaskId;
        // getInt cannot signal NULL, so the column is checked first to keep a missing task id as
        // null rather than a number.
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item = new Waypoint(_tmpLat,_tmpLng,_tmpTaskId,_tmpCreatedAt);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
