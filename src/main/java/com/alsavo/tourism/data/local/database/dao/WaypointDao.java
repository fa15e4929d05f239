package com.alsavo.tourism.data.local.database.dao;

import com.alsavo.tourism.data.entities.Waypoint;

import java.util.List;

public interface WaypointDao {
  void insert(Waypoint item);

  /**
   * The task's waypoints in the order they were recorded.
   */
  List<Waypoint> getAllByTaskId(int taskId);

  void deleteAllByTaskId(int taskId);
}
