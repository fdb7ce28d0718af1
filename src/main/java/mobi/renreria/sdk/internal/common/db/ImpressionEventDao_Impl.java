/*
 * Stores ad impression events in one SQLite table through Room, flattening each event's nested
 * publisher, placement, network, device, privacy, sdk, session and user objects into prefixed
 * columns. Each public method takes a Kotlin Continuation and hands a Callable to
 * CoroutinesRoom.execute, which runs the database work off the caller's thread and resumes the
 * coroutine with the result. Writes go through statements built once in the constructor and reused
 * on every call. Reads rebuild the nested objects, treating a group of columns that are all NULL
 * as an absent object.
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

public final class ImpressionEventDao_Impl implements ImpressionEventDao {
  /**
   * Shared by both reusable statements and every query. All transactions and cursors in this class
   * run against it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and reuses it for each insert call. Its bind method must fill
   * placeholders 1 to 27 in exactly the column order of its query string.
   */
  private final EntityInsertionAdapter<ImpressionEvent> __insertionAdapterOfImpressionEvent;

  /**
   * One compiled DELETE reused across calls. Each use must pair acquire with release so the next
   * caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds only the statement wrappers here. No SQL runs until insert or delete first acquires a
   * statement.
   */
  public ImpressionEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImpressionEvent = new EntityInsertionAdapter<ImpressionEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 fall back to an auto-generated key
        return "INSERT OR ABORT INTO `ImpressionEvent` (`priceMicroDollars`,`country`,`createdUtc`,`id`,`publisher_id`,`placement_id`,`placement_adUnitId`,`placement_network_serializedName`,`placement_network_isBidNetwork`,`placement_network_version`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list in createQuery. Adding a column means shifting
      // every later index here and every cursor lookup in getLatest.
      @Override
      public void bind(SupportSQLiteStatement stmt, ImpressionEvent value) {
        stmt.bindLong(1, value.getPriceMicroDollars());
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        stmt.bindLong(3, value.getCreatedUtc());
        // Bound as a plain number. The nullif in the VALUES list turns 0 into NULL, so SQLite
        // assigns the key instead of storing 0.
        stmt.bindLong(4, value.getId());
        final Publisher _tmpPublisher = value.getPublisher();
        // A missing nested object writes NULL into each of its columns, the same as an object
        // whose fields are themselves null. getLatest cannot tell these two cases apart.
        if (_tmpPublisher != null) {
          if (_tmpPublisher.getId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpPublisher.getId());
          }
        } else {
          stmt.bindNull(5);
        }
        final Placement _tmpPlacement = value.getPlacement();
        if (_tmpPlacement != null) {
          // The placement id is a primitive, so a present Placement always writes a non-NULL
          // placement_id. That lets getLatest recognise it again.
          stmt.bindLong(6, _tmpPlacement.getId());
          if (_tmpPlacement.getAdUnitId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPlacement.getAdUnitId());
          }
          final Placement.Network _tmpNetwork = _tmpPlacement.getNetwork();
          if (_tmpNetwork != null) {
            if (_tmpNetwork.getSerializedName() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpNetwork.getSerializedName());
            }
            // SQLite has no boolean type, so true is stored as 1 and false as 0. getLatest maps
            // any non-zero value back to true.
            final int _tmp = _tmpNetwork.isBidNetwork() ? 1 : 0;
            stmt.bindLong(9, _tmp);
            if (_tmpNetwork.getVersion() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpNetwork.getVersion());
            }
          } else {
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final Device _tmpDevice = value.getDevice();
        // Each of the four device strings is nullable on its own. For example, a Device with only
        // a model stores NULL, NULL, model, NULL in columns 11 to 14.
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
        final Privacy _tmpPrivacy = value.getPrivacy();
        if (_tmpPrivacy != null) {
          // A present Privacy always writes all four flags as 0 or 1, never NULL. A Privacy with
          // every flag false still reads back as an object.
          final int _tmp_1 = _tmpPrivacy.getLat() ? 1 : 0;
          stmt.bindLong(15, _tmp_1);
          final int _tmp_2 = _tmpPrivacy.getGdpr() ? 1 : 0;
          stmt.bindLong(16, _tmp_2);
          final int _tmp_3 = _tmpPrivacy.getCcpa() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          final int _tmp_4 = _tmpPrivacy.getCoppa() ? 1 : 0;
          stmt.bindLong(18, _tmp_4);
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        final Sdk _tmpSdk = value.getSdk();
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
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSession.getId());
          }
          // startedUtcMillis is a primitive long, so a present Session always gives column 22 a
          // value.
          stmt.bindLong(22, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // registeredUtcMillis is always bound when a User exists, which keeps the user column
          // group from ever being entirely NULL for a real User.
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
    // Removes at most the rows matching one id. The single placeholder is filled in delete.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM impressionevent WHERE id == ?";
        return _query;
      }
    };
  }

  /**
   * Returns whatever CoroutinesRoom.execute returns, in the usual form of a suspending call:
   * either a suspension marker or Unit once the write completes.
   */
  @Override
  public Object insert(final ImpressionEvent impressionEvent,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a write in Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the insert means a failure leaves the table unchanged. endTransaction in the
        // finally block commits only if setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          // The statement uses INSERT OR ABORT, so a constraint violation, such as an explicit
          // non-zero id that already exists, throws here. The exception skips the success mark and
          // propagates to the caller's coroutine.
          __insertionAdapterOfImpressionEvent.insert(impressionEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Resumes with the row having the largest id, or null when the table is empty.
   */
  @Override
  public Object getLatest(final Continuation<? super ImpressionEvent> continuation) {
    final String _sql = "SELECT * FROM impressionevent ORDER BY id DESC LIMIT 1";
    // The query has no placeholders, hence the 0 argument count. The pooled query object is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<ImpressionEvent>() {
      @Override
      public ImpressionEvent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up every column index once, before reading. getColumnIndexOrThrow throws if the
          // table lacks any expected column, so a schema mismatch fails fast rather than returning
          // partial data.
          final int _cursorIndexOfPriceMicroDollars = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMicroDollars");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
          final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_adUnitId");
          final int _cursorIndexOfSerializedName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_serializedName");
          final int _cursorIndexOfBidNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_network_isBidNetwork");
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
          final ImpressionEvent _result;
          // LIMIT 1 yields at most one row. If moveToFirst fails, the table was empty and the
          // result stays null.
          if(_cursor.moveToFirst()) {
            final long _tmpPriceMicroDollars;
            _tmpPriceMicroDollars = _cursor.getLong(_cursorIndexOfPriceMicroDollars);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final long _tmpCreatedUtc;
            _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            final int _tmpId;
            // Read as an int to match the id type passed to the ImpressionEvent constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Publisher _tmpPublisher;
            // Publisher has a single column, so a NULL publisher_id means no Publisher. A stored
            // Publisher whose id was null therefore reads back as null.
            if (!_cursor.isNull(_cursorIndexOfId_1)) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              _tmpPublisher = new Publisher(_tmpId_1);
            } else {
              _tmpPublisher = null;
            }
            final Placement _tmpPlacement;
            // A Placement is rebuilt when at least one of its five columns, including the three
            // network ones, holds a value. Only a row where all five are NULL gives a null
            // placement.
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfAdUnitId) && _cursor.isNull(_cursorIndexOfSerializedName) && _cursor.isNull(_cursorIndexOfBidNetwork) && _cursor.isNull(_cursorIndexOfVersion))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              final String _tmpAdUnitId;
              _tmpAdUnitId = _cursor.getString(_cursorIndexOfAdUnitId);
              final Placement.Network _tmpNetwork;
              // The network is null only when all three of its columns are NULL. A stored Network
              // always has its bid flag set to 0 or 1, so it comes back as an object.
              if ((_cursor.isNull(_cursorIndexOfSerializedName) && _cursor.isNull(_cursorIndexOfBidNetwork) && _cursor.isNull(_cursorIndexOfVersion))) {
                _tmpNetwork = null;
              } else {
                final String _tmpSerializedName;
                _tmpSerializedName = _cursor.getString(_cursorIndexOfSerializedName);
                final boolean _tmpIsBidNetwork;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBidNetwork);
                _tmpIsBidNetwork = _tmp != 0;
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _tmpNetwork = new Placement.Network(_tmpSerializedName,_tmpIsBidNetwork,_tmpVersion);
              }
              _tmpPlacement = new Placement(_tmpId_2,_tmpAdUnitId,_tmpNetwork);
            } else {
              _tmpPlacement = null;
            }
            final Device _tmpDevice;
            // Example: a Device written with all four strings null stores four NULLs and is
            // returned here as a null Device, not as an empty one.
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
            // Any non-NULL flag column makes a Privacy. Each flag becomes true only for a non-zero
            // integer.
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
            // An Sdk with both version and abId null was stored as two NULLs, so it reads back as
            // null.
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
            // A present Session always stored startedUtcMillis, so this test succeeds for every
            // saved Session.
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
            // The user group is absent only when all five columns are NULL. Because
            // registeredUtcMillis is always written for a real User, a stored User is always
            // rebuilt.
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
            // The constructor takes the nested objects first and country, createdUtc and id last,
            // which differs from the table's column order.
            _result = new ImpressionEvent(_tmpPriceMicroDollars,_tmpPublisher,_tmpPlacement,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even if reading throws, so
          // neither leaks on a failed read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Removes the event with the given id and resumes with Unit. An id with no matching row changes
   * nothing and raises no error.
   */
  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. Binding happens before the transaction starts, and
        // the statement is returned to the wrapper afterwards.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded, so callers cannot learn whether anything
          // matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction on both success and failure, freeing the statement for the
          // next delete call.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }
}
