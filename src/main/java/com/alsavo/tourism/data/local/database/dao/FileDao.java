package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.File;

import java.util.List;

public interface FileDao {
  void insert(File item);

  void insert(List<? extends File> items);

  void delete(File item);

  void update(File item);

  void deleteAll();

  List<File> getAll();

  /**
   * One file not marked deleted whose modelId is the given id, or null.
   */
  File getByCategoryId(String modelId);

  List<File> getByPathId(String modelId);

  List<File> getByPlaceId(String modelId);
}
