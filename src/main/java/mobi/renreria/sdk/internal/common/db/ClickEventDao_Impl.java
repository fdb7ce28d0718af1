/*
 * Writes, deletes and reads back click events in a Room database, flattening each event's nested
 * publisher, placement (with network), device, privacy, sdk, session and user objects into 26
 * prefixed columns and rebuilding them on read. The constructor builds two reusable pieces: an
 * insertion adapter that binds every field to its positional parameter, and a shared delete
 * statement. insert and delete use them inside write transactions run through
 * CoroutinesRoom.execute, and getLatest runs a one-row query and maps the cursor back into nested
 * objects. A nested object that is null is written as an all-NULL column group, and a group whose
 * columns are all NULL reads back as null.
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

public final class ClickEventDao_Impl implements ClickEventDao {
  /**
   * Shared by every method: it supplies the transaction calls and is the target of each
   * CoroutinesRoom.execute call.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<ClickEvent> __insertionAdapterOfClickEvent;

  /**
   * Reuses one compiled DELETE statement across calls, so each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ClickEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClickEvent = new EntityInsertionAdapter<ClickEvent>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes used below: 1 is country and 26 is
        // user_renreriaUserId. INSERT OR ABORT makes a constraint conflict abort the statement and
        // throw. nullif(?, 0) turns an id of 0 into NULL, so an event with id 0 is stored with a
        // NULL id rather than 0.
        return "INSERT OR ABORT INTO `ClickEvent` (`country`,`createdUtc`,`id`,`publisher_id`,`placement_id`,`placement_adUnitId`,`placement_network_serializedName`,`placement_network_isBidNetwork`,`placement_network_version`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClickEvent value) {
        // Every nullable string follows this pattern, because bindString is only called with a
        // non-null value.
        if (value.getCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountry());
        }
        stmt.bindLong(2, value.getCreatedUtc());
        // The id is bound as a plain long even when it is 0; the nullif in the query handles that
        // case.
        stmt.bindLong(3, value.getId());
        // A null publisher and a publisher with a null id both leave column 4 NULL, and getLatest
        // reads either one back as a null publisher.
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
          // The placement id is a primitive, so it is always bound whenever a placement exists.
          stmt.bindLong(5, _tmpPlacement.getId());
          if (_tmpPlacement.getAdUnitId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPlacement.getAdUnitId());
          }
          final Placement.Network _tmpNetwork = _tmpPlacement.getNetwork();
          if (_tmpNetwork != null) {
            if (_tmpNetwork.getSerializedName() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpNetwork.getSerializedName());
            }
            // Booleans are stored as integers, so true is bound as 1 and false as 0.
            final int _tmp = _tmpNetwork.isBidNetwork() ? 1 : 0;
            stmt.bindLong(8, _tmp);
            if (_tmpNetwork.getVersion() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpNetwork.getVersion());
            }
          } else {
            // Every parameter must be bound, so a missing network still fills indexes 7 to 9 with
            // NULL while the placement's own columns stay set.
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
        } else {
          // A missing placement clears its whole five-column group, including the nested network
          // columns.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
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
        final Privacy _tmpPrivacy = value.getPrivacy();
        if (_tmpPrivacy != null) {
          // The four flags go in as 1 or 0. A null Privacy stores four NULLs instead, which
          // getLatest rebuilds as a null Privacy rather than four false flags.
          final int _tmp_1 = _tmpPrivacy.getLat() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          final int _tmp_2 = _tmpPrivacy.getGdpr() ? 1 : 0;
          stmt.bindLong(15, _tmp_2);
          final int _tmp_3 = _tmpPrivacy.getCcpa() ? 1 : 0;
          stmt.bindLong(16, _tmp_3);
          final int _tmp_4 = _tmpPrivacy.getCoppa() ? 1 : 0;
          stmt.bindLong(17, _tmp_4);
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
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
          // The start time is a primitive long, so a session that exists always writes a value
          // here.
          stmt.bindLong(21, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // Written unconditionally for any non-null user, so column 22 is NULL only when the user
          // itself is null.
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
    // The single parameter is the row id; delete binds it again on each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM clickevent WHERE id == ?";
        return _query;
      }
    };
  }

  /**
   * The true argument runs the callable as a write in a transaction. It returns Unit only after
   * the row is inserted and the transaction is marked successful.
   */
  @Override
  public Object insert(final ClickEvent clickEvent,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfClickEvent.insert(clickEvent);
          // Reached only if the insert did not throw; endTransaction in finally then commits, or
          // rolls back when this line was skipped.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts, and the finally block
        // releases it even when the delete throws, so the shared statement is always returned.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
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

  @Override
  public Object getLatest(Continuation<? super ClickEvent> continuation) {
    // Descending id with LIMIT 1 selects the row with the highest id. An empty table yields no
    // row, and the result is then null.
    final String _sql = "SELECT * FROM clickevent ORDER BY id DESC LIMIT 1";
    // Zero bind arguments. The query object is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<ClickEvent>() {
      @Override
      public ClickEvent call() throws Exception {
        // The false and null arguments mean the cursor is not copied and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name and throw if a name is missing, so the mapping
          // does not depend on the column order of SELECT *.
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
          final ClickEvent _result;
          // moveToFirst is false on an empty result, which leads to the null return below.
          if(_cursor.moveToFirst()) {
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final long _tmpCreatedUtc;
            _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Publisher _tmpPublisher;
            // Publisher has one column, so it exists exactly when publisher_id is non-NULL.
            if (! _cursor.isNull(_cursorIndexOfId_1)) {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfId_1);
              _tmpPublisher = new Publisher(_tmp);
            } else {
              _tmpPublisher = null;
            }
            final Placement _tmpPlacement;
            // The placement is rebuilt if any of its five columns, the network's included, holds a
            // value. For example, a placement saved with a null network has values in columns 5
            // and 6 but NULL in 7 to 9. This check passes on placement_id, the inner network check
            // fails, and the result is a placement whose network is null.
            if ((((((! _cursor.isNull(_cursorIndexOfId_2)) || (! _cursor.isNull(_cursorIndexOfAdUnitId))) || (! _cursor.isNull(_cursorIndexOfSerializedName))) || (! _cursor.isNull(_cursorIndexOfIsBidNetwork))) || (! _cursor.isNull(_cursorIndexOfVersion)))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
              final String _tmpAdUnitId;
              _tmpAdUnitId = _cursor.getString(_cursorIndexOfAdUnitId);
              final Placement.Network _tmpNetwork;
              // Only the three network columns decide whether the nested network exists.
              if ((((! _cursor.isNull(_cursorIndexOfSerializedName)) || (! _cursor.isNull(_cursorIndexOfIsBidNetwork))) || (! _cursor.isNull(_cursorIndexOfVersion)))) {
                final String _tmpSerializedName;
                _tmpSerializedName = _cursor.getString(_cursorIndexOfSerializedName);
                final boolean _tmpIsBidNetwork;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBidNetwork);
                // Any nonzero stored value becomes true, so the 1 written by insert reads back as
                // true.
                _tmpIsBidNetwork = _tmp_1 != 0;
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _tmpNetwork = new Placement.Network(_tmpSerializedName,_tmpIsBidNetwork,_tmpVersion);
              }  else  {
                _tmpNetwork = null;
              }
              _tmpPlacement = new Placement(_tmpId_1,_tmpAdUnitId,_tmpNetwork);
            }  else  {
              _tmpPlacement = null;
            }
            final Device _tmpDevice;
            // One non-NULL device column is enough to build a Device, and its other fields come
            // straight from their own columns.
            if ((((! _cursor.isNull(_cursorIndexOfOs)) || (! _cursor.isNull(_cursorIndexOfOsVersion))) || (! _cursor.isNull(_cursorIndexOfModel))) || (! _cursor.isNull(_cursorIndexOfVendor))) {
              final String _tmpOs;
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
              final String _tmpVendor;
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
              _tmpDevice = new Device(_tmpOs,_tmpOsVersion,_tmpModel,_tmpVendor);
            }  else  {
              _tmpDevice = null;
            }
            final Privacy _tmpPrivacy;
            // The same any-column-non-NULL rule as the other groups. Because insert writes either
            // four integers or four NULLs, a saved Privacy returns with all four flags.
            if ((((! _cursor.isNull(_cursorIndexOfLat)) || (! _cursor.isNull(_cursorIndexOfGdpr))) || (! _cursor.isNull(_cursorIndexOfCcpa))) || (! _cursor.isNull(_cursorIndexOfCoppa))) {
              final boolean _tmpLat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfLat);
              _tmpLat = _tmp_2 != 0;
              final boolean _tmpGdpr;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfGdpr);
              _tmpGdpr = _tmp_3 != 0;
              final boolean _tmpCcpa;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCcpa);
              _tmpCcpa = _tmp_4 != 0;
              final boolean _tmpCoppa;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCoppa);
              _tmpCoppa = _tmp_5 != 0;
              _tmpPrivacy = new Privacy(_tmpLat,_tmpGdpr,_tmpCcpa,_tmpCoppa);
            }  else  {
              _tmpPrivacy = null;
            }
            final Sdk _tmpSdk;
            // Both sdk columns NULL means the event was saved without an Sdk.
            if ((! _cursor.isNull(_cursorIndexOfVersion_1)) || (! _cursor.isNull(_cursorIndexOfAbId))) {
              final String _tmpVersion_1;
              _tmpVersion_1 = _cursor.getString(_cursorIndexOfVersion_1);
              final String _tmpAbId;
              _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
              _tmpSdk = new Sdk(_tmpVersion_1,_tmpAbId);
            }  else  {
              _tmpSdk = null;
            }
            final Session _tmpSession;
            // A session is rebuilt when either its id or its start time is present. Insert writes
            // the start time for every non-null session, so such a session always passes this
            // check.
            if ((! _cursor.isNull(_cursorIndexOfId_3)) || (! _cursor.isNull(_cursorIndexOfStartedUtcMillis))) {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfId_3);
              final long _tmpStartedUtcMillis;
              _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfStartedUtcMillis);
              _tmpSession = new Session(_tmpId_2,_tmpStartedUtcMillis);
            }  else  {
              _tmpSession = null;
            }
            final User _tmpUser;
            // Insert writes user_registeredUtcMillis for every non-null user, so a saved user
            // always passes this check through its first column.
            if ((((((! _cursor.isNull(_cursorIndexOfRegisteredUtcMillis)) || (! _cursor.isNull(_cursorIndexOfMainUserId))) || (! _cursor.isNull(_cursorIndexOfIfa))) || (! _cursor.isNull(_cursorIndexOfPublisherUserId))) || (! _cursor.isNull(_cursorIndexOfRenreriaUserId)))) {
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
            }  else  {
              _tmpUser = null;
            }
            // The constructor takes the nested objects first and then country, createdUtc and id,
            // which differs from the column order used when inserting.
            _result = new ClickEvent(_tmpPublisher,_tmpPlacement,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on both the normal path and the exception path, so the cursor is closed and the
          // pooled query released exactly once per call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
