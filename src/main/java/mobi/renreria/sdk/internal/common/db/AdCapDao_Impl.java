/*
 * Stores and reads per-placement ad show counters in the Room table adcap, one row per placementId
 * holding a day count with its start time and an hour count with its start time. Reads turn the
 * first matching row into an AdCap, or null when there is none. Writes run as coroutines on Room's
 * executor inside a transaction. The insert adapter and the two reset statements are built once in
 * the constructor and reused by every call. The increment and the combined reset run the
 * interface's default bodies inside withTransaction, passing this object as the DAO.
 */
package mobi.renreria.sdk.internal.common.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class AdCapDao_Impl implements AdCapDao {
  /**
   * Database that every query and transaction here runs against; the adapter and the shared
   * statements are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means writing an AdCap whose placementId already exists replaces that whole
   * row instead of failing.
   */
  private final EntityInsertionAdapter<AdCap> __insertionAdapterOfAdCap;

  /**
   * Compiled once and reused; each resetDayData call acquires it, binds the placementId and
   * releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetDayData;

  private final SharedSQLiteStatement __preparedStmtOfResetHourData;

  public AdCapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdCap = new EntityInsertionAdapter<AdCap>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders follow the column order used by bind: 1 placementId, 2 dayAdsShown, 3
        // dayStartUtcMillis, 4 hourAdsShown, 5 hourStartUtcMillis.
        return "INSERT OR REPLACE INTO `AdCap` (`placementId`,`dayAdsShown`,`dayStartUtcMillis`,`hourAdsShown`,`hourStartUtcMillis`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final AdCap entity) {
        statement.bindLong(1, entity.getPlacementId());
        statement.bindLong(2, entity.getDayAdsShown());
        // The start times are nullable Longs, so null is written as SQL NULL; passing null to
        // bindLong would unbox it and throw.
        if (entity.getDayStartUtcMillis() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDayStartUtcMillis());
        }
        statement.bindLong(4, entity.getHourAdsShown());
        if (entity.getHourStartUtcMillis() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getHourStartUtcMillis());
        }
      }
    };
    this.__preparedStmtOfResetDayData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Zeroes the day count and clears the day start for one placement; an unknown placementId
        // matches no rows and raises no error.
        final String _query = "\n"
                + "        UPDATE adcap \n"
                + "        SET dayStartUtcMillis = NULL,\n"
                + "        dayAdsShown = 0\n"
                + "        WHERE placementId == ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfResetHourData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same pattern as the day reset, applied to the hour columns.
        final String _query = "\n"
                + "        UPDATE adcap \n"
                + "        SET hourStartUtcMillis = NULL,\n"
                + "        hourAdsShown = 0\n"
                + "        WHERE placementId == ?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object get(final int placementId, final Continuation<? super AdCap> $completion) {
    // placementId selects the row and LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM adcap WHERE placementId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placementId);
    // false marks the read as not transactional; the Callable runs on Room's query executor and
    // its result resumes the caller's continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<AdCap>() {
      @Override
      @Nullable
      public AdCap call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placementId");
          final int _cursorIndexOfDayAdsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "dayAdsShown");
          final int _cursorIndexOfDayStartUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartUtcMillis");
          final int _cursorIndexOfHourAdsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "hourAdsShown");
          final int _cursorIndexOfHourStartUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "hourStartUtcMillis");
          final AdCap _result;
          // With no row, for example a placement that was never written, the method yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpPlacementId;
            _tmpPlacementId = _cursor.getInt(_cursorIndexOfPlacementId);
            final int _tmpDayAdsShown;
            _tmpDayAdsShown = _cursor.getInt(_cursorIndexOfDayAdsShown);
            final Long _tmpDayStartUtcMillis;
            // The isNull check keeps NULL as null, because getLong would read it as 0 and look
            // like a real start time.
            if (_cursor.isNull(_cursorIndexOfDayStartUtcMillis)) {
              _tmpDayStartUtcMillis = null;
            } else {
              _tmpDayStartUtcMillis = _cursor.getLong(_cursorIndexOfDayStartUtcMillis);
            }
            final int _tmpHourAdsShown;
            _tmpHourAdsShown = _cursor.getInt(_cursorIndexOfHourAdsShown);
            final Long _tmpHourStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfHourStartUtcMillis)) {
              _tmpHourStartUtcMillis = null;
            } else {
              _tmpHourStartUtcMillis = _cursor.getLong(_cursorIndexOfHourStartUtcMillis);
            }
            _result = new AdCap(_tmpPlacementId,_tmpDayAdsShown,_tmpDayStartUtcMillis,_tmpHourAdsShown,_tmpHourStartUtcMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns both even if mapping
          // throws; the statement is used only once here.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<AdCap> getAsFlow(final int placementId) {
    final String _sql = "SELECT * FROM adcap WHERE placementId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placementId);
    // createFlow runs this Callable again each time a write invalidates the adcap table, emitting
    // the current row or null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"adcap"}, new Callable<AdCap>() {
      @Override
      @Nullable
      public AdCap call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placementId");
          final int _cursorIndexOfDayAdsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "dayAdsShown");
          final int _cursorIndexOfDayStartUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartUtcMillis");
          final int _cursorIndexOfHourAdsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "hourAdsShown");
          final int _cursorIndexOfHourStartUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "hourStartUtcMillis");
          final AdCap _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPlacementId;
            _tmpPlacementId = _cursor.getInt(_cursorIndexOfPlacementId);
            final int _tmpDayAdsShown;
            _tmpDayAdsShown = _cursor.getInt(_cursorIndexOfDayAdsShown);
            final Long _tmpDayStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfDayStartUtcMillis)) {
              _tmpDayStartUtcMillis = null;
            } else {
              _tmpDayStartUtcMillis = _cursor.getLong(_cursorIndexOfDayStartUtcMillis);
            }
            final int _tmpHourAdsShown;
            _tmpHourAdsShown = _cursor.getInt(_cursorIndexOfHourAdsShown);
            final Long _tmpHourStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfHourStartUtcMillis)) {
              _tmpHourStartUtcMillis = null;
            } else {
              _tmpHourStartUtcMillis = _cursor.getLong(_cursorIndexOfHourStartUtcMillis);
            }
            _result = new AdCap(_tmpPlacementId,_tmpDayAdsShown,_tmpDayStartUtcMillis,_tmpHourAdsShown,_tmpHourStartUtcMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the same bound statement is run again for
          // every emission of the flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable object is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object incrementAdShowCountAndTrySetDayHourStartTime(final int placementId,
      final long utcNowMillis, final Continuation<? super Unit> $completion) {
    // The default body and the DAO calls it makes through this object run in one Room transaction.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> AdCapDao.DefaultImpls.incrementAdShowCountAndTrySetDayHourStartTime(AdCapDao_Impl.this, placementId, utcNowMillis, __cont), $completion);
  }

  @Override
  public Object insertOrUpdate(final AdCap adCap, final Continuation<? super Unit> $completion) {
    // true asks Room to treat this write as transactional when choosing its executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction to commit; if insert throws it
        // is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdCap.insert(adCap);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object resetDayAndHourData(final int placementId, final Continuation<? super Unit> $completion) {
    // Runs the default body in one transaction so both resets commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> AdCapDao.DefaultImpls.resetDayAndHourData(AdCapDao_Impl.this, placementId, __cont), $completion);
  }

  @Override
  public Object resetDayData(final int placementId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The acquired statement is shared, so placementId is bound again on every call at index
        // 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetDayData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, placementId);
        try {
          __db.beginTransaction();
          try {
            // The number of rows changed is ignored, so zero matches still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally releases the statement even when the transaction throws, so the next
          // call can reuse it.
          __preparedStmtOfResetDayData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetHourData(final int placementId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Mirrors resetDayData step for step, using the hour statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetHourData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, placementId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfResetHourData.release(_stmt);
        }
      }
    }, $completion);
  }
}
