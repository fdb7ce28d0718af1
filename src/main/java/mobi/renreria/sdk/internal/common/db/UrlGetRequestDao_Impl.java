/*
 * Stores UrlGetRequest rows in a Room database. insert adds a row holding a url, delete removes
 * the row matching a given object's id, and getLatest reads back the row with the highest id. The
 * insert and delete adapters are built once in the constructor and reused. Every method runs
 * through CoroutinesRoom.execute, and both writes are wrapped in a transaction that commits only
 * on success.
 */
package mobi.renreria.sdk.internal.common.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class UrlGetRequestDao_Impl implements UrlGetRequestDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UrlGetRequest> __insertionAdapterOfUrlGetRequest;
    private final EntityDeletionOrUpdateAdapter<UrlGetRequest> __deletionAdapterOfUrlGetRequest;

    public UrlGetRequestDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUrlGetRequest = new EntityInsertionAdapter<UrlGetRequest>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a request that was never saved does not
                // store 0 as its id. A constraint conflict aborts the insert and throws.
                return "INSERT OR ABORT INTO `UrlGetRequest` (`url`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UrlGetRequest value) {
                if (value.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUrl());
                }
                statement.bindLong(2, value.getId());
            }
        };
        this.__deletionAdapterOfUrlGetRequest = new EntityDeletionOrUpdateAdapter<UrlGetRequest>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so the url of the object passed to delete has no
                // effect on which row is removed.
                return "DELETE FROM `UrlGetRequest` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UrlGetRequest value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    /**
     * The transaction commits only after the adapter inserts without throwing. Otherwise
     * endTransaction rolls the insert back and the exception reaches the caller.
     */
    @Override
    public Object insert(final UrlGetRequest url, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUrlGetRequest.insert(url);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final UrlGetRequest urlGetRequest, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the object's id and runs the delete; an id that matches no row
                    // changes nothing.
                    __deletionAdapterOfUrlGetRequest.handle(urlGetRequest);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatest(Continuation<? super UrlGetRequest> continuation) {
        // Returns the newest row by highest id. The result stays null when the table is empty,
        // because moveToFirst fails and _result is never assigned.
        final String _sql = "SELECT * FROM urlgetrequest ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<UrlGetRequest>() {
            @Override
            public UrlGetRequest call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    UrlGetRequest _result = null;
                    if(_cursor.moveToFirst()) {
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result = new UrlGetRequest(_tmpUrl,_tmpId);
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are freed even if reading a column fails.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
