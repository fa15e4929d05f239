/*
 * Declares storage for place categories: single and list insert, update, delete, deleting all,
 * listing all, and fetching one category by id.
 */
package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.PlaceCategory;

import java.util.List;

public interface PlaceCategoryDao {
  void insert(PlaceCategory category);

  void insert(List<? extends PlaceCategory> categories);

  void delete(PlaceCategory category);

  void update(PlaceCategory category);

  void deleteAll();

  List<PlaceCategory> getAll();

  PlaceCategory getCategory(String id);
}
