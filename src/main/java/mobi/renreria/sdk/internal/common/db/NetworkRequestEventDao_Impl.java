/*
 * Persists network-request events in one flat SQLite table and reads them back. Each event's
 * nested parts (publisher, placement with its network, device, privacy, sdk, session, user) are
 * flattened into prefixed columns on write and rebuilt from those columns on read. The insertion
 * adapter and the shared delete statement are built once in the constructor and reused on every
 * call. The three operations are suspending: each hands a Callable to Room's coroutine executor
 * and completes through the supplied Continuation.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkRequestEventDao_Impl implements NetworkRequestEventDao {
  // Database that owns the connection; every transaction, query and statement below goes through
  // it.
  private final RoomDatabase db;

  // Built once and reused for every insert; its bind method must fill exactly the 26 placeholders
  // in its query.
  private final EntityInsertionAdapter<NetworkRequestEvent> __insertionAdapterOfNetworkRequestEvent;

  // One compiled DELETE statement shared across calls; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // The statement objects only hold their SQL and the database here; their SQL is compiled later,
  // on first use.
  public NetworkRequestEventDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Turns one NetworkRequestEvent into one row. The column list and the bind positions 1 to 26
    // must stay in the same order.
    this.__insertionAdapterOfNetworkRequestEvent = new EntityInsertionAdapter<NetworkRequestEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id already in the table, fail this
        // statement and raise an error instead of replacing the row. nullif turns a bound id of 0
        // into NULL, so an event built with id 0 is inserted with a NULL id.
        return "INSERT OR ABORT INTO `NetworkRequestEvent` (`country`,`createdUtc`,`id`,`publisher_id`,`placement_id`,`placement_adUnitId`,`placement_network_serializedName`,`placement_network_isBidNetwork`,`placement_network_version`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nested object is flattened by column prefix. When a parent object is null, each of
      // its columns is bound NULL, so the read side can tell a missing object from a present one.
      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkRequestEvent value) {
        // Nullable strings need an explicit bindNull, because bindString does not take null.
        if (value.getCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountry());
        }
        // createdUtc and id are primitives, so they are always bound and never NULL.
        stmt.bindLong(2, value.getCreatedUtc());
        // This value fills the nullif placeholder; 0 becomes NULL in the row.
        stmt.bindLong(3, value.getId());
        // Publisher maps to one column. A null publisher and a publisher with a null id both store
        // NULL, and both read back as a null Publisher.
        final Publisher _tmpPublisher = value.getPublisher();
        if (_tmpPublisher != null) {
          if (_tmpPublisher.getId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpPublisher.getId());
          }
        } else {
          stmt.bindNull(4);
        }
        final Placement _tmpPlacement = value.getPlacement();
        if (_tmpPlacement != null) {
          // The placement id is a primitive, so any non-null placement writes a non-NULL
          // placement_id. On read, that column alone is enough to rebuild the Placement.
          stmt.bindLong(5, _tmpPlacement.getId());
          if (_tmpPlacement.getAdUnitId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPlacement.getAdUnitId());
          }
          // Network sits nested inside Placement. A null network leaves positions 7 to 9 NULL
          // while positions 5 and 6 still hold the placement's own values.
          final Placement.Network _tmpNetwork = _tmpPlacement.getNetwork();
          if (_tmpNetwork != null) {
            if (_tmpNetwork.getSerializedName() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpNetwork.getSerializedName());
            }
            final int _tmp;
            // Booleans are stored as 1 or 0; getLatest turns them back with a != 0 test.
            _tmp = _tmpNetwork.isBidNetwork() ? 1 : 0;
            stmt.bindLong(8, _tmp);
            if (_tmpNetwork.getVersion() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpNetwork.getVersion());
            }
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
        } else {
          // With no placement, the network's three columns must also be NULL, so all five
          // placement positions are cleared.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // A device with all four fields null stores the same row as a null device, so it reads
        // back as null.
        final Device _tmpDevice = value.getDevice();
        if (_tmpDevice != null) {
          if (_tmpDevice.getOs() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpDevice.getOs());
          }
          if (_tmpDevice.getOsVersion() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpDevice.getOsVersion());
          }
          if (_tmpDevice.getModel() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpDevice.getModel());
          }
          if (_tmpDevice.getVendor() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpDevice.getVendor());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // All four flags are primitives, so a present Privacy always writes four non-NULL 0/1
        // values, and an absent one writes four NULLs.
        final Privacy _tmpPrivacy = value.getPrivacy();
        if (_tmpPrivacy != null) {
          final int _tmp_1;
          _tmp_1 = _tmpPrivacy.getLat() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpPrivacy.getGdpr() ? 1 : 0;
          stmt.bindLong(15, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpPrivacy.getCcpa() ? 1 : 0;
          stmt.bindLong(16, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpPrivacy.getCoppa() ? 1 : 0;
          stmt.bindLong(17, _tmp_4);
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // As with device, an Sdk whose version and abId are both null reads back as null.
        final Sdk _tmpSdk = value.getSdk();
        if (_tmpSdk != null) {
          if (_tmpSdk.getVersion() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpSdk.getVersion());
          }
          if (_tmpSdk.getAbId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSdk.getAbId());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSession.getId());
          }
          // startedUtcMillis is a primitive, so any present session writes a non-NULL value here
          // and is rebuilt on read even when its id is null.
          stmt.bindLong(21, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // registeredUtcMillis is always written for a present user, so that user is always
          // rebuilt on read.
          stmt.bindLong(22, _tmpUser.getRegisteredUtcMillis());
          if (_tmpUser.getMainUserId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpUser.getMainUserId());
          }
          if (_tmpUser.getIfa() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpUser.getIfa());
          }
          if (_tmpUser.getPublisherUserId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpUser.getPublisherUserId());
          }
          if (_tmpUser.getRenreriaUserId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpUser.getRenreriaUserId());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // The statement is compiled once and handed out through acquire; a concurrent caller gets a
    // fresh statement instead of the shared one.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds one id parameter; an id with no matching row deletes nothing and raises no error.
        final String _query = "DELETE FROM networkrequestevent WHERE id == ?";
        return _query;
      }
    };
  }

  // Suspends until the row is written; on a conflict the error from OR ABORT reaches the caller
  // through the continuation.
  @Override
  public Object insert(final NetworkRequestEvent networkRequestEvent,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the block on its transaction executor, so the write does not
    // run on the caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert commit as one unit; if it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
          __insertionAdapterOfNetworkRequestEvent.insert(networkRequestEvent);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction never stays open on this
          // connection.
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // requestId is an int and is bound as a long, so every int value binds without loss.
  @Override
  public Object delete(final int requestId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire comes before the transaction, and the matching release sits in the finally block
        // below, so the shared statement returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The single placeholder is at index 1, because SQLite parameters count from 1.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, requestId);
        db.beginTransaction();
        try {
          // The returned row count is not used; deleting zero rows counts as success.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Release comes after endTransaction, so the statement cannot be handed to another
          // caller while this transaction is still open.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Result is the row with the highest id, or null when the table is empty.
  @Override
  public Object getLatest(Continuation<? super NetworkRequestEvent> continuation) {
    // ORDER BY id DESC LIMIT 1 picks the highest id, not the latest createdUtc. With rows of id 3,
    // 7 and 5, the row with id 7 is returned.
    final String _sql = "SELECT * FROM networkrequestevent ORDER BY id DESC LIMIT 1";
    // The query is acquired before the block runs and released in its finally, so each call leases
    // its own query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction is needed for this single read.
    return CoroutinesRoom.execute(db, false, new Callable<NetworkRequestEvent>() {
      @Override
      public NetworkRequestEvent call() throws Exception {
        // The cursor is read directly, without copying, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by name, so SELECT * column order does not matter; a missing
          // column throws here before any row is read.
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
          final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_adUnitId");
          final int _cursorIndexOfSerializedName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_serializedName");
          final int _cursorIndexOfIsBidNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_isBidNetwork");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_version");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "device_os");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_osVersion");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "device_vendor");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_lat");
          final int _cursorIndexOfGdpr = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_gdpr");
          final int _cursorIndexOfCcpa = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_ccpa");
          final int _cursorIndexOfCoppa = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_coppa");
          final int _cursorIndexOfVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_abId");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartedUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "session_startedUtcMillis");
          final int _cursorIndexOfRegisteredUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "user_registeredUtcMillis");
          final int _cursorIndexOfMainUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_mainUserId");
          final int _cursorIndexOfIfa = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ifa");
          final int _cursorIndexOfPublisherUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_publisherUserId");
          final int _cursorIndexOfRenreriaUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_renreriaUserId");
          final NetworkRequestEvent _result;
          // moveToFirst is false only for an empty table, which leads to the null result below.
          if (_cursor.moveToFirst()) {
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final long _tmpCreatedUtc;
            _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Publisher _tmpPublisher;
            // Publisher has one column, so a NULL publisher_id alone makes the publisher null.
            if (!(_cursor.isNull(_cursorIndexOfId_1))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              _tmpPublisher = new Publisher(_tmpId_1);
            } else {
              _tmpPublisher = null;
            }
            final Placement _tmpPlacement;
            // A nested object counts as absent only when every one of its columns is NULL; any
            // single non-NULL column causes it to be built. Placement's check includes the network
            // columns because they share the placement prefix.
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfAdUnitId) && _cursor.isNull(_cursorIndexOfSerializedName) && _cursor.isNull(_cursorIndexOfIsBidNetwork) && _cursor.isNull(_cursorIndexOfVersion))) {
              final int _tmpId_2;
              // placement_id is written whenever a placement exists, so in rows from insert it is
              // non-NULL once this branch runs.
              _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              final String _tmpAdUnitId;
              if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
                _tmpAdUnitId = null;
              } else {
                _tmpAdUnitId = _cursor.getString(_cursorIndexOfAdUnitId);
              }
              final Placement.Network _tmpNetwork;
              // This repeats the all-NULL test for just the three network columns. A row with
              // placement_id 4 and all network columns NULL gives Placement(4, adUnitId, null).
              if (!(_cursor.isNull(_cursorIndexOfSerializedName) && _cursor.isNull(_cursorIndexOfIsBidNetwork) && _cursor.isNull(_cursorIndexOfVersion))) {
                final String _tmpSerializedName;
                if (_cursor.isNull(_cursorIndexOfSerializedName)) {
                  _tmpSerializedName = null;
                } else {
                  _tmpSerializedName = _cursor.getString(_cursorIndexOfSerializedName);
                }
                final boolean _tmpIsBidNetwork;
                final int _tmp;
                // isBidNetwork was stored as 1 or 0, so any nonzero value reads back as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsBidNetwork);
                _tmpIsBidNetwork = _tmp != 0;
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                _tmpNetwork = new Placement.Network(_tmpSerializedName,_tmpIsBidNetwork,_tmpVersion);
              } else {
                _tmpNetwork = null;
              }
              _tmpPlacement = new Placement(_tmpId_2,_tmpAdUnitId,_tmpNetwork);
            } else {
              _tmpPlacement = null;
            }
            final Device _tmpDevice;
            // A Device is built if any of its four columns is non-NULL; each missing field then
            // stays null inside it.
            if (!(_cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfVendor))) {
              final String _tmpOs;
              if (_cursor.isNull(_cursorIndexOfOs)) {
                _tmpOs = null;
              } else {
                _tmpOs = _cursor.getString(_cursorIndexOfOs);
              }
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
              }
              final String _tmpVendor;
              if (_cursor.isNull(_cursorIndexOfVendor)) {
                _tmpVendor = null;
              } else {
                _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
              }
              _tmpDevice = new Device(_tmpOs,_tmpOsVersion,_tmpModel,_tmpVendor);
            } else {
              _tmpDevice = null;
            }
            final Privacy _tmpPrivacy;
            // insert writes either all four privacy columns or none, so in rows it wrote this test
            // sees either four values or four NULLs.
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfGdpr) && _cursor.isNull(_cursorIndexOfCcpa) && _cursor.isNull(_cursorIndexOfCoppa))) {
              final boolean _tmpLat;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfLat);
              _tmpLat = _tmp_1 != 0;
              final boolean _tmpGdpr;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGdpr);
              _tmpGdpr = _tmp_2 != 0;
              final boolean _tmpCcpa;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCcpa);
              _tmpCcpa = _tmp_3 != 0;
              final boolean _tmpCoppa;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoppa);
              _tmpCoppa = _tmp_4 != 0;
              _tmpPrivacy = new Privacy(_tmpLat,_tmpGdpr,_tmpCcpa,_tmpCoppa);
            } else {
              _tmpPrivacy = null;
            }
            final Sdk _tmpSdk;
            // An Sdk is built when its version or abId is present; the other may still be null.
            if (!(_cursor.isNull(_cursorIndexOfVersion_1) && _cursor.isNull(_cursorIndexOfAbId))) {
              final String _tmpVersion_1;
              if (_cursor.isNull(_cursorIndexOfVersion_1)) {
                _tmpVersion_1 = null;
              } else {
                _tmpVersion_1 = _cursor.getString(_cursorIndexOfVersion_1);
              }
              final String _tmpAbId;
              if (_cursor.isNull(_cursorIndexOfAbId)) {
                _tmpAbId = null;
              } else {
                _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
              }
              _tmpSdk = new Sdk(_tmpVersion_1,_tmpAbId);
            } else {
              _tmpSdk = null;
            }
            final Session _tmpSession;
            // A Session is rebuilt when either column is present; startedUtcMillis is read as a
            // plain long, not checked for NULL.
            if (!(_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfStartedUtcMillis))) {
              final String _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfId_3)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
              }
              final long _tmpStartedUtcMillis;
              // A long field cannot hold null, so this value is read with no isNull branch.
              _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfStartedUtcMillis);
              _tmpSession = new Session(_tmpId_3,_tmpStartedUtcMillis);
            } else {
              _tmpSession = null;
            }
            final User _tmpUser;
            // Any non-NULL user column rebuilds the User; since insert always writes
            // registeredUtcMillis for a present user, the row's user round-trips.
            if (!(_cursor.isNull(_cursorIndexOfRegisteredUtcMillis) && _cursor.isNull(_cursorIndexOfMainUserId) && _cursor.isNull(_cursorIndexOfIfa) && _cursor.isNull(_cursorIndexOfPublisherUserId) && _cursor.isNull(_cursorIndexOfRenreriaUserId))) {
              final long _tmpRegisteredUtcMillis;
              _tmpRegisteredUtcMillis = _cursor.getLong(_cursorIndexOfRegisteredUtcMillis);
              final String _tmpMainUserId;
              if (_cursor.isNull(_cursorIndexOfMainUserId)) {
                _tmpMainUserId = null;
              } else {
                _tmpMainUserId = _cursor.getString(_cursorIndexOfMainUserId);
              }
              final String _tmpIfa;
              if (_cursor.isNull(_cursorIndexOfIfa)) {
                _tmpIfa = null;
              } else {
                _tmpIfa = _cursor.getString(_cursorIndexOfIfa);
              }
              final String _tmpPublisherUserId;
              if (_cursor.isNull(_cursorIndexOfPublisherUserId)) {
                _tmpPublisherUserId = null;
              } else {
                _tmpPublisherUserId = _cursor.getString(_cursorIndexOfPublisherUserId);
              }
              final String _tmpRenreriaUserId;
              if (_cursor.isNull(_cursorIndexOfRenreriaUserId)) {
                _tmpRenreriaUserId = null;
              } else {
                _tmpRenreriaUserId = _cursor.getString(_cursorIndexOfRenreriaUserId);
              }
              _tmpUser = new User(_tmpRegisteredUtcMillis,_tmpMainUserId,_tmpIfa,_tmpPublisherUserId,_tmpRenreriaUserId);
            } else {
              _tmpUser = null;
            }
            // Constructor order differs from column order: the nested objects come first, then
            // country, createdUtc and id.
            _result = new NetworkRequestEvent(_tmpPublisher,_tmpPlacement,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
          } else {
            // Empty table: the continuation resumes with null, so callers must handle a missing
            // event.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every path, including when
          // getColumnIndexOrThrow throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
