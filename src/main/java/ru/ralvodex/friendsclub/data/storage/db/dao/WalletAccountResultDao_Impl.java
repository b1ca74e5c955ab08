/*
 * Keeps a wallet account result in SQLite. add inserts one row in a transaction, with both objects
 * serialized through their converters. fetch reads back at most one row and fails the Single when
 * the table is empty or either object cannot be rebuilt. clearAll deletes every row through a
 * shared statement, and replace runs the interface's default replace inside one transaction.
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

import ru.ralvodex.friendsclub.data.storage.db.convertor.WalletAccountCacheFromConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.WalletAccountResultConverter;
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB;
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult;

/**
 * Room data access for the wallet_account_result table. The result and its source are stored as
 * JSON text; an id of 0 lets SQLite assign the next AUTOINCREMENT id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletAccountResultDao_Impl implements WalletAccountResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WalletAccountResultDB> __insertionAdapterOfWalletAccountResultDB;

  // One converter instance per DAO, used both to write JSON in bind and to read it back in fetch.
  private final WalletAccountResultConverter __walletAccountResultConverter = new WalletAccountResultConverter();

  private final WalletAccountCacheFromConverter __walletAccountCacheFromConverter = new WalletAccountCacheFromConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public WalletAccountResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletAccountResultDB = new EntityInsertionAdapter<WalletAccountResultDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Any id other than 0 is stored as given: an entity with id 3 is written as 3, and if row
        // 3 already exists OR ABORT makes add throw and its transaction roll back.
        return "INSERT OR ABORT INTO `wallet_account_result` (`id`,`walletAccountResult`,`cacheFrom`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WalletAccountResultDB value) {
        stmt.bindLong(1, value.getId());
        // A null converter result is stored as SQL NULL instead of text.
        final String _tmp = __walletAccountResultConverter.walletAccountResultToJson(value.getWalletAccountResult());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __walletAccountCacheFromConverter.walletAccountCacheFromToJson(value.getCacheFrom());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from wallet_account_result";
        return _query;
      }
    };
  }

  @Override
  public void add(final WalletAccountResultDB wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletAccountResultDB.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<WalletAccountResultDB> fetch() {
    // Without ORDER BY, SQLite picks which row comes first when several are stored, so this read
    // is exact only while the table holds one row.
    final String _sql = "select * from wallet_account_result limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<WalletAccountResultDB>() {
      @Override
      @Nullable
      public WalletAccountResultDB call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletAccountResult = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAccountResult");
          final int _cursorIndexOfCacheFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFrom");
          final WalletAccountResultDB _result;
          // No row leaves _result null, which becomes an EmptyResultSetException below, so
          // subscribers get an error rather than a null value.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final WalletAccountResult _tmpWalletAccountResult;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWalletAccountResult)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWalletAccountResult);
            }
            _tmpWalletAccountResult = __walletAccountResultConverter.jsonToWalletAccountResult(_tmp);
            // If the converter yields null, the read fails with IllegalStateException instead of
            // building a partial WalletAccountResultDB; cacheFrom below is checked the same way.
            if (_tmpWalletAccountResult == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult', but it was NULL.");
            }
            final WalletAccountResultDB.CacheFrom _tmpCacheFrom;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCacheFrom)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCacheFrom);
            }
            _tmpCacheFrom = __walletAccountCacheFromConverter.jsonToWalletAccountCacheFrom(_tmp_1);
            if (_tmpCacheFrom == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB.CacheFrom', but it was NULL.");
            }
            _result = new WalletAccountResultDB(_tmpId,_tmpWalletAccountResult,_tmpCacheFrom);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so an exception above still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only once the callable is collected, so each subscription
        // can rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; on an empty table it changes nothing and does not fail.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in finally so the shared DELETE can be acquired again after a failure.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void replace(final WalletAccountResult wallet, final WalletAccountResultDB.CacheFrom cacheFrom) {
    // If the default replace throws, endTransaction runs without setTransactionSuccessful and its
    // writes roll back; any DAO transactions it opens nest inside this one and commit only with
    // it.
    __db.beginTransaction();
    try {
      WalletAccountResultDao.super.replace(wallet, cacheFrom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Room is given no type converters here; both converters are created directly as fields.
    return Collections.emptyList();
  }
}
