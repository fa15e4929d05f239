/*
 * Declares storage for Place records: single and list insert, update, delete, clearing all, and
 * listing all.
 */
package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.Place;

import java.util.List;

public interface PlaceDao {
  void insert(Place place);

  void insert(List<? extends Place> places);

  void delete(Place place);

  void update(Place place);

  void deleteAll();

  List<Place> getAll();
}
