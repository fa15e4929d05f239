/*
 * Defines the app's local SQLite schema of ten tables and gives access to one cached DAO per table
 * group. createOpenHelper wires a RoomOpenHelper delegate that builds the tables on first install,
 * drops them if Room falls back to recreating the database, and checks every table after a
 * migration against the expected layout. The onOpen hook stores the open database and starts the
 * invalidation tracker, which watches the same ten tables so that observed queries re-run after
 * writes. clearAllTables empties every table in one transaction and then compacts the file. The
 * DAO getters each build their implementation lazily, once per database instance, and hand it this
 * database.
 */
package com.alsavo.tourism.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alsavo.tourism.data.local.database.dao.FileDao;
import com.alsavo.tourism.data.local.database.dao.FileDao_Impl;
import com.alsavo.tourism.data.local.database.dao.LastUpdateDao;
import com.alsavo.tourism.data.local.database.dao.LastUpdateDao_Impl;
import com.alsavo.tourism.data.local.database.dao.LocationDao;
import com.alsavo.tourism.data.local.database.dao.LocationDao_Impl;
import com.alsavo.tourism.data.local.database.dao.PathCategoryDao;
import com.alsavo.tourism.data.local.database.dao.PathCategoryDao_Impl;
import com.alsavo.tourism.data.local.database.dao.PathDao;
import com.alsavo.tourism.data.local.database.dao.PathDao_Impl;
import com.alsavo.tourism.data.local.database.dao.PlaceCategoryDao;
import com.alsavo.tourism.data.local.database.dao.PlaceCategoryDao_Impl;
import com.alsavo.tourism.data.local.database.dao.PlaceDao;
import com.alsavo.tourism.data.local.database.dao.PlaceDao_Impl;
import com.alsavo.tourism.data.local.database.dao.PlacePathDao;
import com.alsavo.tourism.data.local.database.dao.PlacePathDao_Impl;
import com.alsavo.tourism.data.local.database.dao.TaskDao;
import com.alsavo.tourism.data.local.database.dao.TaskDao_Impl;
import com.alsavo.tourism.data.local.database.dao.WaypointDao;
import com.alsavo.tourism.data.local.database.dao.WaypointDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind the abstract DataBase type. The ten table names, including the trailing
 * underscore in waypoints_, must be spelled the same in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, or one of those steps will act
 * on a table the others don't know.
 */
@SuppressWarnings("unchecked")
public final class DataBase_Impl extends DataBase {
  /**
   * Lazily created DAO cache. It is volatile so the unlocked null check in placeCategoryDao sees a
   * fully built instance that another thread published inside the synchronized block. The same
   * holds for each DAO field below.
   */
  private volatile PlaceCategoryDao _placeCategoryDao;

  private volatile PathCategoryDao _pathCategoryDao;

  private volatile FileDao _fileDao;

  private volatile PathDao _pathDao;

  private volatile PlaceDao _placeDao;

  private volatile PlacePathDao _placePathDao;

  private volatile TaskDao _taskDao;

  private volatile WaypointDao _waypointDao;

  private volatile LastUpdateDao _lastUpdateDao;

  private volatile LocationDao _locationDao;

