/*
 * Stores and reads SessionStartEvent records in a Room database. The nested Publisher, Device,
 * Privacy, Sdk, Session and User objects are flattened into prefixed columns of one table row, and
 * getLatest rebuilds them from those columns. The constructor builds an insertion adapter and a
 * shared delete statement once, and insert, delete and getLatest reuse them. Each of the three
 * methods hands a Callable to CoroutinesRoom.execute, which runs the database work and resumes the
 * given continuation with the result. Writes run inside an explicit transaction that commits only
 * if setTransactionSuccessful is reached. The read returns the row with the highest id, or null
 * when the table is empty.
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
public final class SessionStartEventDao_Impl implements SessionStartEventDao {
    /**
     * Database that every statement below runs against; insert and delete begin and end their
     * transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert; it binds one SessionStartEvent to
     * the 21 placeholders of the insert query and executes it.
     */
    private final EntityInsertionAdapter<SessionStartEvent> __insertionAdapterOfSessionStartEvent;
    /**
     * Delete-by-id statement shared across calls; each caller must acquire it and release it
     * afterwards so the compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SessionStartEventDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionStartEvent = new EntityInsertionAdapter<SessionStartEvent>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder indexes used in bind: 1 is country,
                // 3 is id, and 21 is user_renreriaUserId. nullif(?, 0) stores NULL when the id is
                // 0, so an event that was never saved does not write 0 as its id. OR ABORT makes a
                // constraint conflict throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `SessionStartEvent` (`country`,`createdUtc`,`id`,`publisher_id`,`device_os`,`device_osVersion`,`device_model`,`device_vendor`,`privacy_lat`,`privacy_gdpr`,`privacy_ccpa`,`privacy_coppa`,`sdk_version`,`sdk_abId`,`session_id`,`session_startedUtcMillis`,`user_registeredUtcMillis`,`user_mainUserId`,`user_ifa`,`user_publisherUserId`,`user_renreriaUserId`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionStartEvent value) {
                // Each String field is checked first because bindString does not accept null; a
                // missing value is bound as SQL NULL instead.
                if (value.getCountry() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCountry());
                }
                statement.bindLong(2, value.getCreatedUtc());
                // The id is bound as a plain long, and the nullif in the query turns a value of 0
                // into NULL.
                statement.bindLong(3, value.getId());
                // A null nested object binds NULL to every column it owns, so all 21 placeholders
                // are still filled. getLatest later reads such an all-NULL group back as a null
                // object.
                final Publisher _tmpPublisher = value.getPublisher();
                if (_tmpPublisher != null) {
                    // A Publisher whose id is null also writes NULL. On read it cannot be told
                    // apart from having no Publisher, so it comes back as null.
                    if (_tmpPublisher.getId() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmpPublisher.getId());
                    }
                } else {
                    statement.bindNull(4);
                }
                final Device _tmpDevice = value.getDevice();
                if (_tmpDevice != null) {
                    if (_tmpDevice.getOs() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmpDevice.getOs());
                    }
                    if (_tmpDevice.getOsVersion() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpDevice.getOsVersion());
                    }
                    if (_tmpDevice.getModel() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpDevice.getModel());
                    }
                    if (_tmpDevice.getVendor() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpDevice.getVendor());
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                final Privacy _tmpPrivacy = value.getPrivacy();
                if (_tmpPrivacy != null) {
                    // Booleans are stored as 1 or 0, so a present Privacy never writes NULL. Even
                    // all-false flags read back as a Privacy object, while a null Privacy writes
                    // four NULLs.
                    final int _tmp = _tmpPrivacy.getLat() ? 1 : 0;
                    statement.bindLong(9, _tmp);
                    final int _tmp_1 = _tmpPrivacy.getGdpr() ? 1 : 0;
                    statement.bindLong(10, _tmp_1);
                    final int _tmp_2 = _tmpPrivacy.getCcpa() ? 1 : 0;
                    statement.bindLong(11, _tmp_2);
                    final int _tmp_3 = _tmpPrivacy.getCoppa() ? 1 : 0;
                    statement.bindLong(12, _tmp_3);
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                final Sdk _tmpSdk = value.getSdk();
                if (_tmpSdk != null) {
                    if (_tmpSdk.getVersion() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpSdk.getVersion());
                    }
                    if (_tmpSdk.getAbId() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpSdk.getAbId());
                    }
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                final Session _tmpSession = value.getSession();
                if (_tmpSession != null) {
                    if (_tmpSession.getId() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpSession.getId());
                    }
                    // startedUtcMillis is a primitive long and is written even when it is 0. This
                    // keeps a present Session distinguishable from a null one when the row is read
                    // back.
                    statement.bindLong(16, _tmpSession.getStartedUtcMillis());
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                final User _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    // registeredUtcMillis is always written for a present User. A User whose four
                    // strings are all null therefore still reads back as an object, with 0 or a
                    // real timestamp in this column.
                    statement.bindLong(17, _tmpUser.getRegisteredUtcMillis());
                    if (_tmpUser.getMainUserId() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpUser.getMainUserId());
                    }
                    if (_tmpUser.getIfa() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpUser.getIfa());
                    }
                    if (_tmpUser.getPublisherUserId() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpUser.getPublisherUserId());
                    }
                    if (_tmpUser.getRenreriaUserId() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpUser.getRenreriaUserId());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The id is bound on each call; when no row has that id, the table is left
                // unchanged.
                final String _query = "DELETE FROM sessionstartevent WHERE id == ?";
                return _query;
            }
        };
    }

    /**
     * The insert runs through the adapter inside a transaction. If the adapter throws, for example
     * on an OR ABORT conflict, setTransactionSuccessful is skipped, endTransaction rolls the
     * insert back, and the exception reaches the caller through the continuation.
     */
    @Override
    public Object insert(final SessionStartEvent sessionStartEvent,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSessionStartEvent.insert(sessionStartEvent);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final int id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is bound before the transaction opens. Releasing it in the finally
                // block returns it to the shared slot even when the delete throws; without that,
                // later deletes could not reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                __db.beginTransaction();
                try {
                    // The count of removed rows is discarded, so deleting an id that does not
                    // exist completes without error.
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
    public Object getLatest(final Continuation<? super SessionStartEvent> continuation) {
        // The row with the highest id counts as the latest, which relies on ids growing as rows
        // are added; LIMIT 1 keeps at most one row.
        final String _sql = "SELECT * FROM sessionstartevent ORDER BY id DESC LIMIT 1";
        // Pooled query with no bound arguments; it is released in the finally block after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means this read runs without a write transaction.
        return CoroutinesRoom.execute(__db, false, new Callable<SessionStartEvent>() {
            @Override
            public SessionStartEvent call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per call. A missing column throws,
                    // so the table must hold all 21 columns that the insert writes.
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "device_os");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_osVersion");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
                    final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "device_vendor");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_lat");
                    final int _cursorIndexOfGdpr = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_gdpr");
                    final int _cursorIndexOfCcpa = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_ccpa");
                    final int _cursorIndexOfCoppa = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_coppa");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
                    final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_abId");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
                    final int _cursorIndexOfStartedUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "session_startedUtcMillis");
                    final int _cursorIndexOfRegisteredUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "user_registeredUtcMillis");
                    final int _cursorIndexOfMainUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_mainUserId");
                    final int _cursorIndexOfIfa = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ifa");
                    final int _cursorIndexOfPublisherUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_publisherUserId");
                    final int _cursorIndexOfRenreriaUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_renreriaUserId");
                    final SessionStartEvent _result;
                    // On an empty table the cursor has no first row, so the method returns null.
                    if(_cursor.moveToFirst()) {
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final long _tmpCreatedUtc;
                        _tmpCreatedUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Publisher _tmpPublisher;
                        // The Publisher is rebuilt only when its single column is non-NULL.
                        if (! (_cursor.isNull(_cursorIndexOfPublisherId) )) {
                            final String _tmpId_1;
                            _tmpId_1 = _cursor.getString(_cursorIndexOfPublisherId);
                            _tmpPublisher = new Publisher(_tmpId_1);
                        }  else  {
                            _tmpPublisher = null;
                        }
                        final Device _tmpDevice;
                        // A nested object is rebuilt when any of its columns is non-NULL, and it
                        // is null only when all of them are NULL. A NULL string column inside a
                        // rebuilt object reads as null. For example, device_os set and the other
                        // three columns NULL gives a Device whose other three fields are null.
                        if (! (_cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfVendor)) ) {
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
                        if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfGdpr) && _cursor.isNull(_cursorIndexOfCcpa) && _cursor.isNull(_cursorIndexOfCoppa)) ) {
                            final boolean _tmpLat;
                            final int _tmp;
                            // getInt reads the stored 1 or 0, and any non-zero value maps to true.
                            _tmp = _cursor.getInt(_cursorIndexOfLat);
                            _tmpLat = _tmp != 0;
                            final boolean _tmpGdpr;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfGdpr);
                            _tmpGdpr = _tmp_1 != 0;
                            final boolean _tmpCcpa;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfCcpa);
                            _tmpCcpa = _tmp_2 != 0;
                            final boolean _tmpCoppa;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfCoppa);
                            _tmpCoppa = _tmp_3 != 0;
                            _tmpPrivacy = new Privacy(_tmpLat,_tmpGdpr,_tmpCcpa,_tmpCoppa);
                        }  else  {
                            _tmpPrivacy = null;
                        }
                        final Sdk _tmpSdk;
                        if (! (_cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfAbId)) ) {
                            final String _tmpVersion;
                            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                            final String _tmpAbId;
                            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                            _tmpSdk = new Sdk(_tmpVersion,_tmpAbId);
                        }  else  {
                            _tmpSdk = null;
                        }
                        final Session _tmpSession;
                        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStartedUtcMillis)) ) {
                            final String _tmpId_2;
                            _tmpId_2 = _cursor.getString(_cursorIndexOfId_1);
                            final long _tmpStartedUtcMillis;
                            // This column is always written alongside a present Session, so inside
                            // this branch it holds the stored timestamp.
                            _tmpStartedUtcMillis = _cursor.getLong(_cursorIndexOfStartedUtcMillis);
                            _tmpSession = new Session(_tmpId_2,_tmpStartedUtcMillis);
                        }  else  {
                            _tmpSession = null;
                        }
                        final User _tmpUser;
                        if (! (_cursor.isNull(_cursorIndexOfRegisteredUtcMillis) && _cursor.isNull(_cursorIndexOfMainUserId) && _cursor.isNull(_cursorIndexOfIfa) && _cursor.isNull(_cursorIndexOfPublisherUserId) && _cursor.isNull(_cursorIndexOfRenreriaUserId)) ) {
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
                        // The constructor's argument order differs from the column order: the
                        // nested objects come first, then country, createdUtc and id.
                        _result = new SessionStartEvent(_tmpPublisher,_tmpDevice,_tmpPrivacy,_tmpSdk,_tmpSession,_tmpUser,_tmpCountry,_tmpCreatedUtc,_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are freed even when mapping a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
