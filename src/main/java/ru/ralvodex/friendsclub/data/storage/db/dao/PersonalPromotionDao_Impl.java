/*
 * Stores and reads personal promotion banners in the personal_promotions_banner table through
 * Room. A single converter instance turns the banners object into JSON text on write and back into
 * an object on read. add, clearAll and replace run synchronously on the calling thread, each
 * inside a transaction on the shared database. fetch returns a Single that runs its query when
 * subscribed and reads back only the first row. fetch fails with EmptyResultSetException when the
 * table is empty, so callers get an error rather than a value in that case.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsConverter;
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalPromotionDao_Impl implements PersonalPromotionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WalletBannersDb> __insertionAdapterOfWalletBannersDb;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // The same converter instance serves bind and fetch, so text written by toJson is read back by
  // the matching fromJson.
  private final KdPayPromotionsConverter __kdPayPromotionsConverter = new KdPayPromotionsConverter();

  public PersonalPromotionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletBannersDb = new EntityInsertionAdapter<WalletBannersDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE: a row that clashes on the table's primary key or a unique column is removed
        // and this one is written in its place, so adding twice with the same key leaves one row.
        return "INSERT OR REPLACE INTO `personal_promotions_banner` (`positionType`,`banners`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WalletBannersDb value) {
        // positionType is bound with no null check, so it must be non-null; the banners column may
        // still end up NULL when the converter returns null.
        stmt.bindString(1, value.getPositionType());
        final String _tmp;
        _tmp = __kdPayPromotionsConverter.toJson(value.getBanners());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from personal_promotions_banner";
        return _query;
      }
    };
  }

  @Override
  public void add(final WalletBannersDb banner) {
    // Room's guard that throws if this blocking write is made from within a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back.
      __insertionAdapterOfWalletBannersDb.insert(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in the outer
    // finally, so it is handed back for reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Single<WalletBannersDb> fetch() {
    final String _sql = "select * from personal_promotions_banner";
    // The query has zero bind arguments, and it is released only in the callable's finalize rather
    // than after each run, so several subscriptions reuse the same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<WalletBannersDb>() {
      @Override
      @Nullable
      public WalletBannersDb call() throws Exception {
        // This runs on each subscription; the finally block closes the cursor whatever the
        // outcome.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "positionType");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final WalletBannersDb _result;
          // Only the first row is read and any further rows are ignored; with no ORDER BY, which
          // row comes first is up to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpPositionType;
            _tmpPositionType = _cursor.getString(_cursorIndexOfPositionType);
            final String _tmpBanners;
            if (_cursor.isNull(_cursorIndexOfBanners)) {
              _tmpBanners = null;
            } else {
              _tmpBanners = _cursor.getString(_cursorIndexOfBanners);
            }
            final WalletBannersDb.Items _tmpBannersConverted;
            // A NULL banners column reaches fromJson as null. If the converter returns null, the
            // row is rejected with IllegalStateException instead of yielding a WalletBannersDb
            // with no banners.
            _tmpBannersConverted = __kdPayPromotionsConverter.fromJson(_tmpBanners);
            if (_tmpBannersConverted == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb.Items', but it was NULL.");
            }
            _result = new WalletBannersDb(_tmpPositionType,_tmpBannersConverted);
          } else {
            _result = null;
          }
          // Empty table: _result stays null and the Single fails with EmptyResultSetException,
          // which carries the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the interface's default replace inside a single transaction.
  @Override
  public void replace(final WalletBannersDb banner) {
    // Any transactions that the default replace opens through this DAO nest inside this one, so
    // its steps commit together or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      PersonalPromotionDao.super.replace(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list: no converter instance has to be supplied from outside, because the one used here
    // is created in its own field.
    return Collections.emptyList();
  }
}
