/*
 * Stores and reads rows of the `dynamic_text` table, each a pair of `id` and `text`, on one shared
 * `RoomDatabase`. `add` upserts a whole list and `clearAll` deletes every row, each in its own
 * transaction. `fetchById` reads at most one row and returns null when nothing matches. `replace`
 * runs the interface's default `replace` body inside a single transaction, so its steps commit or
 * roll back together.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.ralvodex.friendsclub.data.storage.db.kd_pay.models.DynamicTextsDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicTextDao_Impl implements DynamicTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DynamicTextsDb> __insertionAdapterOfDynamicTextsDb;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public DynamicTextDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicTextsDb = new EntityInsertionAdapter<DynamicTextsDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row whose key conflicts with an existing row overwrite it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `dynamic_text` (`id`,`text`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DynamicTextsDb value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getText());
      }
    };
    // The delete is compiled once and reused; every `acquire` must be paired with a `release`.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from dynamic_text";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<DynamicTextsDb> list) {
    // Fails fast if the calling thread holds a coroutine-based transaction, where this blocking
    // call would not belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any row throws, `setTransactionSuccessful` is
      // skipped and `endTransaction` rolls back the rows already written.
      __insertionAdapterOfDynamicTextsDb.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the statement goes
    // back to the pool even when the delete throws.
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
  public DynamicTextsDb fetchById(final String id) {
    final String _sql = "select * from dynamic_text where id = ? limit 1";
    // Takes a pooled query object with one argument slot; it is returned by `release` in the
    // finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final DynamicTextsDb _result;
      // Only the first row is read; an empty cursor yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result = new DynamicTextsDb(_tmpId,_tmpText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final List<DynamicTextsDb> list) {
    // Calls that `super.replace` makes to this DAO open nested transactions that join this one, so
    // a failure anywhere rolls back the whole replace.
    __db.beginTransaction();
    try {
      DynamicTextDao.super.replace(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps straight to a `String`.
    return Collections.emptyList();
  }
}
