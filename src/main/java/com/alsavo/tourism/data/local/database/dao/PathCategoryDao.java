/*
 * Declares single and list inserts and a full read for path categories.
 */
package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.PathCategory;

import java.util.List;

public interface PathCategoryDao {
  void insert(PathCategory category);

  void insert(List<? extends PathCategory> categories);

  List<PathCategory> getAll();
}
