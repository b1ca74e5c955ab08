/*
 * Tracks which stories are marked as shown, one row per story id with a flag stored as an integer.
 * Two insert adapters share the same bind logic and differ only in their conflict clause. One
 * prepared delete removes a single id and another empties the table. Writes run synchronously in
 * transactions, while fetch returns an RxJava Single that reads the table on each subscription.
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

import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB;

/**
 * Room data access for the shown_story table. add aborts on a stored id, addAll replaces it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShownStoriesDao_Impl implements ShownStoriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShownStoryDB> __insertionAdapterOfShownStoryDB;

  // Used only by addAll; its binding matches the first adapter, so a change to one bind step must
  // be copied to the other.
  private final EntityInsertionAdapter<ShownStoryDB> __insertionAdapterOfShownStoryDB_1;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ShownStoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShownStoryDB = new EntityInsertionAdapter<ShownStoryDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `shown_story` (`id`,`shown_story`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShownStoryDB value) {
        stmt.bindLong(1, value.getId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = value.getShown_story() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__insertionAdapterOfShownStoryDB_1 = new EntityInsertionAdapter<ShownStoryDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // REPLACE deletes the conflicting row and inserts the new one. Writing id 3 with false
        // over a stored id 3 with true leaves one row holding 0.
        return "INSERT OR REPLACE INTO `shown_story` (`id`,`shown_story`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShownStoryDB value) {
        stmt.bindLong(1, value.getId());
        final int _tmp = value.getShown_story() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, bound per call in remove; an id with no row deletes nothing and is not
        // an error.
        final String _query = "delete from shown_story where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from shown_story";
        return _query;
      }
    };
  }

  @Override
  public void add(final ShownStoryDB shownStory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShownStoryDB.insert(shownStory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addAll(final List<ShownStoryDB> shownStories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction; an empty list commits with no change.
      __insertionAdapterOfShownStoryDB_1.insert(shownStories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ShownStoryDB>> fetch() {
    final String _sql = "select * from shown_story";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ShownStoryDB>>() {
      @Override
      @Nullable
      public List<ShownStoryDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShown_story = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_story");
          final List<ShownStoryDB> _result = new ArrayList<ShownStoryDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShownStoryDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpShown_story;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown_story);
            // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
            _tmpShown_story = _tmp != 0;
            _item = new ShownStoryDB(_tmpId,_tmpShown_story);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when the callable is garbage-collected, since later
        // subscriptions reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public void remove(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The id is bound to the shared statement before the transaction starts. acquire hands out the
    // cached statement, so the outer finally must release it before another caller can reuse it.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    // Empties the whole table in one transaction, following the same acquire, execute and release
    // order as remove.
    __db.assertNotSuspendingTransaction();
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because the boolean is mapped inline in the bind and read code.
    return Collections.emptyList();
  }
}
