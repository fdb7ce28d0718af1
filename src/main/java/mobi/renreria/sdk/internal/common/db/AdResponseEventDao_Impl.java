/*
 * Saves, deletes and reads back AdResponseEvent rows in one SQLite table managed by Room. Nested
 * Publisher, Placement (with its Network), Device, Privacy, Sdk, Session and User objects are
 * flattened into prefixed columns on write and rebuilt on read. The constructor prepares an
 * insertion adapter and a shared delete statement once against the same RoomDatabase; insert and
 * delete run them inside explicit transactions, and getLatest builds a fresh query for each call.
 * Each public method passes a Callable to CoroutinesRoom.execute together with the caller's
 * Continuation, so callers use them as Kotlin suspending functions. The INSERT column list, the
 * bind indexes 1 to 27 and the column names looked up in getLatest must stay in step.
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

@SuppressWarnings("unchecked")
public final class AdResponseEventDao_Impl implements AdResponseEventDao {
  /**
   * Database shared by all three operations; the prepared statements below are tied to it, so it
   * must be the same instance they were built with.
   */
  private final RoomDatabase db;

  /**
   * Builds the INSERT once and reuses it; bind() fills its 27 placeholders for each entity passed
   * to insert.
   */
  private final EntityInsertionAdapter<AdResponseEvent> insertionAdapter;

  /**
   * Reusable DELETE statement; it must be acquired before binding and released after use, as
   * delete() does.
   */
  private final SharedSQLiteStatement deleteStatement;

  public AdResponseEventDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<AdResponseEvent>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement with
        // an error instead of replacing the row. The fourth placeholder is wrapped in nullif(?,
        // 0), so an id of 0 is written as NULL; for an INTEGER PRIMARY KEY column SQLite then
        // picks the next rowid. For example, an event with getId() == 0 gets a fresh key, while
        // one with id 5 is stored as 5.
        return "INSERT OR ABORT INTO `AdResponseEvent` (`latencyMillis`,`country`,`createdUtc`,`id`,`publisher_id`,`placement_id`,`placement_adUnitId`,`placement_network_serializedName`,`placement_network_isBidNetwork`,`placement_network_version`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResponseEvent value) {
        stmt.bindLong(1, value.getLatencyMillis());
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        stmt.bindLong(3, value.getCreatedUtc());
        // The raw id is bound here; the nullif in the query turns 0 into NULL.
        stmt.bindLong(4, value.getId());
        Publisher _tmpPublisher = value.getPublisher();
        if (_tmpPublisher != null) {
          if (_tmpPublisher.getId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpPublisher.getId());
          }
        } else {
          stmt.bindNull(5);
        }
        Placement _tmpPlacement = value.getPlacement();
        if (_tmpPlacement != null) {
          // The placement id is an int, so it is always written as a number whenever a Placement
          // exists, even when it is 0.
          stmt.bindLong(6, _tmpPlacement.getId());
          if (_tmpPlacement.getAdUnitId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPlacement.getAdUnitId());
          }
          Placement.Network _tmpNetwork = _tmpPlacement.getNetwork();
          if (_tmpNetwork != null) {
            if (_tmpNetwork.getSerializedName() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpNetwork.getSerializedName());
            }
            final int _tmp;
            // Booleans are stored as 1 or 0; getLatest turns them back with != 0.
            _tmp = _tmpNetwork.isBidNetwork() ? 1 : 0;
            stmt.bindLong(9, _tmp);
            if (_tmpNetwork.getVersion() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpNetwork.getVersion());
            }
          } else {
            // A missing Network writes NULL to its three columns. getLatest treats the Network as
            // absent only when all three are NULL.
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          // With no Placement, all five placement columns are NULL, including the nested network
          // columns.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        Device _tmpDevice = value.getDevice();
        if (_tmpDevice != null) {
          if (_tmpDevice.getOs() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpDevice.getOs());
          }
          if (_tmpDevice.getOsVersion() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpDevice.getOsVersion());
          }
          if (_tmpDevice.getModel() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpDevice.getModel());
          }
          if (_tmpDevice.getVendor() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpDevice.getVendor());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        Privacy _tmpPrivacy = value.getPrivacy();
        if (_tmpPrivacy != null) {
          final int _tmp_1;
          // The four privacy flags are primitives, so a present Privacy always writes four
          // non-NULL integers and reads back as a Privacy object.
          _tmp_1 = _tmpPrivacy.getLat() ? 1 : 0;
          stmt.bindLong(15, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpPrivacy.getGdpr() ? 1 : 0;
          stmt.bindLong(16, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpPrivacy.getCcpa() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpPrivacy.getCoppa() ? 1 : 0;
          stmt.bindLong(18, _tmp_4);
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        Sdk _tmpSdk = value.getSdk();
        if (_tmpSdk != null) {
          if (_tmpSdk.getVersion() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSdk.getVersion());
          }
          if (_tmpSdk.getAbId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSdk.getAbId());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSession.getId());
          }
          // The start time is a long, so any present Session stores a non-NULL value here, and
          // getLatest therefore rebuilds it.
          stmt.bindLong(22, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // The registration time is a long and always non-NULL for a present User, which
          // guarantees the User is rebuilt on read.
          stmt.bindLong(23, _tmpUser.getRegisteredUtcMillis());
          if (_tmpUser.getMainUserId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpUser.getMainUserId());
          }
          if (_tmpUser.getIfa() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpUser.getIfa());
          }
          if (_tmpUser.getPublisherUserId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpUser.getPublisherUserId());
          }
          if (_tmpUser.getRenreriaUserId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpUser.getRenreriaUserId());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire and
    // release.
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // SQLite accepts == as equality, and table names are case-insensitive, so this matches the
        // AdResponseEvent table used by the INSERT.
        return "DELETE FROM adresponseevent WHERE id == ?";
      }
    };
  }

  @Override
  public Object insert(final AdResponseEvent adResponseEvent,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If the insert throws, the transaction rolls back before the exception
        // propagates.
        db.beginTransaction();
        try {
          insertionAdapter.insert(adResponseEvent);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts; the finally block
        // below guarantees it is released even when the update throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Release comes after endTransaction so the shared statement can be reused by the next
          // delete.
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatest(Continuation<? super AdResponseEvent> continuation) {
    final String _sql = "SELECT * FROM adresponseevent ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<AdResponseEvent>() {
      @Override
      public AdResponseEvent call() throws Exception {
        // Opens a cursor over the single-row result; false means the cursor is not wrapped for
        // cancellation.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each lookup throws if a column name is missing, so a renamed column in the INSERT or
          // the table must also be renamed here.
          final int _cursorIndexOfLatencyMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "latencyMillis");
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
          final AdResponseEvent _result;
          // moveToFirst returns false on an empty result, which leads to the null return below.
          if(_cursor.moveToFirst()) {
            final long _tmpLatencyMillis;
            _tmpLatencyMillis = _cursor.getLong(_cursorIndexOfLatencyMillis);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final long _tmpCreatedUtc;
            _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            final int _tmpId;
            // The id is read as an int to match the AdResponseEvent constructor, even though it
            // was bound with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Publisher _tmpPublisher;
            // A Publisher is rebuilt only when publisher_id is non-NULL. An event saved with a
            // Publisher whose id was null therefore reads back with no Publisher at all.
            if (!(_cursor.isNull(_cursorIndexOfId_1))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              _tmpPublisher = new Publisher(_tmpId_1);
            } else {
              _tmpPublisher = null;
            }
            final Placement _tmpPlacement;
            // A Placement is rebuilt unless all five of its columns are NULL. For example, a
            // stored placement with id 7 and no network has placement_id 7, so a Placement is
            // created; the inner check then sees columns 8 to 10 all NULL and passes a null
            // Network.
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfAdUnitId) && _cursor.isNull(_cursorIndexOfSerializedName) && _cursor.isNull(_cursorIndexOfIsBidNetwork) && _cursor.isNull(_cursorIndexOfVersion))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              final String _tmpAdUnitId;
              _tmpAdUnitId = _cursor.getString(_cursorIndexOfAdUnitId);
              final Placement.Network _tmpNetwork;
              if (!(_cursor.isNull(_cursorIndexOfSerializedName) && _cursor.isNull(_cursorIndexOfIsBidNetwork) && _cursor.isNull(_cursorIndexOfVersion))) {
                final String _tmpSerializedName;
                _tmpSerializedName = _cursor.getString(_cursorIndexOfSerializedName);
                final boolean _tmpIsBidNetwork;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBidNetwork);
                // Any nonzero stored value reads as true; stored values are 1 or 0.
                _tmpIsBidNetwork = _tmp != 0;
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _tmpNetwork = new Placement.Network(_tmpSerializedName,_tmpIsBidNetwork,_tmpVersion);
              } else {
                _tmpNetwork = null;
              }
              _tmpPlacement = new Placement(_tmpId_2,_tmpAdUnitId,_tmpNetwork);
            } else {
              _tmpPlacement = null;
            }
            final Device _tmpDevice;
            // A Device is null only when all four columns are NULL, so a Device saved with four
            // null strings reads back as null.
            if (!(_cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfVendor))) {
              final String _tmpOs;
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
              final String _tmpVendor;
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
              _tmpDevice = new Device(_tmpOs,_tmpOsVersion,_tmpModel,_tmpVendor);
            } else {
              _tmpDevice = null;
            }
            final Privacy _tmpPrivacy;
            // Because a present Privacy always stores four integers, this branch rebuilds Privacy
            // exactly when one was saved.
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
            // An Sdk whose version and abId were both null is written as two NULLs and reads back
            // as null.
            if (!(_cursor.isNull(_cursorIndexOfVersion_1) && _cursor.isNull(_cursorIndexOfAbId))) {
              final String _tmpVersion_1;
              _tmpVersion_1 = _cursor.getString(_cursorIndexOfVersion_1);
              final String _tmpAbId;
              _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
              _tmpSdk = new Sdk(_tmpVersion_1,_tmpAbId);
            } else {
              _tmpSdk = null;
            }
            final Session _tmpSession;
            // The session is rebuilt whenever its start time was stored, even if the session id is
            // NULL.
            if (!(_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfStartedUtcMillis))) {
              final String _tmpId_3;
              _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
              final long _tmpStartedUtcMillis;
              _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfStartedUtcMillis);
              _tmpSession = new Session(_tmpId_3,_tmpStartedUtcMillis);
            } else {
              _tmpSession = null;
            }
            final User _tmpUser;
            // A stored User always has a non-NULL registration time, so this condition holds
            // whenever a User was saved.
            if (!(_cursor.isNull(_cursorIndexOfRegisteredUtcMillis) && _cursor.isNull(_cursorIndexOfMainUserId) && _cursor.isNull(_cursorIndexOfIfa) && _cursor.isNull(_cursorIndexOfPublisherUserId) && _cursor.isNull(_cursorIndexOfRenreriaUserId))) {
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
            // The constructor takes its arguments in a different order from the table columns:
            // latency first, then the nested objects, then country, createdUtc and id.
            _result = new AdResponseEvent(_tmpLatencyMillis,_tmpPublisher,_tmpPlacement,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both even when a column
          // lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