  /**
   * Builds the helper that opens the database file. RoomOpenHelper runs the delegate below: it
   * creates the tables on a fresh file and validates them after an upgrade. It also compares the
   * identity hash stored in room_master_table with the first hash string passed here, so a schema
   * change that leaves either hash stale will fail when the file is opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the Delegate constructor is the schema version. Raising it makes Room
    // look for a migration path from the version on disk, and validateMigration then checks the
    // result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(66) {
      // Runs on a new database file and, after dropAllTables, when Room recreates the schema.
      // Every statement uses IF NOT EXISTS, so a table that is already present is left untouched
      // and no error is raised.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // place_categories and path_categories share the same column layout. Only id, color, order
        // and updatedAt are NOT NULL, and the expected maps in validateMigration mark those same
        // four as required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_categories` (`url` TEXT, `id` TEXT NOT NULL, `titleEn` TEXT, `titleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `color` TEXT NOT NULL, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `path_categories` (`url` TEXT, `id` TEXT NOT NULL, `titleEn` TEXT, `titleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `color` TEXT NOT NULL, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        // files rows point to their owner through the modelType and modelId pair. The schema
        // declares no foreign key, so nothing in the database stops a row from naming an owner
        // that does not exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `modelType` TEXT NOT NULL, `modelId` TEXT NOT NULL, `url` TEXT NOT NULL, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        // paths requires categoryId, lat and lng. In places, categoryId may be null, so the two
        // tables do not treat a missing category the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paths` (`download` INTEGER NOT NULL, `id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `titleEn` TEXT, `titleUk` TEXT, `subtitleEn` TEXT, `subtitleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `length` INTEGER NOT NULL, `order` INTEGER NOT NULL, `path` TEXT, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `categoryId` TEXT, `titleEn` TEXT, `titleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `subtitleEn` TEXT, `subtitleUk` TEXT, `location` TEXT NOT NULL, `phones` TEXT, `website` TEXT, `addressEn` TEXT, `addressUk` TEXT, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        // path_places links paths and places through a surrogate AUTOINCREMENT id. The schema sets
        // no unique constraint on (pathId, placeId), so the same pair can be stored more than
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `path_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pathId` TEXT NOT NULL, `placeId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pathId` TEXT, `titleEn` TEXT, `titleUk` TEXT, `isTracking` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL)");
        // waypoints_ stores createdAt as an INTEGER. Every other table that has a timestamp stores
        // updatedAt as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `waypoints_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `taskId` INTEGER, `createdAt` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `pathId` TEXT)");
        // last_updates is keyed by modelType, so it holds at most one row per model type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_updates` (`modelType` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`modelType`))");
        // Room's bookkeeping table. It is not in dropAllTables, the invalidation tracker or
        // clearAllTables, so the stored hash survives those operations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id together with INSERT OR REPLACE keeps exactly one hash row. The string
        // must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"505f0590d28b389f77253b7eb0da980d\")");
      }

      // Used when Room recreates the database instead of migrating it; createAllTables follows.
      // Dropping a table also discards its rows and the AUTOINCREMENT counters kept for it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `place_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `path_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `paths`");
        _db.execSQL("DROP TABLE IF EXISTS `places`");
        _db.execSQL("DROP TABLE IF EXISTS `path_places`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `waypoints_`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `last_updates`");
      }

      // Forwards first-time creation to each callback registered on the database builder, in
      // registration order. The callback list is null when none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set before the tracker is initialised and before the callbacks run, so both
      // of them can already use the open database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after Room applies migrations. For each table it builds the expected columns, foreign
      // keys and indices, reads the real layout from the file, and throws IllegalStateException on
      // any difference. Editing a CREATE statement above without the matching map here, or the
      // other way round, makes every upgrade fail.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The number given to the map is only its initial capacity. It equals the column count but
        // is not checked against it.
        final HashMap<String, TableInfo.Column> _columnsPlaceCategories = new HashMap<String, TableInfo.Column>(10);
        _columnsPlaceCategories.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        // The last Column argument is the column's position in the primary key. The value 1 marks
        // id as the first and only key column, and 0 marks a column that is not part of the key.
        // The third argument is the NOT NULL flag: true here matches `id` TEXT NOT NULL.
        _columnsPlaceCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlaceCategories.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPlaceCategories.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPlaceCategories.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPlaceCategories.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPlaceCategories.put("color", new TableInfo.Column("color", "TEXT", true, 0));
        _columnsPlaceCategories.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPlaceCategories.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPlaceCategories.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        // The empty sets state that the table must have no foreign keys and no indices. An index
        // added by a migration alone would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceCategories = new TableInfo("place_categories", _columnsPlaceCategories, _foreignKeysPlaceCategories, _indicesPlaceCategories);
        // Reads the columns, keys and indices of the table as it exists in the opened file.
        final TableInfo _existingPlaceCategories = TableInfo.read(_db, "place_categories");
        // The message puts the expected layout next to the one found, which shows exactly which
        // column differs.
        if (! _infoPlaceCategories.equals(_existingPlaceCategories)) {
          throw new IllegalStateException("Migration didn't properly handle place_categories(com.alsavo.tourism.data.entities.PlaceCategory).\n"
                  + " Expected:\n" + _infoPlaceCategories + "\n"
                  + " Found:\n" + _existingPlaceCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsPathCategories = new HashMap<String, TableInfo.Column>(10);
        _columnsPathCategories.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsPathCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPathCategories.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPathCategories.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPathCategories.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPathCategories.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPathCategories.put("color", new TableInfo.Column("color", "TEXT", true, 0));
        _columnsPathCategories.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPathCategories.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPathCategories.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathCategories = new TableInfo("path_categories", _columnsPathCategories, _foreignKeysPathCategories, _indicesPathCategories);
        final TableInfo _existingPathCategories = TableInfo.read(_db, "path_categories");
        if (! _infoPathCategories.equals(_existingPathCategories)) {
          throw new IllegalStateException("Migration didn't properly handle path_categories(com.alsavo.tourism.data.entities.PathCategory).\n"
                  + " Expected:\n" + _infoPathCategories + "\n"
                  + " Found:\n" + _existingPathCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(8);
        _columnsFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFiles.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsFiles.put("modelType", new TableInfo.Column("modelType", "TEXT", true, 0));
        _columnsFiles.put("modelId", new TableInfo.Column("modelId", "TEXT", true, 0));
        _columnsFiles.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsFiles.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsFiles.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsFiles.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          throw new IllegalStateException("Migration didn't properly handle files(com.alsavo.tourism.data.entities.File).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // The sixteen paths columns must match the CREATE statement, including download and length
        // as NOT NULL INTEGER and lat and lng as NOT NULL REAL.
        final HashMap<String, TableInfo.Column> _columnsPaths = new HashMap<String, TableInfo.Column>(16);
        _columnsPaths.put("download", new TableInfo.Column("download", "INTEGER", true, 0));
        _columnsPaths.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPaths.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0));
        _columnsPaths.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPaths.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPaths.put("subtitleEn", new TableInfo.Column("subtitleEn", "TEXT", false, 0));
        _columnsPaths.put("subtitleUk", new TableInfo.Column("subtitleUk", "TEXT", false, 0));
        _columnsPaths.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPaths.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPaths.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsPaths.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPaths.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsPaths.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPaths.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsPaths.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsPaths.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaths = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaths = new TableInfo("paths", _columnsPaths, _foreignKeysPaths, _indicesPaths);
        final TableInfo _existingPaths = TableInfo.read(_db, "paths");
        if (! _infoPaths.equals(_existingPaths)) {
          throw new IllegalStateException("Migration didn't properly handle paths(com.alsavo.tourism.data.entities.Path).\n"
                  + " Expected:\n" + _infoPaths + "\n"
                  + " Found:\n" + _existingPaths);
        }
        // In places, location is the only required column besides id, hidden, order and updatedAt.
        // All the localized text fields and contact fields are nullable.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(17);
        _columnsPlaces.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlaces.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsPlaces.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsPlaces.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPlaces.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPlaces.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPlaces.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPlaces.put("subtitleEn", new TableInfo.Column("subtitleEn", "TEXT", false, 0));
        _columnsPlaces.put("subtitleUk", new TableInfo.Column("subtitleUk", "TEXT", false, 0));
        _columnsPlaces.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsPlaces.put("phones", new TableInfo.Column("phones", "TEXT", false, 0));
        _columnsPlaces.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsPlaces.put("addressEn", new TableInfo.Column("addressEn", "TEXT", false, 0));
        _columnsPlaces.put("addressUk", new TableInfo.Column("addressUk", "TEXT", false, 0));
        _columnsPlaces.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPlaces.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPlaces.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final TableInfo _existingPlaces = TableInfo.read(_db, "places");
        if (! _infoPlaces.equals(_existingPlaces)) {
          throw new IllegalStateException("Migration didn't properly handle places(com.alsavo.tourism.data.entities.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        // For an INTEGER PRIMARY KEY AUTOINCREMENT column, Room expects INTEGER, not-null and key
        // position 1, which is what is given for id.
        final HashMap<String, TableInfo.Column> _columnsPathPlaces = new HashMap<String, TableInfo.Column>(3);
        _columnsPathPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPathPlaces.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 0));
        _columnsPathPlaces.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathPlaces = new TableInfo("path_places", _columnsPathPlaces, _foreignKeysPathPlaces, _indicesPathPlaces);
        final TableInfo _existingPathPlaces = TableInfo.read(_db, "path_places");
        if (! _infoPathPlaces.equals(_existingPathPlaces)) {
          throw new IllegalStateException("Migration didn't properly handle path_places(com.alsavo.tourism.data.entities.PathPlace).\n"
                  + " Expected:\n" + _infoPathPlaces + "\n"
                  + " Found:\n" + _existingPathPlaces);
        }
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(6);
        _columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTasks.put("pathId", new TableInfo.Column("pathId", "TEXT", false, 0));
        _columnsTasks.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsTasks.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsTasks.put("isTracking", new TableInfo.Column("isTracking", "INTEGER", true, 0));
        _columnsTasks.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          throw new IllegalStateException("Migration didn't properly handle tasks(com.alsavo.tourism.data.entities.Task).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // In waypoints_, taskId is nullable and createdAt is required, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsWaypointsA = new HashMap<String, TableInfo.Column>(5);
        _columnsWaypointsA.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWaypointsA.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsWaypointsA.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsWaypointsA.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0));
        _columnsWaypointsA.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaypointsA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaypointsA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaypointsA = new TableInfo("waypoints_", _columnsWaypointsA, _foreignKeysWaypointsA, _indicesWaypointsA);
        final TableInfo _existingWaypointsA = TableInfo.read(_db, "waypoints_");
        if (! _infoWaypointsA.equals(_existingWaypointsA)) {
          throw new IllegalStateException("Migration didn't properly handle waypoints_(com.alsavo.tourism.data.entities.Waypoint).\n"
                  + " Expected:\n" + _infoWaypointsA + "\n"
                  + " Found:\n" + _existingWaypointsA);
        }
        // In locations, pathId is nullable, so a row can exist without a path.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(4);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsLocations.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsLocations.put("pathId", new TableInfo.Column("pathId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          throw new IllegalStateException("Migration didn't properly handle locations(com.alsavo.tourism.data.entities.Location).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // In last_updates, modelType is the primary key at position 1, and updatedAt is required.
        final HashMap<String, TableInfo.Column> _columnsLastUpdates = new HashMap<String, TableInfo.Column>(2);
        _columnsLastUpdates.put("modelType", new TableInfo.Column("modelType", "TEXT", true, 1));
        _columnsLastUpdates.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUpdates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUpdates = new TableInfo("last_updates", _columnsLastUpdates, _foreignKeysLastUpdates, _indicesLastUpdates);
        final TableInfo _existingLastUpdates = TableInfo.read(_db, "last_updates");
        if (! _infoLastUpdates.equals(_existingLastUpdates)) {
          throw new IllegalStateException("Migration didn't properly handle last_updates(com.alsavo.tourism.data.entities.LastUpdate).\n"
                  + " Expected:\n" + _infoLastUpdates + "\n"
                  + " Found:\n" + _existingLastUpdates);
        }
      }
    }, "505f0590d28b389f77253b7eb0da980d", "44eedd8bb2213bd94a05f41356c54f1b");
    // Names the file after the builder's configured name and attaches the delegate callback. When
    // the builder's name is null, the helper gets a null name as well.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder decides how the file is actually opened. The helper is returned
    // as is.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers. A table left out here would not trigger
   * refreshes of queries that read from it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "place_categories", "path_categories", "files", "paths", "places", "path_places", "tasks", "waypoints_", "locations", "last_updates");
  }

  /**
   * Deletes all rows from every table but keeps the schema and the room_master_table hash row.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes commit together or not at all. No table declares a foreign key, so the
      // order of the deletes has no effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `place_categories`");
      _db.execSQL("DELETE FROM `path_categories`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `paths`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `path_places`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `waypoints_`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `last_updates`");
      // Marks the transaction for commit. If any delete throws, this step is skipped and
      // endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup below runs even after a failed delete, because it sits in the finally block.
      super.endTransaction();
      // Copies pending write-ahead log pages into the main file so the VACUUM that follows works
      // on the current data. The query's cursor is closed at once because its result is not
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called while an outer
      // transaction is open, the nested endTransaction leaves that transaction open, so the
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy initialisation. The fast path reads the volatile field without a lock.
   * Only a thread that finds null enters the lock and checks again, so at most one
   * PlaceCategoryDao_Impl is built for this database.
   */
  @Override
  public PlaceCategoryDao placeCategoryDao() {
    if (_placeCategoryDao != null) {
      return _placeCategoryDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if(_placeCategoryDao == null) {
          _placeCategoryDao = new PlaceCategoryDao_Impl(this);
        }
        return _placeCategoryDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the path category DAO.
   */
  @Override
  public PathCategoryDao pathCategoryDao() {
    if (_pathCategoryDao != null) {
      return _pathCategoryDao;
    } else {
      synchronized(this) {
        if(_pathCategoryDao == null) {
          _pathCategoryDao = new PathCategoryDao_Impl(this);
        }
        return _pathCategoryDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the files DAO.
   */
  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the paths DAO.
   */
  @Override
  public PathDao pathDao() {
    if (_pathDao != null) {
      return _pathDao;
    } else {
      synchronized(this) {
        if(_pathDao == null) {
          _pathDao = new PathDao_Impl(this);
        }
        return _pathDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the places DAO.
   */
  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  /**
   * The method name pathPlaceDao, the PlacePathDao type and the _placePathDao field order the two
   * words differently, but all three refer to the same single cached instance.
   */
  @Override
  public PlacePathDao pathPlaceDao() {
    if (_placePathDao != null) {
      return _placePathDao;
    } else {
      synchronized(this) {
        if(_placePathDao == null) {
          _placePathDao = new PlacePathDao_Impl(this);
        }
        return _placePathDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the tasks DAO.
   */
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the waypoints DAO.
   */
  @Override
  public WaypointDao waypointDao() {
    if (_waypointDao != null) {
      return _waypointDao;
    } else {
      synchronized(this) {
        if(_waypointDao == null) {
          _waypointDao = new WaypointDao_Impl(this);
        }
        return _waypointDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the last_updates DAO.
   */
  @Override
  public LastUpdateDao lastUpdateDao() {
    if (_lastUpdateDao != null) {
      return _lastUpdateDao;
    } else {
      synchronized(this) {
        if(_lastUpdateDao == null) {
          _lastUpdateDao = new LastUpdateDao_Impl(this);
        }
        return _lastUpdateDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the locations DAO. Each DAO receives this database, so
   * all of them share one open helper and one invalidation tracker.
   */
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }
}
