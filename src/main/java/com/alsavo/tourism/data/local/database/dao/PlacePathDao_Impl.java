/*
 * Stores links between paths and places and lists the places on one path. insert sends the whole
 * list through one insertion adapter built in the constructor. getPlacesByPathId binds the path
 * id, joins places with path_places and rebuilds each Place from columns found by name. The
 * location column is stored as text and turned into a Location by a Converters instance that is
 * created with the DAO and reused for every row.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.Location;
import com.alsavo.tourism.data.entities.PathPlace;
import com.alsavo.tourism.data.entities.Place;
import com.alsavo.tourism.data.local.database.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the path_places table, which links paths to the places on them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlacePathDao_Impl implements PlacePathDao {
  private final RoomDatabase __db;

  // One instance serves the DAO's whole life; every row read by getPlacesByPathId goes through its
  // locationFromJson.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter __insertionAdapterOfPathPlace;

  public PlacePathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathPlace = new EntityInsertionAdapter<PathPlace>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which lets SQLite assign the next id. No unique
        // index covers (pathId, placeId), so the same link can be stored twice.
        return "INSERT OR REPLACE INTO `path_places`(`id`,`pathId`,`placeId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathPlace value) {
        // id is bound as a long and then passed through nullif. A link with id 0 becomes NULL and
        // gets a new id, while a link with id 7 replaces the stored row with id 7.
        stmt.bindLong(1, value.getId());
        // pathId and placeId fill placeholders 2 and 3, and each binds NULL when null.
        if (value.getPathId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPathId());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaceId());
        }
      }
    };
  }

  @Override
  public void insert(final List<? extends PathPlace> items) {
    // One transaction for the whole list: a failing row undoes the rows before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathPlace.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Place> getPlacesByPathId(final String pathId) {
    // DISTINCT drops the repeats that duplicate links would give. Places whose row is missing are
    // left out by the inner join.
    final String _sql = "SELECT DISTINCT places.* FROM places INNER JOIN path_places ON places.id = path_places.placeId WHERE path_places.pathId = ? ORDER BY places.`order`";
    // The query has one placeholder, for the path id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pathId binds NULL, and "pathId = NULL" is never true in SQL, so the result is an
    // empty list.
    if (pathId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pathId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are taken by name from places.*, since the query selects only the places columns;
      // a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfAddressEn = _cursor.getColumnIndexOrThrow("addressEn");
      final int _cursorIndexOfAddressUk = _cursor.getColumnIndexOrThrow("addressUk");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      // The list is presized with the row count, and a path with no linked places gives an empty
      // list.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        // hidden is stored as an integer: 0 reads as false, and any other value, such as 1, reads
        // as true.
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final Location _tmpLocation;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
        // The stored location text is parsed by the converter; this line adds no handling of its
        // own for a null or malformed value.
        _tmpLocation = __converters.locationFromJson(_tmp_1);
        final String _tmpPhones;
        _tmpPhones = _cursor.getString(_cursorIndexOfPhones);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        final String _tmpAddressEn;
        _tmpAddressEn = _cursor.getString(_cursorIndexOfAddressEn);
        final String _tmpAddressUk;
        _tmpAddressUk = _cursor.getString(_cursorIndexOfAddressUk);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        // Arguments follow Place's constructor order, which here matches the order the columns are
        // read above.
        _item = new Place(_tmpId,_tmpHidden,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpLocation,_tmpPhones,_tmpWebsite,_tmpAddressEn,_tmpAddressUk,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        // Rows are added in cursor order, which is places.order from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, whether mapping finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
