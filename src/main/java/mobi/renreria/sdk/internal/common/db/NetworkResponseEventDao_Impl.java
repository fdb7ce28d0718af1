/*
 * Stores network response events in a local SQLite table through Room, and reads them back. Nested
 * objects (publisher, placement with its network, device, privacy, sdk, session, user) are
 * flattened into prefixed columns on write and rebuilt from those columns on read. Insert, delete
 * and latest-row lookup are suspend-style calls. Each one hands a Callable to
 * CoroutinesRoom.execute and returns either the result or the coroutine suspension marker. All
 * three share one RoomDatabase, plus an insert adapter and a delete statement that the constructor
 * builds once and every later call reuses.
 */
package mobi.renreria.sdk.internal.common.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NetworkResponseEventDao_Impl implements NetworkResponseEventDao {
  /**
   * Database that every operation here runs against, both for opening transactions and for running
   * the read query.
   */
  private final RoomDatabase __db;

  /**
   * Builds the insert SQL and binds one event's fields, including every nested object, into its 28
   * placeholders.
   */
  private final EntityInsertionAdapter<NetworkResponseEvent> __insertionAdapterOfNetworkResponseEvent;

  /**
   * One delete statement that each delete call acquires and releases, instead of building a new
   * statement every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NetworkResponseEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkResponseEvent = new EntityInsertionAdapter<NetworkResponseEvent>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the column list exactly, because bind fills them by
        // position. OR ABORT makes a constraint conflict throw, which rolls back the surrounding
        // insert transaction. nullif turns an id of 0 into NULL, so an event whose id is 0 is
        // stored with whatever id the table supplies for NULL, while an id of 7 is written as 7.
        return "INSERT OR ABORT INTO `NetworkResponseEvent` (`latencyMillis`,`priceMicroDollars`,`country`,`createdUtc`,`id`,`publisher_id`,`placement_id`,`placement_adUnitId`,`placement_network_serializedName`,`placement_network_isBidNetwork`,`placement_network_version`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkResponseEvent value) {
        stmt.bindLong(1, value.getLatencyMillis());
        stmt.bindLong(2, value.getPriceMicroDollars());
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        stmt.bindLong(4, value.getCreatedUtc());
        // Placeholder 5 is the one wrapped in nullif(?, 0) in the SQL above, so 0 here never
        // reaches the column as 0.
        stmt.bindLong(5, value.getId());
        final Publisher _tmpPublisher = value.getPublisher();
        if (_tmpPublisher != null) {
          if (_tmpPublisher.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPublisher.getId());
          }
        } else {
          stmt.bindNull(6);
        }
        final Placement _tmpPlacement = value.getPlacement();
        if (_tmpPlacement != null) {
          // Placement id is bound unconditionally when a placement exists. A stored placement
          // therefore always has a non-null placement_id, so the all-NULL check in getLatest
          // cannot drop a placement that was present.
          stmt.bindLong(7, _tmpPlacement.getId());
          if (_tmpPlacement.getAdUnitId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpPlacement.getAdUnitId());
          }
          final Placement.Network _tmpNetwork = _tmpPlacement.getNetwork();
          if (_tmpNetwork != null) {
            if (_tmpNetwork.getSerializedName() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpNetwork.getSerializedName());
            }
            final int _tmp;
            // Booleans are stored as 1 or 0. getLatest reads any nonzero value back as true.
            _tmp = _tmpNetwork.isBidNetwork() ? 1 : 0;
            stmt.bindLong(10, _tmp);
            if (_tmpNetwork.getVersion() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpNetwork.getVersion());
            }
          } else {
            // Placement present but network missing: the three network columns become NULL, so the
            // network reads back as null while the placement is kept.
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
          }
        } else {
          // No placement: columns 7 to 11 are NULL, which includes the network columns nested
          // under it.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final Device _tmpDevice = value.getDevice();
        if (_tmpDevice != null) {
          // Each device field is checked separately, so a device whose four fields are all null is
          // written as four NULLs and reads back as a null device, not an empty Device.
          if (_tmpDevice.getOs() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpDevice.getOs());
          }
          if (_tmpDevice.getOsVersion() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpDevice.getOsVersion());
          }
          if (_tmpDevice.getModel() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpDevice.getModel());
          }
          if (_tmpDevice.getVendor() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpDevice.getVendor());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final Privacy _tmpPrivacy = value.getPrivacy();
        if (_tmpPrivacy != null) {
          final int _tmp_1;
          // Each privacy flag is bound as 0 or 1 whenever privacy exists. A stored privacy row
          // therefore always has non-null flags, even when every flag is false.
          _tmp_1 = _tmpPrivacy.getLat() ? 1 : 0;
          stmt.bindLong(16, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpPrivacy.getGdpr() ? 1 : 0;
          stmt.bindLong(17, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpPrivacy.getCcpa() ? 1 : 0;
          stmt.bindLong(18, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpPrivacy.getCoppa() ? 1 : 0;
          stmt.bindLong(19, _tmp_4);
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final Sdk _tmpSdk = value.getSdk();
        if (_tmpSdk != null) {
          // The same applies here: an Sdk with both fields null is stored as two NULLs and reads
          // back as null.
          if (_tmpSdk.getVersion() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSdk.getVersion());
          }
          if (_tmpSdk.getAbId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSdk.getAbId());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpSession.getId());
          }
          // Start time is a primitive and is always bound, so a session that exists keeps a
          // non-null column and survives the round trip.
          stmt.bindLong(23, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // Registration time is always bound when a user exists, so a user whose string ids are
          // all null still reads back as a User.
          stmt.bindLong(24, _tmpUser.getRegisteredUtcMillis());
          if (_tmpUser.getMainUserId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpUser.getMainUserId());
          }
          if (_tmpUser.getIfa() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpUser.getIfa());
          }
          if (_tmpUser.getPublisherUserId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpUser.getPublisherUserId());
          }
          if (_tmpUser.getRenreriaUserId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpUser.getRenreriaUserId());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Statement behind delete. Its single placeholder is filled with the id on every call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite, == means the same as =. At most the rows with this id are removed.
        final String _query = "DELETE FROM networkresponseevent WHERE id == ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert on Room's transaction path, since the second argument is true. The result is
   * Unit once the row is written, or an exception if binding or the insert fails.
   */
  @Override
  public Object insert(final NetworkResponseEvent networkResponseEvents,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // a failed insert leaves no partial row.
        __db.beginTransaction();
        try {
          // The parameter holds a single event despite its plural name. Exactly one row is
          // inserted per call.
          __insertionAdapterOfNetworkResponseEvent.insert(networkResponseEvents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row with the given id. If no row matches, zero rows change and no error is raised,
   * because the affected-row count is discarded.
   */
  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally block, so the shared
        // statement goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The row count returned here is ignored, so callers cannot tell whether anything was
          // deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the row with the highest id, or null when the table is empty. A LIMIT of 1 means at
   * most one row is ever read.
   */
  @Override
  public Object getLatest(final Continuation<? super NetworkResponseEvent> continuation) {
    final String _sql = "SELECT * FROM networkresponseevent ORDER BY id DESC LIMIT 1";
    // Zero arguments, matching the query's lack of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False means the read runs outside a transaction, unlike insert and delete.
    return CoroutinesRoom.execute(__db, false, new Callable<NetworkResponseEvent>() {
      @Override
      public NetworkResponseEvent call() throws Exception {
        // The cursor is not copied and no cancellation signal is passed, so it must be closed in
        // the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before any row is read, so a missing column throws
          // here instead of returning wrong data.
          final int _cursorIndexOfLatencyMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "latencyMillis");
          final int _cursorIndexOfPriceMicroDollars = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMicroDollars");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
          final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
          final int _cursorIndexOfPlacementAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_adUnitId");
          final int _cursorIndexOfPlacementNetworkSerializedName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_serializedName");
          final int _cursorIndexOfPlacementNetworkIsBidNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_isBidNetwork");
          final int _cursorIndexOfPlacementNetworkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_version");
          final int _cursorIndexOfDeviceOs = CursorUtil.getColumnIndexOrThrow(_cursor, "device_os");
          final int _cursorIndexOfDeviceOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_osVersion");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfDeviceVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "device_vendor");
          final int _cursorIndexOfPrivacyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_lat");
          final int _cursorIndexOfPrivacyGdpr = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_gdpr");
          final int _cursorIndexOfPrivacyCcpa = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_ccpa");
          final int _cursorIndexOfPrivacyCoppa = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_coppa");
          final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
          final int _cursorIndexOfSdkAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_abId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionStartedUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "session_startedUtcMillis");
          final int _cursorIndexOfRegisteredUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "user_registeredUtcMillis");
          final int _cursorIndexOfMainUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_mainUserId");
          final int _cursorIndexOfIfa = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ifa");
          final int _cursorIndexOfPublisherUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_publisherUserId");
          final int _cursorIndexOfRenreriaUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_renreriaUserId");
          final NetworkResponseEvent _result;
          // An empty table makes moveToFirst return false, and the method yields null with no
          // exception.
          if(_cursor.moveToFirst()) {
            final long _tmpLatencyMillis;
            _tmpLatencyMillis = _cursor.getLong(_cursorIndexOfLatencyMillis);
            final long _tmpPriceMicroDollars;
            _tmpPriceMicroDollars = _cursor.getLong(_cursorIndexOfPriceMicroDollars);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final long _tmpCreatedUtc;
            _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Publisher _tmpPublisher;
            // A publisher is rebuilt only when its id column is non-null, because it has no other
            // column.
            if (! _cursor.isNull(_cursorIndexOfPublisherId)) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfPublisherId);
              _tmpPublisher = new Publisher(_tmpId_1);
            } else {
              _tmpPublisher = null;
            }
            final Placement _tmpPlacement;
            // A placement is rebuilt when any of its five columns is non-null, and becomes null
            // only when all are NULL. Insert binds its id whenever a placement exists, so present
            // placements always come back.
            if (! (_cursor.isNull(_cursorIndexOfPlacementId) && _cursor.isNull(_cursorIndexOfPlacementAdUnitId) && _cursor.isNull(_cursorIndexOfPlacementNetworkSerializedName) && _cursor.isNull(_cursorIndexOfPlacementNetworkIsBidNetwork) && _cursor.isNull(_cursorIndexOfPlacementNetworkVersion))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfPlacementId);
              final String _tmpAdUnitId;
              _tmpAdUnitId = _cursor.getString(_cursorIndexOfPlacementAdUnitId);
              final Placement.Network _tmpNetwork;
              // The network is checked separately over its own three columns. A placement stored
              // without a network has those three columns NULL and gets a null network here.
              if (! (_cursor.isNull(_cursorIndexOfPlacementNetworkSerializedName) && _cursor.isNull(_cursorIndexOfPlacementNetworkIsBidNetwork) && _cursor.isNull(_cursorIndexOfPlacementNetworkVersion))) {
                final String _tmpSerializedName;
                _tmpSerializedName = _cursor.getString(_cursorIndexOfPlacementNetworkSerializedName);
                final boolean _tmpIsBidNetwork;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPlacementNetworkIsBidNetwork);
                // Any nonzero stored value becomes true. Insert only ever writes 0 or 1.
                _tmpIsBidNetwork = _tmp != 0;
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfPlacementNetworkVersion);
                _tmpNetwork = new Placement.Network(_tmpSerializedName,_tmpIsBidNetwork,_tmpVersion);
              } else {
                _tmpNetwork = null;
              }
              _tmpPlacement = new Placement(_tmpId_2,_tmpAdUnitId,_tmpNetwork);
            } else {
              _tmpPlacement = null;
            }
            final Device _tmpDevice;
            // A device is rebuilt when at least one of its four columns is non-null. If a device
            // had only a model, for example, its other three fields come back null.
            if (! (_cursor.isNull(_cursorIndexOfDeviceOs) && _cursor.isNull(_cursorIndexOfDeviceOsVersion) && _cursor.isNull(_cursorIndexOfDeviceModel) && _cursor.isNull(_cursorIndexOfDeviceVendor))) {
              final String _tmpOs;
              _tmpOs = _cursor.getString(_cursorIndexOfDeviceOs);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfDeviceOsVersion);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfDeviceModel);
              final String _tmpVendor;
              _tmpVendor = _cursor.getString(_cursorIndexOfDeviceVendor);
              _tmpDevice = new Device(_tmpOs,_tmpOsVersion,_tmpModel,_tmpVendor);
            } else {
              _tmpDevice = null;
            }
            final Privacy _tmpPrivacy;
            // The four flags are always written as 0 or 1 together when privacy exists, so this
            // test separates a missing privacy object from one that was present with all flags
            // false.
            if (! (_cursor.isNull(_cursorIndexOfPrivacyLat) && _cursor.isNull(_cursorIndexOfPrivacyGdpr) && _cursor.isNull(_cursorIndexOfPrivacyCcpa) && _cursor.isNull(_cursorIndexOfPrivacyCoppa))) {
              final boolean _tmpLat;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPrivacyLat);
              _tmpLat = _tmp_1 != 0;
              final boolean _tmpGdpr;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyGdpr);
              _tmpGdpr = _tmp_2 != 0;
              final boolean _tmpCcpa;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfPrivacyCcpa);
              _tmpCcpa = _tmp_3 != 0;
              final boolean _tmpCoppa;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfPrivacyCoppa);
              _tmpCoppa = _tmp_4 != 0;
              _tmpPrivacy = new Privacy(_tmpLat,_tmpGdpr,_tmpCcpa,_tmpCoppa);
            } else {
              _tmpPrivacy = null;
            }
            final Sdk _tmpSdk;
            // An sdk is rebuilt if either its version or its abId column is non-null.
            if (! (_cursor.isNull(_cursorIndexOfSdkVersion) && _cursor.isNull(_cursorIndexOfSdkAbId))) {
              final String _tmpVersion_1;
              _tmpVersion_1 = _cursor.getString(_cursorIndexOfSdkVersion);
              final String _tmpAbId;
              _tmpAbId = _cursor.getString(_cursorIndexOfSdkAbId);
              _tmpSdk = new Sdk(_tmpVersion_1,_tmpAbId);
            } else {
              _tmpSdk = null;
            }
            final Session _tmpSession;
            // A session is rebuilt if its id or its start time is non-null. Insert always writes
            // the start time when a session exists.
            if (! (_cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfSessionStartedUtcMillis))) {
              final String _tmpId_3;
              _tmpId_3 = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpStartedUtcMillis;
              _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfSessionStartedUtcMillis);
              _tmpSession = new Session(_tmpId_3,_tmpStartedUtcMillis);
            } else {
              _tmpSession = null;
            }
            final User _tmpUser;
            // A user is rebuilt if any of its five columns is non-null. The registration time
            // alone is enough, because insert always binds it for a present user.
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUtcMillis) && _cursor.isNull(_cursorIndexOfMainUserId) && _cursor.isNull(_cursorIndexOfIfa) && _cursor.isNull(_cursorIndexOfPublisherUserId) && _cursor.isNull(_cursorIndexOfRenreriaUserId))) {
              final long _tmpRegisteredUtcMillis;
              _tmpRegisteredUtcMillis = _cursor.getLong(_cursorIndexOfRegisteredUtcMillis);
              final String _tmpMainUserId;
              _tmpMainUserId = _cursor.getString(_cursorIndexOfMainUserId);
              final String _tmpIfa;
              _tmpIfa = _cursor.getString(_cursorIndexOfIfa);
              final String _tmpPublisherUserId;
              _tmpPublisherUserId = _cursor.getString(_cursorIndexOfPublisherUserId);
              final String _tmpRenreriaUserId;
              _tmpRenreriaUserId = _cursor.getString(_cursorIndexOfRenreriaUserId);
              _tmpUser = new User(_tmpRegisteredUtcMillis,_tmpMainUserId,_tmpIfa,_tmpPublisherUserId,_tmpRenreriaUserId);
            } else {
              _tmpUser = null;
            }
            // Constructor arguments follow a different order from the table columns: the nested
            // objects come first, then country, createdUtc and id last. Reordering either list
            // needs a matching change here.
            _result = new NetworkResponseEvent(_tmpLatencyMillis,_tmpPriceMicroDollars,_tmpPublisher,_tmpPlacement,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released on every path, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
