/*
 * Keeps a log of shown snacks as rows of id, snack_id and shown_timestamp, with batch insertion, a
 * full read and a full wipe. Inserts and the wipe run synchronously, each in its own transaction.
 * fetch returns an RxJava Single that reads the whole table on each subscription and keeps its
 * pooled query until the callable is finalized.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB;

/**
 * Room data access for the shown_snack_db table. An id of 0 is written as NULL, so SQLite
 * assigns the next AUTOINCREMENT id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShownSnacksDao_Impl implements ShownSnacksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShownSnackDB> __insertionAdapterOfShownSnackDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ShownSnacksDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShownSnackDB = new EntityInsertionAdapter<ShownSnackDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Example through nullif: a ShownSnackDB with id 0 gets a new row id, while one with id 7
        // is written as 7 and, under OR ABORT, throws if that write breaks a constraint.
        return "INSERT OR ABORT INTO `shown_snack_db` (`id`,`snack_id`,`shown_timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShownSnackDB value) {
        // All three values are primitives, so the only NULL that can reach the table is the id
        // produced by nullif.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSnack_id());
        stmt.bindLong(3, value.getShown_timestamp());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from shown_snack_db";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<ShownSnackDB> snacks) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the list: a conflict on any snack rolls back those inserted before it in
    // the same call, and an empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShownSnackDB.insert(snacks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ShownSnackDB>> fetch() {
    final String _sql = "select * from shown_snack_db";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription reruns the query, so a subscriber sees rows added after the Single was
    // created.
    return RxRoom.createSingle(new Callable<List<ShownSnackDB>>() {
      @Override
      @Nullable
      public List<ShownSnackDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSnack_id = CursorUtil.getColumnIndexOrThrow(_cursor, "snack_id");
          final int _cursorIndexOfShown_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_timestamp");
          final List<ShownSnackDB> _result = new ArrayList<ShownSnackDB>(_cursor.getCount());
          // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final ShownSnackDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSnack_id;
            _tmpSnack_id = _cursor.getInt(_cursorIndexOfSnack_id);
            final long _tmpShown_timestamp;
            _tmpShown_timestamp = _cursor.getLong(_cursorIndexOfShown_timestamp);
            _item = new ShownSnackDB(_tmpId,_tmpSnack_id,_tmpShown_timestamp);
            _result.add(_item);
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

  @Override
  public void clear() {
    // Deletes every row in one transaction; the shared statement is released in the outer finally
    // so later clear calls can reuse it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, since every column maps to a primitive type.
    return Collections.emptyList();
  }
}
