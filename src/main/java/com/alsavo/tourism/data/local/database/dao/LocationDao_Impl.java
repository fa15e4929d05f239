package com.alsavo.tourism.data.local.database.dao;

import androidx.room.RoomDatabase;

/**
 * Room DAO for the locations table. LocationDao declares no methods, so only the database is kept.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
