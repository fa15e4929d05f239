package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.Task;

import java.util.List;

public interface TaskDao {
  void insert(Task task);

  List<Task> getAll();

  /**
   * The first task saved for the path, or null.
   */
  Task getByPathId(String pathId);
}
