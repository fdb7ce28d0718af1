/*
 * Opens and manages a local SQLite database of eleven tables through Room: nine event tables that
 * share one block of publisher, device, privacy, sdk, session and user columns, plus the AdCap and
 * UrlGetRequest tables. createOpenHelper wires a RoomOpenHelper delegate that builds the schema on
 * a fresh file, drops it for a destructive migration, checks each table's real layout against an
 * expected description, and passes lifecycle events on to any registered callbacks. The
 * invalidation tracker is given the same eleven table names so observers hear of changes, and
 * clearAllTables empties every table in one transaction before compacting the file. Each DAO
 * getter builds its DAO once, on first call, handing it this database, and returns that same
 * instance from then on.
 */
package mobi.renreria.sdk.internal.common.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of RenreriaDb. It creates, validates and clears the eleven tables and hands
 * out one DAO instance per type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RenreriaDb_Impl extends RenreriaDb {
  // Starts null and is set at most once, by sessionStartDao(). volatile lets that getter's
  // unlocked null check see a DAO that another thread finished building inside the synchronized
  // block; without it a reader could see a stale null and fall through to the lock.
  private volatile SessionStartEventDao _sessionStartEventDao;

  // Cached result of sessionDao(); null until the first call, then fixed for the life of this
  // database object.
  private volatile SessionEventDao _sessionEventDao;

  // Cached result of adCapDao(); null until the first call, then reused by every later call.
  private volatile AdCapDao _adCapDao;

  // Cached result of adRequestEventDao(); written only inside the synchronized block of that
  // getter.
  private volatile AdRequestEventDao _adRequestEventDao;

  // Cached result of adResponseEventDao(); written only inside the synchronized block of that
  // getter.
  private volatile AdResponseEventDao _adResponseEventDao;

  // Cached result of clickEventDao(); null until the first call, then reused.
  private volatile ClickEventDao _clickEventDao;

  // Cached result of impressionEventDao(); null until the first call, then reused.
  private volatile ImpressionEventDao _impressionEventDao;

  // Cached result of networkRequestEventDao(); written only inside the synchronized block of that
  // getter.
  private volatile NetworkRequestEventDao _networkRequestEventDao;

  // Cached result of networkResponseEventDao(); written only inside the synchronized block of that
  // getter.
  private volatile NetworkResponseEventDao _networkResponseEventDao;

  // Cached result of urlGetRequestDao(); null until the first call, then reused.
  private volatile UrlGetRequestDao _urlGetRequestDao;

  // Cached result of videoCompletionEventDao(); null until the first call, then reused.
  private volatile VideoCompletionEventDao _videoCompletionEventDao;

  // Builds the SupportSQLiteOpenHelper Room uses for every connection. The anonymous delegate
  // below holds all schema knowledge for this database, and RoomOpenHelper decides when each of
  // its methods runs: createAllTables for a new file, dropAllTables for a destructive migration,
  // onValidateSchema to confirm the layout, and onOpen once a connection is ready.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. The first string after the delegate is the
    // identity hash that createAllTables writes into room_master_table; RoomOpenHelper compares
    // the stored value with it on later opens, so the two copies must stay identical or opening an
    // existing file is refused.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a brand-new database file. Every statement uses CREATE TABLE IF NOT EXISTS, so
      // running it against a file that already holds some of these tables leaves those tables and
      // their rows untouched instead of failing.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // First of nine event tables that repeat the shared publisher, device, privacy, sdk,
        // session and user columns. id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it
        // when an insert leaves it unset and does not hand out an id lower than one already used
        // in this table, even after deletes. placement_adUnitId and the three placement_network_
        // columns are the only nullable ones here, so a row can carry a placement_id with no
        // network data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdRequestEvent` (`country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Same 26 columns as AdRequestEvent plus latencyMillis in front, giving 27; latencyMillis
        // is NOT NULL, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdResponseEvent` (`latencyMillis` INTEGER NOT NULL, `country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Column set is identical to AdRequestEvent, 26 columns with the same nullable
        // placement_network_ group; rows are kept apart only by being in a separate table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkRequestEvent` (`country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Widest event table at 28 columns: the shared 26 plus latencyMillis and
        // priceMicroDollars, both NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkResponseEvent` (`latencyMillis` INTEGER NOT NULL, `priceMicroDollars` INTEGER NOT NULL, `country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Shared 26 columns plus priceMicroDollars, giving 27, with the same AUTOINCREMENT id and
        // the same four nullable placement columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImpressionEvent` (`priceMicroDollars` INTEGER NOT NULL, `country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Column list matches ImpressionEvent exactly, 27 columns including priceMicroDollars; the
        // two tables only differ by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCompletionEvent` (`priceMicroDollars` INTEGER NOT NULL, `country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Same 26 columns as AdRequestEvent with no extra fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClickEvent` (`country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `placement_id` INTEGER NOT NULL, `placement_adUnitId` TEXT, `placement_network_serializedName` TEXT, `placement_network_isBidNetwork` INTEGER, `placement_network_version` TEXT, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // Differs from the other event tables: id is TEXT and is the table's primary key with no
        // AUTOINCREMENT, so SQLite does not generate it and each row must arrive with its own id,
        // while a second row with an id already stored clashes with the key. There are no
        // placement columns; sessionDurationSeconds, totalImpressions, totalCpmMicroDollars and
        // isClosed are added instead, for 25 columns in all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionEvent` (`id` TEXT NOT NULL, `sessionDurationSeconds` INTEGER NOT NULL, `totalImpressions` INTEGER NOT NULL, `totalCpmMicroDollars` INTEGER NOT NULL, `country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `isClosed` INTEGER NOT NULL, `publisher_id` TEXT NOT NULL, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keeps the AUTOINCREMENT integer id of the request-style tables but drops every placement
        // column, leaving 21 columns, all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionStartEvent` (`country` TEXT NOT NULL, `createdUtc` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `device_os` TEXT NOT NULL, `device_osVersion` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_vendor` TEXT NOT NULL, `privacy_lat` INTEGER NOT NULL, `privacy_gdpr` INTEGER NOT NULL, `privacy_ccpa` INTEGER NOT NULL, `privacy_coppa` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `sdk_abId` TEXT NOT NULL, `session_id` TEXT NOT NULL, `session_startedUtcMillis` INTEGER NOT NULL, `user_registeredUtcMillis` INTEGER NOT NULL, `user_mainUserId` TEXT NOT NULL, `user_ifa` TEXT NOT NULL, `user_publisherUserId` TEXT NOT NULL, `user_renreriaUserId` TEXT NOT NULL)");
        // One row per placementId, since it is the primary key. An INSERT that names only
        // placementId gets dayAdsShown and hourAdsShown of 0 and NULL for both start columns; the
        // defaults do not apply when an insert supplies explicit values. These DEFAULT clauses
        // must match the default strings expected in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdCap` (`placementId` INTEGER NOT NULL, `dayAdsShown` INTEGER NOT NULL DEFAULT 0, `dayStartUtcMillis` INTEGER DEFAULT NULL, `hourAdsShown` INTEGER NOT NULL DEFAULT 0, `hourStartUtcMillis` INTEGER DEFAULT NULL, PRIMARY KEY(`placementId`))");
        // Two columns only: a NOT NULL url and an AUTOINCREMENT id, so rows get increasing ids in
        // insertion order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UrlGetRequest` (`url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Bookkeeping table Room reads to check the schema identity; it is created alongside the
        // data tables but is not listed in the invalidation tracker or cleared by clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps this table at a single row: running
        // createAllTables again overwrites the stored hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4d6c545cbc88ac28a55783360de1f9c')");
      }

      // Used by a destructive migration: removes all eleven data tables, after which Room rebuilds
      // them through createAllTables. room_master_table is not dropped here; the later INSERT OR
      // REPLACE overwrites its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drop order is free to change because no table declares a foreign key, as the empty
        // foreign-key sets in onValidateSchema confirm; IF EXISTS keeps a partly built file from
        // failing the drop.
        db.execSQL("DROP TABLE IF EXISTS `AdRequestEvent`");
        db.execSQL("DROP TABLE IF EXISTS `AdResponseEvent`");
        db.execSQL("DROP TABLE IF EXISTS `NetworkRequestEvent`");
        db.execSQL("DROP TABLE IF EXISTS `NetworkResponseEvent`");
        db.execSQL("DROP TABLE IF EXISTS `ImpressionEvent`");
        db.execSQL("DROP TABLE IF EXISTS `VideoCompletionEvent`");
        db.execSQL("DROP TABLE IF EXISTS `ClickEvent`");
        db.execSQL("DROP TABLE IF EXISTS `SessionEvent`");
        db.execSQL("DROP TABLE IF EXISTS `SessionStartEvent`");
        db.execSQL("DROP TABLE IF EXISTS `AdCap`");
        db.execSQL("DROP TABLE IF EXISTS `UrlGetRequest`");
        // mCallbacks is null when no callback was registered, so the null check guards the loop.
        // Each callback hears onDestructiveMigration after the tables are already gone, in
        // registration order, using a size read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables exist on a new file; the only work is handing the fresh database to
      // each registered callback in list order, skipped when the list is null.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time a connection finishes opening. The order matters: the connection is stored
      // and invalidation tracking is set up before callbacks run, so a callback that queries
      // through this database already has a connection and its writes are tracked.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in RoomDatabase's field so later work through this object
        // reaches this database.
        mDatabase = db;
        // Starts change tracking on this connection for the table names given in
        // createInvalidationTracker; skipping it would leave observers of those tables without
        // change notices.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations are applied and removes any FTS content sync triggers Room may have
      // created, so migration statements do not fire them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds an expected description of each table and compares it with what is actually in db,
      // table by table in the same order as createAllTables. The first mismatch returns a false
      // result carrying both descriptions, so later tables in the list are not checked in that
      // call; success requires all eleven to match. The expected column maps here and the CREATE
      // statements above describe the same schema twice, so changing one without the other makes
      // this check fail on the next validation.
      @Override
      protected @NonNull RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Initial capacity 26 equals the number of columns added next. Each Column takes the name,
        // declared type, not-null flag, position in the primary key (0 when not part of it),
        // default value text and a marker saying the description comes from the entity.
        final HashMap<String, TableInfo.Column> _columnsAdRequestEvent = new HashMap<String, TableInfo.Column>(26);
        _columnsAdRequestEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks id as the first and only primary key column, matching the PRIMARY
        // KEY on id in the CREATE statement.
        _columnsAdRequestEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A false not-null flag matches the nullable placement_adUnitId in the CREATE statement;
        // flipping either side alone makes the comparison fail.
        _columnsAdRequestEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRequestEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdRequestEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdRequestEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdRequestEvent = new TableInfo("AdRequestEvent", _columnsAdRequestEvent, _foreignKeysAdRequestEvent, _indicesAdRequestEvent);
        // Reads the table's actual columns, keys and indices from db so they can be compared with
        // the expected description built above.
        final TableInfo _existingAdRequestEvent = TableInfo.read(db, "AdRequestEvent");
        // Columns are held in a map keyed by name, so the order in which they are put above does
        // not need to match the order in the CREATE statement; only names and attributes count.
        if (!_infoAdRequestEvent.equals(_existingAdRequestEvent)) {
          // The failure text names the table and its entity class, then prints the expected and
          // the found descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "AdRequestEvent(mobi.renreria.sdk.internal.common.db.AdRequestEvent).\n"
                  + " Expected:\n" + _infoAdRequestEvent + "\n"
                  + " Found:\n" + _existingAdRequestEvent);
        }
        // Capacity 27: the 26 shared columns plus latencyMillis, checked against the
        // AdResponseEvent CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAdResponseEvent = new HashMap<String, TableInfo.Column>(27);
        _columnsAdResponseEvent.put("latencyMillis", new TableInfo.Column("latencyMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdResponseEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdResponseEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdResponseEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdResponseEvent = new TableInfo("AdResponseEvent", _columnsAdResponseEvent, _foreignKeysAdResponseEvent, _indicesAdResponseEvent);
        final TableInfo _existingAdResponseEvent = TableInfo.read(db, "AdResponseEvent");
        if (!_infoAdResponseEvent.equals(_existingAdResponseEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "AdResponseEvent(mobi.renreria.sdk.internal.common.db.AdResponseEvent).\n"
                  + " Expected:\n" + _infoAdResponseEvent + "\n"
                  + " Found:\n" + _existingAdResponseEvent);
        }
        // Capacity 26: the NetworkRequestEvent columns are the same set as AdRequestEvent, with id
        // again at key position 1.
        final HashMap<String, TableInfo.Column> _columnsNetworkRequestEvent = new HashMap<String, TableInfo.Column>(26);
        _columnsNetworkRequestEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkRequestEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkRequestEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkRequestEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkRequestEvent = new TableInfo("NetworkRequestEvent", _columnsNetworkRequestEvent, _foreignKeysNetworkRequestEvent, _indicesNetworkRequestEvent);
        final TableInfo _existingNetworkRequestEvent = TableInfo.read(db, "NetworkRequestEvent");
        if (!_infoNetworkRequestEvent.equals(_existingNetworkRequestEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkRequestEvent(mobi.renreria.sdk.internal.common.db.NetworkRequestEvent).\n"
                  + " Expected:\n" + _infoNetworkRequestEvent + "\n"
                  + " Found:\n" + _existingNetworkRequestEvent);
        }
        // Capacity 28: shared columns plus latencyMillis and priceMicroDollars, the largest map in
        // this method.
        final HashMap<String, TableInfo.Column> _columnsNetworkResponseEvent = new HashMap<String, TableInfo.Column>(28);
        _columnsNetworkResponseEvent.put("latencyMillis", new TableInfo.Column("latencyMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("priceMicroDollars", new TableInfo.Column("priceMicroDollars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkResponseEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkResponseEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkResponseEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkResponseEvent = new TableInfo("NetworkResponseEvent", _columnsNetworkResponseEvent, _foreignKeysNetworkResponseEvent, _indicesNetworkResponseEvent);
        final TableInfo _existingNetworkResponseEvent = TableInfo.read(db, "NetworkResponseEvent");
        if (!_infoNetworkResponseEvent.equals(_existingNetworkResponseEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkResponseEvent(mobi.renreria.sdk.internal.common.db.NetworkResponseEvent).\n"
                  + " Expected:\n" + _infoNetworkResponseEvent + "\n"
                  + " Found:\n" + _existingNetworkResponseEvent);
        }
        // Capacity 27: shared columns plus priceMicroDollars, checked against the ImpressionEvent
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsImpressionEvent = new HashMap<String, TableInfo.Column>(27);
        _columnsImpressionEvent.put("priceMicroDollars", new TableInfo.Column("priceMicroDollars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImpressionEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImpressionEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImpressionEvent = new TableInfo("ImpressionEvent", _columnsImpressionEvent, _foreignKeysImpressionEvent, _indicesImpressionEvent);
        final TableInfo _existingImpressionEvent = TableInfo.read(db, "ImpressionEvent");
        if (!_infoImpressionEvent.equals(_existingImpressionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "ImpressionEvent(mobi.renreria.sdk.internal.common.db.ImpressionEvent).\n"
                  + " Expected:\n" + _infoImpressionEvent + "\n"
                  + " Found:\n" + _existingImpressionEvent);
        }
        // Capacity 27: the same column set as ImpressionEvent, checked against
        // VideoCompletionEvent.
        final HashMap<String, TableInfo.Column> _columnsVideoCompletionEvent = new HashMap<String, TableInfo.Column>(27);
        _columnsVideoCompletionEvent.put("priceMicroDollars", new TableInfo.Column("priceMicroDollars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCompletionEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCompletionEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCompletionEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCompletionEvent = new TableInfo("VideoCompletionEvent", _columnsVideoCompletionEvent, _foreignKeysVideoCompletionEvent, _indicesVideoCompletionEvent);
        final TableInfo _existingVideoCompletionEvent = TableInfo.read(db, "VideoCompletionEvent");
        if (!_infoVideoCompletionEvent.equals(_existingVideoCompletionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoCompletionEvent(mobi.renreria.sdk.internal.common.db.VideoCompletionEvent).\n"
                  + " Expected:\n" + _infoVideoCompletionEvent + "\n"
                  + " Found:\n" + _existingVideoCompletionEvent);
        }
        // Capacity 26: ClickEvent is checked against the same column set as AdRequestEvent.
        final HashMap<String, TableInfo.Column> _columnsClickEvent = new HashMap<String, TableInfo.Column>(26);
        _columnsClickEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("placement_id", new TableInfo.Column("placement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("placement_adUnitId", new TableInfo.Column("placement_adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("placement_network_serializedName", new TableInfo.Column("placement_network_serializedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("placement_network_isBidNetwork", new TableInfo.Column("placement_network_isBidNetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("placement_network_version", new TableInfo.Column("placement_network_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClickEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClickEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClickEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClickEvent = new TableInfo("ClickEvent", _columnsClickEvent, _foreignKeysClickEvent, _indicesClickEvent);
        final TableInfo _existingClickEvent = TableInfo.read(db, "ClickEvent");
        if (!_infoClickEvent.equals(_existingClickEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "ClickEvent(mobi.renreria.sdk.internal.common.db.ClickEvent).\n"
                  + " Expected:\n" + _infoClickEvent + "\n"
                  + " Found:\n" + _existingClickEvent);
        }
        // Capacity 25: SessionEvent has no placement columns but adds the duration, totals and
        // isClosed columns.
        final HashMap<String, TableInfo.Column> _columnsSessionEvent = new HashMap<String, TableInfo.Column>(25);
        // Declared TEXT with key position 1, unlike the integer ids of the other event tables; the
        // check fails if the real table stores this key with a different type.
        _columnsSessionEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("sessionDurationSeconds", new TableInfo.Column("sessionDurationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("totalImpressions", new TableInfo.Column("totalImpressions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("totalCpmMicroDollars", new TableInfo.Column("totalCpmMicroDollars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("isClosed", new TableInfo.Column("isClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionEvent = new TableInfo("SessionEvent", _columnsSessionEvent, _foreignKeysSessionEvent, _indicesSessionEvent);
        final TableInfo _existingSessionEvent = TableInfo.read(db, "SessionEvent");
        if (!_infoSessionEvent.equals(_existingSessionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionEvent(mobi.renreria.sdk.internal.common.db.SessionEvent).\n"
                  + " Expected:\n" + _infoSessionEvent + "\n"
                  + " Found:\n" + _existingSessionEvent);
        }
        // Capacity 21: SessionStartEvent has the shared columns without any placement columns.
        final HashMap<String, TableInfo.Column> _columnsSessionStartEvent = new HashMap<String, TableInfo.Column>(21);
        _columnsSessionStartEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("createdUtc", new TableInfo.Column("createdUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("device_os", new TableInfo.Column("device_os", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("device_osVersion", new TableInfo.Column("device_osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("device_vendor", new TableInfo.Column("device_vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("privacy_lat", new TableInfo.Column("privacy_lat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("privacy_gdpr", new TableInfo.Column("privacy_gdpr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("privacy_ccpa", new TableInfo.Column("privacy_ccpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("privacy_coppa", new TableInfo.Column("privacy_coppa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("sdk_abId", new TableInfo.Column("sdk_abId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("session_startedUtcMillis", new TableInfo.Column("session_startedUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("user_registeredUtcMillis", new TableInfo.Column("user_registeredUtcMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("user_mainUserId", new TableInfo.Column("user_mainUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("user_ifa", new TableInfo.Column("user_ifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("user_publisherUserId", new TableInfo.Column("user_publisherUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStartEvent.put("user_renreriaUserId", new TableInfo.Column("user_renreriaUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionStartEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionStartEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionStartEvent = new TableInfo("SessionStartEvent", _columnsSessionStartEvent, _foreignKeysSessionStartEvent, _indicesSessionStartEvent);
        final TableInfo _existingSessionStartEvent = TableInfo.read(db, "SessionStartEvent");
        if (!_infoSessionStartEvent.equals(_existingSessionStartEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionStartEvent(mobi.renreria.sdk.internal.common.db.SessionStartEvent).\n"
                  + " Expected:\n" + _infoSessionStartEvent + "\n"
                  + " Found:\n" + _existingSessionStartEvent);
        }
        // Capacity 5: placementId as the sole key plus two counters and two nullable start
        // columns.
        final HashMap<String, TableInfo.Column> _columnsAdCap = new HashMap<String, TableInfo.Column>(5);
        _columnsAdCap.put("placementId", new TableInfo.Column("placementId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected default "0" matches DEFAULT 0 in the CREATE statement; the counters are both
        // NOT NULL with this default.
        _columnsAdCap.put("dayAdsShown", new TableInfo.Column("dayAdsShown", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The default is recorded as the text "NULL" and the not-null flag is false, mirroring
        // DEFAULT NULL on a nullable column; hourStartUtcMillis below follows the same pattern.
        _columnsAdCap.put("dayStartUtcMillis", new TableInfo.Column("dayStartUtcMillis", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdCap.put("hourAdsShown", new TableInfo.Column("hourAdsShown", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdCap.put("hourStartUtcMillis", new TableInfo.Column("hourStartUtcMillis", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdCap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdCap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdCap = new TableInfo("AdCap", _columnsAdCap, _foreignKeysAdCap, _indicesAdCap);
        final TableInfo _existingAdCap = TableInfo.read(db, "AdCap");
        if (!_infoAdCap.equals(_existingAdCap)) {
          return new RoomOpenHelper.ValidationResult(false, "AdCap(mobi.renreria.sdk.internal.common.db.AdCap).\n"
                  + " Expected:\n" + _infoAdCap + "\n"
                  + " Found:\n" + _existingAdCap);
        }
        // Capacity 2: url and id, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsUrlGetRequest = new HashMap<String, TableInfo.Column>(2);
        _columnsUrlGetRequest.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlGetRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrlGetRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrlGetRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrlGetRequest = new TableInfo("UrlGetRequest", _columnsUrlGetRequest, _foreignKeysUrlGetRequest, _indicesUrlGetRequest);
        final TableInfo _existingUrlGetRequest = TableInfo.read(db, "UrlGetRequest");
        if (!_infoUrlGetRequest.equals(_existingUrlGetRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "UrlGetRequest(mobi.renreria.sdk.internal.common.db.UrlGetRequest).\n"
                  + " Expected:\n" + _infoUrlGetRequest + "\n"
                  + " Found:\n" + _existingUrlGetRequest);
        }
        // Reached only after all eleven tables matched; a true result lets RoomOpenHelper finish
        // opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: nothing needs to be restored once migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "b4d6c545cbc88ac28a55783360de1f9c", "4f70e0d1411622348420d3aace3a3075");
    // Passes the context, file name and the callback built above to the helper configuration; for
    // a SupportSQLiteOpenHelper a null name means an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory carried in the configuration picks the concrete SQLite helper, so this class
    // does not fix which SQLite binding is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables to watch for changes so observers and live queries can be notified
  // when rows change.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views whose base tables would
    // need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list names the same eleven tables created in createAllTables; a table added there but
    // not here would change without observers being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdRequestEvent","AdResponseEvent","NetworkRequestEvent","NetworkResponseEvent","ImpressionEvent","VideoCompletionEvent","ClickEvent","SessionEvent","SessionStartEvent","AdCap","UrlGetRequest");
  }

  // Deletes every row from every data table in one transaction and then compacts the file. It
  // blocks on disk I/O, so it refuses to run on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called from the main thread unless the database was built to allow main-thread
    // queries, keeping this long operation off the UI thread.
    super.assertNotMainThread();
    // Gets a writable connection up front so the checkpoint and VACUUM in the finally block run on
    // the same connection as the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction: if any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back, so the
      // tables are never left half cleared.
      super.beginTransaction();
      // DELETE without a WHERE removes the rows but not SQLite's AUTOINCREMENT counters, so
      // numbering continues: if the last AdRequestEvent id was 57, the next insert after clearing
      // gets 58, not 1. Order among the deletes does not matter because no foreign keys link the
      // tables.
      _db.execSQL("DELETE FROM `AdRequestEvent`");
      _db.execSQL("DELETE FROM `AdResponseEvent`");
      _db.execSQL("DELETE FROM `NetworkRequestEvent`");
      _db.execSQL("DELETE FROM `NetworkResponseEvent`");
      _db.execSQL("DELETE FROM `ImpressionEvent`");
      _db.execSQL("DELETE FROM `VideoCompletionEvent`");
      _db.execSQL("DELETE FROM `ClickEvent`");
      _db.execSQL("DELETE FROM `SessionEvent`");
      _db.execSQL("DELETE FROM `SessionStartEvent`");
      _db.execSQL("DELETE FROM `AdCap`");
      _db.execSQL("DELETE FROM `UrlGetRequest`");
      // Marks the work as committed; only reached when all eleven deletes succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, ending the transaction with a commit or a
      // rollback depending on whether setTransactionSuccessful was reached.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged pages into the main file; the returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction open; in that case endTransaction above closed only the inner level.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy, thread-safe creation of the session-start DAO with double-checked locking. The first
  // check reads the volatile field without locking, so calls after the DAO exists never contend.
  // Only when it is null does a thread take the lock on this database and check again, because
  // another thread may have built the DAO while this one waited. The result is one
  // SessionStartEventDao_Impl per database object, shared by all callers.
  @Override
  public SessionStartEventDao sessionStartDao() {
    // Fast path: once set, the field is returned without locking.
    if (_sessionStartEventDao != null) {
      return _sessionStartEventDao;
    } else {
      // The lock is this database object, shared by all eleven getters, so first-time creation of
      // one DAO briefly blocks first-time creation of another.
      synchronized(this) {
        // Second check under the lock stops two threads that both saw null from each building a
        // separate DAO.
        if(_sessionStartEventDao == null) {
          // The DAO receives this database, through which it reaches the open helper and the
          // invalidation tracker.
          _sessionStartEventDao = new SessionStartEventDao_Impl(this);
        }
        // Returned from inside the lock so the caller gets the instance stored in the field,
        // whether this thread or an earlier one built it.
        return _sessionStartEventDao;
      }
    }
  }

  // Same double-checked pattern as sessionStartDao(), producing a single SessionEventDao_Impl
  // shared by every caller.
  @Override
  public SessionEventDao sessionDao() {
    if (_sessionEventDao != null) {
      return _sessionEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock so only one SessionEventDao_Impl is ever stored in the
        // field.
        if(_sessionEventDao == null) {
          _sessionEventDao = new SessionEventDao_Impl(this);
        }
        return _sessionEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one AdCapDao_Impl bound to this database.
  @Override
  public AdCapDao adCapDao() {
    if (_adCapDao != null) {
      return _adCapDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock; another thread may have filled the field while this one
        // waited.
        if(_adCapDao == null) {
          _adCapDao = new AdCapDao_Impl(this);
        }
        return _adCapDao;
      }
    }
  }

  // Same double-checked pattern, producing one AdRequestEventDao_Impl bound to this database.
  @Override
  public AdRequestEventDao adRequestEventDao() {
    if (_adRequestEventDao != null) {
      return _adRequestEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two racing first calls end up returning the same instance.
        if(_adRequestEventDao == null) {
          _adRequestEventDao = new AdRequestEventDao_Impl(this);
        }
        return _adRequestEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one AdResponseEventDao_Impl bound to this database.
  @Override
  public AdResponseEventDao adResponseEventDao() {
    if (_adResponseEventDao != null) {
      return _adResponseEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before constructing, so the field is written at most once.
        if(_adResponseEventDao == null) {
          _adResponseEventDao = new AdResponseEventDao_Impl(this);
        }
        return _adResponseEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one ClickEventDao_Impl bound to this database.
  @Override
  public ClickEventDao clickEventDao() {
    if (_clickEventDao != null) {
      return _clickEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so a concurrent first caller does not replace an instance
        // already handed out.
        if(_clickEventDao == null) {
          _clickEventDao = new ClickEventDao_Impl(this);
        }
        return _clickEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one ImpressionEventDao_Impl bound to this database.
  @Override
  public ImpressionEventDao impressionEventDao() {
    if (_impressionEventDao != null) {
      return _impressionEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock; the unlocked read above can see null while another thread is
        // still constructing.
        if(_impressionEventDao == null) {
          _impressionEventDao = new ImpressionEventDao_Impl(this);
        }
        return _impressionEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one NetworkRequestEventDao_Impl bound to this database.
  @Override
  public NetworkRequestEventDao networkRequestEventDao() {
    if (_networkRequestEventDao != null) {
      return _networkRequestEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so the field is written at most once.
        if(_networkRequestEventDao == null) {
          _networkRequestEventDao = new NetworkRequestEventDao_Impl(this);
        }
        return _networkRequestEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one NetworkResponseEventDao_Impl bound to this
  // database.
  @Override
  public NetworkResponseEventDao networkResponseEventDao() {
    if (_networkResponseEventDao != null) {
      return _networkResponseEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before constructing, so racing callers share one instance.
        if(_networkResponseEventDao == null) {
          _networkResponseEventDao = new NetworkResponseEventDao_Impl(this);
        }
        return _networkResponseEventDao;
      }
    }
  }

  // Same double-checked pattern, producing one UrlGetRequestDao_Impl bound to this database.
  @Override
  public UrlGetRequestDao urlGetRequestDao() {
    if (_urlGetRequestDao != null) {
      return _urlGetRequestDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock; without this second check two threads could each store their
        // own DAO.
        if(_urlGetRequestDao == null) {
          _urlGetRequestDao = new UrlGetRequestDao_Impl(this);
        }
        return _urlGetRequestDao;
      }
    }
  }

  // Same double-checked pattern, producing one VideoCompletionEventDao_Impl bound to this
  // database.
  @Override
  public VideoCompletionEventDao videoCompletionEventDao() {
    if (_videoCompletionEventDao != null) {
      return _videoCompletionEventDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so only the first thread to get here constructs the DAO; later
        // threads return the stored one.
        if(_videoCompletionEventDao == null) {
          _videoCompletionEventDao = new VideoCompletionEventDao_Impl(this);
        }
        return _videoCompletionEventDao;
      }
    }
  }
}
