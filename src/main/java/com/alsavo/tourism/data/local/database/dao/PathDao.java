/*
 * Declares storage for Path records: single and list insert, update, delete, clearing all, and
 * lookups by id or by category id.
 */
package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.Path;

import java.util.List;

public interface PathDao {
  void insert(Path path);

  void insert(List<? extends Path> paths);

  void delete(Path path);

  void update(Path path);

  void deleteAll();

  List<Path> getAll();

  Path getById(String id);

  List<Path> getAllByCategoryId(String categoryId);
}
