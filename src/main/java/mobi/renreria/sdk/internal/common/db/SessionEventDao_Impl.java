/*
 * Stores and reads SessionEvent records through Room as flat rows of the SessionEvent table, with
 * the nested Publisher, Device, Privacy, Sdk, Session and User values spread into prefixed
 * columns. The constructor ties one insertion adapter and three reusable update/delete statements
 * to a single database. Each suspend method passes a Callable to CoroutinesRoom.execute, which
 * hands back the result through the Continuation. Writes bind their arguments first, then run
 * inside beginTransaction, setTransactionSuccessful and endTransaction, and give their statement
 * back in a finally block. The single read rebuilds each nested object from its prefixed columns
 * and turns a group that is entirely NULL back into a null object.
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

public final class SessionEventDao_Impl implements SessionEventDao {
  /**
   * Database handle shared by the insertion adapter, all three shared statements, the transaction
   * calls and the coroutine executor.
   */
  private final RoomDatabase __db;

  /**
   * Writes one SessionEvent as a single 25-parameter INSERT and is used only by
   * createSessionIfNotExist.
   */
  private final EntityInsertionAdapter<SessionEvent> __insertionAdapterOfSessionEvent;

  /**
   * SharedSQLiteStatement keeps one compiled statement for reuse, so callers must acquire, bind,
   * execute and then release it in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfCloseSessionIfOpen;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfIncrementSessionImpressions;

  public SessionEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEvent = new EntityInsertionAdapter<SessionEvent>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 25 below. With OR ABORT, a constraint
        // conflict makes SQLite stop the statement, and the resulting exception leaves insert
        // without reaching setTransactionSuccessful.
        return "INSERT OR ABORT INTO `SessionEvent` (`id`,`sessionDurationSeconds`,`totalImpressions`,`totalCpmMicroDollars`,`country`,`createdUtc`,`isClosed`,`publisher_id`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEvent value) {
        // Each nullable string goes through a null check that picks bindNull or bindString for its
        // index.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getSessionDurationSeconds());
        stmt.bindLong(3, value.getTotalImpressions());
        stmt.bindLong(4, value.getTotalCpmMicroDollars());
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        stmt.bindLong(6, value.getCreatedUtc());
        final int _tmp;
        // Booleans are stored as the integers 1 and 0, and the read path turns any non-zero value
        // back into true.
        _tmp = value.isClosed() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // When a nested object is absent, every one of its columns is bound NULL. When it is
        // present, each field binds its own value, and a null string field still becomes NULL.
        final Publisher _tmpPublisher = value.getPublisher();
        if (_tmpPublisher != null) {
          if (_tmpPublisher.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpPublisher.getId());
          }
        } else {
          stmt.bindNull(8);
        }
        final Device _tmpDevice = value.getDevice();
        if (_tmpDevice != null) {
          if (_tmpDevice.getOs() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpDevice.getOs());
          }
          if (_tmpDevice.getOsVersion() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpDevice.getOsVersion());
          }
          if (_tmpDevice.getModel() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpDevice.getModel());
          }
          if (_tmpDevice.getVendor() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpDevice.getVendor());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final Privacy _tmpPrivacy = value.getPrivacy();
        // The four flags are primitives and always bind 0 or 1 here, so Privacy(false, false,
        // false, false) stores four zeros rather than NULLs and reads back as a non-null Privacy.
        if (_tmpPrivacy != null) {
          final int _tmp_1;
          _tmp_1 = _tmpPrivacy.getLat() ? 1 : 0;
          stmt.bindLong(13, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpPrivacy.getGdpr() ? 1 : 0;
          stmt.bindLong(14, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpPrivacy.getCcpa() ? 1 : 0;
          stmt.bindLong(15, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpPrivacy.getCoppa() ? 1 : 0;
          stmt.bindLong(16, _tmp_4);
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final Sdk _tmpSdk = value.getSdk();
        if (_tmpSdk != null) {
          if (_tmpSdk.getVersion() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpSdk.getVersion());
          }
          if (_tmpSdk.getAbId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpSdk.getAbId());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSession.getId());
          }
          // startedUtcMillis is a primitive long, so column 20 is never NULL while a Session
          // exists. A Session with a null id therefore still reads back as a Session.
          stmt.bindLong(20, _tmpSession.getStartedUtcMillis());
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // registeredUtcMillis is a primitive long, so any present User leaves column 21
          // non-null, and the read path rebuilds it even when all four id strings are null.
          stmt.bindLong(21, _tmpUser.getRegisteredUtcMillis());
          if (_tmpUser.getMainUserId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpUser.getMainUserId());
          }
          if (_tmpUser.getIfa() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpUser.getIfa());
          }
          if (_tmpUser.getPublisherUserId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpUser.getPublisherUserId());
          }
          if (_tmpUser.getRenreriaUserId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpUser.getRenreriaUserId());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    this.__preparedStmtOfCloseSessionIfOpen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on id alone, so the flag and the duration are written whether
        // or not the row was already closed.
        final String _query = "UPDATE sessionevent SET isClosed = 1, sessionDurationSeconds = ? WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        final String _query = "DELETE FROM sessionevent WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementSessionImpressions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds one impression and the bound amount to the running total. For example, totals of 3
        // and 1500000 with an argument of 250000 become 4 and 1750000. SQLite matches identifiers
        // without regard to case, so totalCpmMicrodollars names the same column as
        // totalCpmMicroDollars.
        final String _query = "\n"
                + "        UPDATE sessionevent \n"
                + "        SET \n"
                + "        totalImpressions = totalImpressions + 1, \n"
                + "        totalCpmMicrodollars = totalCpmMicroDollars + ?\n"
                + "        WHERE id == ?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object closeSessionIfOpen(final String sessionId, final long durationSeconds,
      Continuation<? super Unit> $completion) {
    // The true flag marks this callable as a transactional write for Room's coroutine executor.
    // The read below passes false instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCloseSessionIfOpen.acquire();
        // Index 1 fills the duration placeholder and index 2 fills the id placeholder, in the
        // order they appear in the UPDATE text.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, durationSeconds);
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        // endTransaction in the finally block rolls the work back if setTransactionSuccessful was
        // not reached. Only after that is the statement released, so no other caller can acquire
        // it mid-use.
        __db.beginTransaction();
        try {
          // The returned row count is dropped, so an unknown session id finishes silently.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCloseSessionIfOpen.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object createSessionIfNotExist(final SessionEvent sessionEvent,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Any exception from the insert, such as an aborted conflict, propagates to the
          // suspended caller after the transaction is ended without success.
          __insertionAdapterOfSessionEvent.insert(sessionEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSession(final String sessionId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The single placeholder is the session id; a null id binds NULL, which the == comparison
        // never matches.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        int _argIndex = 1;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        __db.beginTransaction();
        try {
          // Runs the DELETE inside a transaction, with the same success/end pairing and release
          // order as the other writes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestClosedSession(Continuation<? super SessionEvent> $completion) {
    // Latest means the greatest id among closed rows, because createdUtc is not used for ordering.
    // LIMIT 1 means at most one row is read.
    final String _sql = "SELECT * FROM sessionevent WHERE isClosed == 1 ORDER BY id DESC LIMIT 1";
    // A pooled query with zero arguments, acquired outside the callable and given back to the pool
    // in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks a plain read that is not run as a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<SessionEvent>() {
      @Override
      public SessionEvent call() throws Exception {
        // The false argument asks for the cursor as returned rather than a copied one, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once before any row is read.
          // getColumnIndexOrThrow throws if the table lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDurationSeconds");
          final int _cursorIndexOfTotalImpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImpressions");
          final int _cursorIndexOfTotalCpmMicroDollars = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCpmMicroDollars");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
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
          final SessionEvent _result;
          // When no closed row exists, the method returns null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpSessionDurationSeconds;
            _tmpSessionDurationSeconds = _cursor.getLong(_cursorIndexOfSessionDurationSeconds);
            final int _tmpTotalImpressions;
            _tmpTotalImpressions = _cursor.getInt(_cursorIndexOfTotalImpressions);
            final long _tmpTotalCpmMicroDollars;
            _tmpTotalCpmMicroDollars = _cursor.getLong(_cursorIndexOfTotalCpmMicroDollars);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final long _tmpCreatedUtc;
            _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            final boolean _tmpIsClosed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp != 0;
            final Publisher _tmpPublisher;
            // Publisher has one column, so a stored Publisher whose id was null comes back as a
            // null Publisher.
            if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfPublisherId);
              _tmpPublisher = new Publisher(_tmpId_1);
            } else {
              _tmpPublisher = null;
            }
            final Device _tmpDevice;
            // A group is rebuilt when at least one of its columns is non-null. A Device saved with
            // all four fields null therefore reads back as a null Device, not as a Device of
            // nulls.
            if (!(_cursor.isNull(_cursorIndexOfDeviceOs) && _cursor.isNull(_cursorIndexOfDeviceOsVersion) && _cursor.isNull(_cursorIndexOfDeviceModel) && _cursor.isNull(_cursorIndexOfDeviceVendor))) {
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
            // Flags present as 0 keep the group alive. The all-false Privacy from the write path
            // returns as Privacy(false, false, false, false); only four NULLs, from an absent
            // Privacy, give null.
            if (!(_cursor.isNull(_cursorIndexOfPrivacyLat) && _cursor.isNull(_cursorIndexOfPrivacyGdpr) && _cursor.isNull(_cursorIndexOfPrivacyCcpa) && _cursor.isNull(_cursorIndexOfPrivacyCoppa))) {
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
            if (!(_cursor.isNull(_cursorIndexOfSdkVersion) && _cursor.isNull(_cursorIndexOfSdkAbId))) {
              final String _tmpVersion;
              _tmpVersion = _cursor.getString(_cursorIndexOfSdkVersion);
              final String _tmpAbId;
              _tmpAbId = _cursor.getString(_cursorIndexOfSdkAbId);
              _tmpSdk = new Sdk(_tmpVersion,_tmpAbId);
            } else {
              _tmpSdk = null;
            }
            final Session _tmpSession;
            // The Session is rebuilt when either the id or the start time is non-null, which
            // covers every Session the write path stores.
            if (!(_cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfSessionStartedUtcMillis))) {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpStartedUtcMillis;
              _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfSessionStartedUtcMillis);
              _tmpSession = new Session(_tmpId_2,_tmpStartedUtcMillis);
            } else {
              _tmpSession = null;
            }
            final User _tmpUser;
            // Any of the five User columns being non-null is enough to build a User. Absent string
            // fields come back as null.
            if (!(_cursor.isNull(_cursorIndexOfUserRegisteredUtcMillis) && _cursor.isNull(_cursorIndexOfUserMainUserId) && _cursor.isNull(_cursorIndexOfUserIfa) && _cursor.isNull(_cursorIndexOfUserPublisherUserId) && _cursor.isNull(_cursorIndexOfUserRenreriaUserId))) {
              final long _tmpRegisteredUtcMillis;
              _tmpRegisteredUtcMillis = _cursor.getLong(_cursorIndexOfUserRegisteredUtcMillis);
              final String _tmpMainUserId;
              _tmpMainUserId = _cursor.getString(_cursorIndexOfUserMainUserId);
              final String _tmpIfa;
              _tmpIfa = _cursor.getString(_cursorIndexOfUserIfa);
              final String _tmpPublisherUserId;
              _tmpPublisherUserId = _cursor.getString(_cursorIndexOfUserPublisherUserId);
              final String _tmpRenreriaUserId;
              _tmpRenreriaUserId = _cursor.getString(_cursorIndexOfUserRenreriaUserId);
              _tmpUser = new User(_tmpRegisteredUtcMillis,_tmpMainUserId,_tmpIfa,_tmpPublisherUserId,_tmpRenreriaUserId);
            } else {
              _tmpUser = null;
            }
            // The constructor takes the nested groups before country, createdUtc and isClosed, an
            // order that differs from the column order. A change to either must keep both in step.
            _result = new SessionEvent(_tmpId,_tmpSessionDurationSeconds,_tmpTotalImpressions,_tmpTotalCpmMicroDollars,_tmpPublisher,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpIsClosed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, and this runs on both the
          // found and the empty path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object incrementSessionImpressions(final String sessionId, final long cpmMicroDollars,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Shares the acquire, bind, transact and release sequence of the other writes. Index 1 is
        // the amount to add and index 2 is the session id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementSessionImpressions.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cpmMicroDollars);
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        __db.beginTransaction();
        try {
          // An id with no row leaves every total untouched and returns normally, because the
          // affected count is not checked.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementSessionImpressions.release(_stmt);
        }
      }
    }, $completion);
  }
}
