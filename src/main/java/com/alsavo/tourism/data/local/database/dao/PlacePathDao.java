package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.PathPlace;
import com.alsavo.tourism.data.entities.Place;

import java.util.List;

/**
 * The path_places links between paths and places.
 */
public interface PlacePathDao {
  void insert(List<? extends PathPlace> items);

  /**
   * Each place linked to the path once, ordered by the places' order column.
   */
  List<Place> getPlacesByPathId(String pathId);
}
