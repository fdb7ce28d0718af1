/*
 * Persists ad-request events in SQLite through Room and reads back the newest one, flattening each
 * event's nested publisher, placement, network, device, privacy, sdk, session and user parts into
 * prefixed columns of one AdRequestEvent table row. The constructor builds two reusable statements
 * over the shared database: an insert adapter and a delete-by-id statement. Each of the three
 * suspend methods hands a Callable to CoroutinesRoom.execute, which runs it as a coroutine on
 * Room's executors and resumes the given continuation with the result. Writes run inside an
 * explicit transaction; the read opens a cursor and rebuilds the object graph column by column.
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
public final class AdRequestEventDao_Impl implements AdRequestEventDao {
  /**
   * Database every statement, transaction and query in this class runs against; the same instance
   * is given to both prepared statements.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; it owns the SQL text and the mapping of an event onto 26
   * placeholders.
   */
  private final EntityInsertionAdapter<AdRequestEvent> __insertionAdapterOfAdRequestEvent;

  /**
   * Shared statement that delete borrows with acquire and must hand back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the statement helpers; no SQL runs until a DAO method is called.
   */
  public AdRequestEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdRequestEvent = new EntityInsertionAdapter<AdRequestEvent>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind, so adding or moving a
        // column means renumbering every bindX call after it. The id slot is wrapped in nullif, so
        // an id of 0 is written as NULL. INSERT OR ABORT makes a constraint conflict abort this
        // statement and surface as an exception.
        return "INSERT OR ABORT INTO `AdRequestEvent` (`country`,`createdUtc`,`id`,`publisher_id`,`placement_id`,`placement_adUnitId`,`placement_network_serializedName`,`placement_network_isBidNetwork`,`placement_network_version`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 26 in the order of the column list. A null nested object binds
      // NULL into every column it owns, so the read side can tell from the columns alone whether
      // the part was present.
      @Override
      public void bind(SupportSQLiteStatement stmt, AdRequestEvent value) {
        if (value.getCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountry());
        }
        // createdUtc and id are primitives, so they are always bound as numbers; an id of 0
        // becomes NULL only through the nullif in the SQL.
        stmt.bindLong(2, value.getCreatedUtc());
        stmt.bindLong(3, value.getId());
        // Publisher owns one column, so a Publisher whose id is null is stored exactly like a
        // missing Publisher, and getLatest will rebuild it as null.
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
          // When a placement is present its id is always bound as a number, which keeps
          // placement_id non-null for present placements.
          stmt.bindLong(5, _tmpPlacement.getId());
          if (_tmpPlacement.getAdUnitId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPlacement.getAdUnitId());
          }
          // A placement without a network stores NULL in columns 7 to 9, and getLatest reads that
          // back as a Placement whose network is null.
          final Placement.Network _tmpNetwork = _tmpPlacement.getNetwork();
          if (_tmpNetwork != null) {
            if (_tmpNetwork.getSerializedName() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpNetwork.getSerializedName());
            }
            final int _tmp;
            // Booleans are stored as 1 or 0; getLatest turns any non-zero value back into true.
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
          // No placement means the network columns 7 to 9 are nulled as well, since they belong to
          // the placement's network.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Device fields are all nullable strings; a Device whose four fields are all null writes
        // four NULLs and reads back as a null Device.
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
        // A present Privacy always writes four integers, so even an all-false Privacy becomes
        // 0,0,0,0, which are not NULL, and reads back as a Privacy with four false flags.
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
        // Both sdk columns are nullable strings, so an Sdk with null version and abId is
        // indistinguishable from no Sdk once stored.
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
        // startedUtcMillis is a primitive, so a present Session always fills column 21 and is
        // rebuilt even when its id is null.
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSession.getId());
          }
          stmt.bindLong(21, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // registeredUtcMillis is always bound for a present user, so any stored user is rebuilt
          // by getLatest regardless of its four string ids.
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
    // Removes the row whose id equals the single bound argument; an id with no matching row
    // deletes nothing and raises no error.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM adrequestevent WHERE id == ?";
        return _query;
      }
    };
  }

  /**
   * The true flag asks CoroutinesRoom to run the Callable in a transaction context; completion
   * resumes with Unit once the row is committed.
   */
  @Override
  public Object insert(final AdRequestEvent adRequestEvent,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Explicit transaction: if the insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdRequestEvent.insert(adRequestEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and failure so the transaction begun above is always closed.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes by primary id inside a transaction; the count of removed rows is not returned, so the
   * caller cannot tell whether anything matched.
   */
  @Override
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring takes the shared statement for this call; it must be released afterwards so
        // later deletes can reuse it.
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
          // Released after endTransaction in the same finally block, so the statement is returned
          // whether the delete succeeded or threw.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the event with the highest id, or null when the table is empty; it is a read, so the
   * false flag runs it without a transaction.
   */
  @Override
  public Object getLatest(final Continuation<? super AdRequestEvent> $completion) {
    final String _sql = "SELECT * FROM adrequestevent ORDER BY id DESC LIMIT 1";
    // The statement is acquired before the coroutine starts and is released in the finally block
    // inside the Callable, so it stays held until the query has finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<AdRequestEvent>() {
      @Override
      public AdRequestEvent call() throws Exception {
        // Opens the cursor without cancellation support; at most one row comes back because of
        // LIMIT 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name, so the lookups do not depend on SELECT * column order; a
          // missing column makes getColumnIndexOrThrow throw instead of reading the wrong data.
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
          final int _cursorIndexOfUserRegisteredUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "user_registeredUtcMillis");
          final int _cursorIndexOfUserMainUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_mainUserId");
          final int _cursorIndexOfUserIfa = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ifa");
          final int _cursorIndexOfUserPublisherUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_publisherUserId");
          final int _cursorIndexOfUserRenreriaUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_renreriaUserId");
          final AdRequestEvent _result;
          // moveToFirst is false only when there is no row, which is what makes the method return
          // null on an empty table.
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
            // A Publisher is rebuilt only when publisher_id is non-null, matching bind, which
            // writes NULL both for a missing publisher and for a null publisher id.
            if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfPublisherId);
              _tmpPublisher = new Publisher(_tmpId_1);
            } else {
              _tmpPublisher = null;
            }
            final Placement _tmpPlacement;
            // Each nested object is rebuilt when at least one of its columns is non-null and left
            // null when all are NULL. For example, a placement stored with id 7 and no network has
            // placement_id 7 and NULLs in the network columns, so a Placement is built and its
            // network stays null.
            if (!_cursor.isNull(_cursorIndexOfPlacementId)
                || !_cursor.isNull(_cursorIndexOfPlacementAdUnitId)
                || !_cursor.isNull(_cursorIndexOfPlacementNetworkSerializedName)
                || !_cursor.isNull(_cursorIndexOfPlacementNetworkIsBidNetwork)
                || !_cursor.isNull(_cursorIndexOfPlacementNetworkVersion)) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfPlacementId);
              final String _tmpAdUnitId;
              if (_cursor.isNull(_cursorIndexOfPlacementAdUnitId)) {
                _tmpAdUnitId = null;
              } else {
                _tmpAdUnitId = _cursor.getString(_cursorIndexOfPlacementAdUnitId);
              }
              final Placement.Network _tmpNetwork;
              // The same any-column-non-null rule is applied to the network's own three columns,
              // independently of the placement columns around it.
              if (!_cursor.isNull(_cursorIndexOfPlacementNetworkSerializedName)
                  || !_cursor.isNull(_cursorIndexOfPlacementNetworkIsBidNetwork)
                  || !_cursor.isNull(_cursorIndexOfPlacementNetworkVersion)) {
                final String _tmpSerializedName;
                if (_cursor.isNull(_cursorIndexOfPlacementNetworkSerializedName)) {
                  _tmpSerializedName = null;
                } else {
                  _tmpSerializedName = _cursor.getString(_cursorIndexOfPlacementNetworkSerializedName);
                }
                final boolean _tmpIsBidNetwork;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPlacementNetworkIsBidNetwork);
                // Stored flags are compared against zero, so 1 or any other non-zero integer gives
                // true.
                _tmpIsBidNetwork = _tmp != 0;
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfPlacementNetworkVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfPlacementNetworkVersion);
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
            if (!_cursor.isNull(_cursorIndexOfDeviceOs)
                || !_cursor.isNull(_cursorIndexOfDeviceOsVersion)
                || !_cursor.isNull(_cursorIndexOfDeviceModel)
                || !_cursor.isNull(_cursorIndexOfDeviceVendor)) {
              final String _tmpOs;
              if (_cursor.isNull(_cursorIndexOfDeviceOs)) {
                _tmpOs = null;
              } else {
                _tmpOs = _cursor.getString(_cursorIndexOfDeviceOs);
              }
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfDeviceOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfDeviceOsVersion);
              }
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfDeviceModel);
              }
              final String _tmpVendor;
              if (_cursor.isNull(_cursorIndexOfDeviceVendor)) {
                _tmpVendor = null;
              } else {
                _tmpVendor = _cursor.getString(_cursorIndexOfDeviceVendor);
              }
              _tmpDevice = new Device(_tmpOs,_tmpOsVersion,_tmpModel,_tmpVendor);
            } else {
              _tmpDevice = null;
            }
            final Privacy _tmpPrivacy;
            // Since bind writes either four integers or four NULLs, a stored Privacy has all four
            // columns set or none, and this check picks between those two cases.
            if (!_cursor.isNull(_cursorIndexOfPrivacyLat)
                || !_cursor.isNull(_cursorIndexOfPrivacyGdpr)
                || !_cursor.isNull(_cursorIndexOfPrivacyCcpa)
                || !_cursor.isNull(_cursorIndexOfPrivacyCoppa)) {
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
            if (!_cursor.isNull(_cursorIndexOfSdkVersion)
                || !_cursor.isNull(_cursorIndexOfSdkAbId)) {
              final String _tmpVersion_1;
              if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
                _tmpVersion_1 = null;
              } else {
                _tmpVersion_1 = _cursor.getString(_cursorIndexOfSdkVersion);
              }
              final String _tmpAbId;
              if (_cursor.isNull(_cursorIndexOfSdkAbId)) {
                _tmpAbId = null;
              } else {
                _tmpAbId = _cursor.getString(_cursorIndexOfSdkAbId);
              }
              _tmpSdk = new Sdk(_tmpVersion_1,_tmpAbId);
            } else {
              _tmpSdk = null;
            }
            final Session _tmpSession;
            // Session and user are rebuilt when any of their columns is set; their timestamp
            // columns are always written for a present object, so those alone are enough to bring
            // them back.
            if (!_cursor.isNull(_cursorIndexOfSessionId)
                || !_cursor.isNull(_cursorIndexOfSessionStartedUtcMillis)) {
              final String _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              final long _tmpStartedUtcMillis;
              _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfSessionStartedUtcMillis);
              _tmpSession = new Session(_tmpId_3,_tmpStartedUtcMillis);
            } else {
              _tmpSession = null;
            }
            final User _tmpUser;
            if (!_cursor.isNull(_cursorIndexOfUserRegisteredUtcMillis)
                || !_cursor.isNull(_cursorIndexOfUserMainUserId)
                || !_cursor.isNull(_cursorIndexOfUserIfa)
                || !_cursor.isNull(_cursorIndexOfUserPublisherUserId)
                || !_cursor.isNull(_cursorIndexOfUserRenreriaUserId)) {
              final long _tmpRegisteredUtcMillis;
              _tmpRegisteredUtcMillis = _cursor.getLong(_cursorIndexOfUserRegisteredUtcMillis);
              final String _tmpMainUserId;
              if (_cursor.isNull(_cursorIndexOfUserMainUserId)) {
                _tmpMainUserId = null;
              } else {
                _tmpMainUserId = _cursor.getString(_cursorIndexOfUserMainUserId);
              }
              final String _tmpIfa;
              if (_cursor.isNull(_cursorIndexOfUserIfa)) {
                _tmpIfa = null;
              } else {
                _tmpIfa = _cursor.getString(_cursorIndexOfUserIfa);
              }
              final String _tmpPublisherUserId;
              if (_cursor.isNull(_cursorIndexOfUserPublisherUserId)) {
                _tmpPublisherUserId = null;
              } else {
                _tmpPublisherUserId = _cursor.getString(_cursorIndexOfUserPublisherUserId);
              }
              final String _tmpRenreriaUserId;
              if (_cursor.isNull(_cursorIndexOfUserRenreriaUserId)) {
                _tmpRenreriaUserId = null;
              } else {
                _tmpRenreriaUserId = _cursor.getString(_cursorIndexOfUserRenreriaUserId);
              }
              _tmpUser = new User(_tmpRegisteredUtcMillis,_tmpMainUserId,_tmpIfa,_tmpPublisherUserId,_tmpRenreriaUserId);
            } else {
              _tmpUser = null;
            }
            // Top-level scalars (country, createdUtc, id) are read directly; only the nested parts
            // can come back as null objects.
            _result = new AdRequestEvent(_tmpPublisher,_tmpPlacement,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and query statement are both released here even when mapping throws, so nothing
          // stays held after a failed read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
