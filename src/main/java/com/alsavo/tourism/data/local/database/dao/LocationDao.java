package com.alsavo.tourism.data.local.database.dao;

/**
 * The locations table; no queries are declared.
 */
public interface LocationDao {
}
