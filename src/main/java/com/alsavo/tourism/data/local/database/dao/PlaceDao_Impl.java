/*
 * Implements the place DAO on a RoomDatabase. Places are written through insert-or-replace,
 * delete-by-id and update-by-id adapters plus a shared delete-all statement, and read back in bulk
 * through a cursor. Writes convert two fields that SQLite has no column type for: the hidden flag
 * is stored as 1 or 0, and the Location is stored as text produced by a Converters instance.
 * getAll reverses both conversions. Each public write runs in its own transaction so a failure
 * rolls it back, and the read closes its cursor and releases its query in a finally block.
 */
package com.alsavo.tourism.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.tourism.data.entities.Location;
import com.alsavo.tourism.data.entities.Place;
import com.alsavo.tourism.data.local.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDao_Impl implements PlaceDao {
  // Database that owns the connection and transactions; every adapter and shared statement below
  // is built against it.
  private final RoomDatabase __db;

  // One converter instance is shared by the insert binder, the update binder and getAll, so the
  // location text that is written and the location parsed back go through the same object.
  private final Converters __converters = new Converters();

  // Both insert overloads go through this adapter. INSERT OR REPLACE means a place whose key
  // collides with a stored row replaces that row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfPlace;

  // Deletes by id only; the rest of the passed place is ignored.
  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  // Rewrites all seventeen columns of the row whose id matches the passed place.
  private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

  // Compiled DELETE statement shared across deleteAll calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns with seventeen placeholders. The bind positions below follow this
        // list, with location at 10 and order at 15, so any change to the list must be mirrored in
        // the binder.
        return "INSERT OR REPLACE INTO `places`(`id`,`hidden`,`categoryId`,`titleEn`,`titleUk`,`descriptionEn`,`descriptionUk`,`subtitleEn`,`subtitleUk`,`location`,`phones`,`website`,`addressEn`,`addressUk`,`order`,`updatedAt`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is bound as 1 and false as 0; getAll turns any
        // nonzero value back into true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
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
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitleUk());
        }
        final String _tmp_1;
        // The Location is turned into text before binding; if the converter returns null, the
        // column is bound as SQL NULL.
        _tmp_1 = __converters.locationToJson(value.getLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getPhones() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhones());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebsite());
        }
        if (value.getAddressEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressEn());
        }
        if (value.getAddressUk() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressUk());
        }
        // order is a primitive int, so it has no null case and is always bound as an integer.
        stmt.bindLong(15, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeleted_at());
        }
      }
    };
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // With a null id, the clause id = NULL is never true in SQL, so nothing is deleted.
        return "DELETE FROM `places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: seventeen SET values plus the id in the WHERE clause. OR ABORT
        // fails the statement on a constraint violation instead of replacing rows.
        return "UPDATE OR ABORT `places` SET `id` = ?,`hidden` = ?,`categoryId` = ?,`titleEn` = ?,`titleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`subtitleEn` = ?,`subtitleUk` = ?,`location` = ?,`phones` = ?,`website` = ?,`addressEn` = ?,`addressUk` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // Same 1 or 0 encoding as the insert binder, so both write paths store hidden identically.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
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
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitleUk());
        }
        final String _tmp_1;
        // Same conversion as the insert binder, so an updated row stores location in the same text
        // form that getAll parses.
        _tmp_1 = __converters.locationToJson(value.getLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getPhones() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhones());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebsite());
        }
        if (value.getAddressEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressEn());
        }
        if (value.getAddressUk() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressUk());
        }
        stmt.bindLong(15, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeleted_at());
        }
        // Position 18 repeats the id for the WHERE clause. Position 1 gets the same value, so
        // update cannot change a place's id, and a place with no stored row updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    // Built once here and reused by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM places";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Place place) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Place> places) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any place leaves none of the list
      // written.
      __insertionAdapterOfPlace.insert(places);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Place place) {
    __db.beginTransaction();
    try {
      // Removes the row matching the place's id; a place not in the table removes nothing and is
      // not an error.
      __deletionAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Place place) {
    __db.beginTransaction();
    try {
      // A constraint violation from OR ABORT propagates after endTransaction has rolled the
      // transaction back.
      __updateAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is returned even when the delete throws.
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
  public List<Place> getAll() {
    final String _sql = "SELECT * FROM places";
    // No bound arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name, so they do not depend on the table's column order; a
      // missing column throws before any row is mapped.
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
      // Presized to the row count; an empty table gives an empty list.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        // A stored 1 reads as true and a stored 0 as false; any other nonzero integer also reads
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
        // The stored text is parsed back into a Location by the same converter that wrote it.
        _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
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
        // Every column, including id, goes through the constructor, so unlike categories no setter
        // runs after construction.
        _item = new Place(_tmpId,_tmpHidden,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpLocation,_tmpPhones,_tmpWebsite,_tmpAddressEn,_tmpAddressUk,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen in finally, so they run even if a conversion or constructor
      // call throws mid-loop.
      _cursor.close();
      _statement.release();
    }
  }
}
