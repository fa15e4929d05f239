package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.LastUpdate;

public interface LastUpdateDao {
  /**
   * The stored sync time of the table, or null before its first sync.
   */
  LastUpdate getLastUpdate(String modelType);

  /**
   * Replaces the stored time of the same modelType.
   */
  void insert(LastUpdate item);
}
