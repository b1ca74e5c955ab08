/*
 * Maps NotificationDB rows of the notifications table to and from SQLite. The statements for the
 * fixed writes are prepared once in the constructor and reused. Each write acquires a statement,
 * binds the id where one is needed, runs it between beginTransaction and endTransaction, and
 * releases it in a finally block even when it fails. fetchAll waits until its returned Single is
 * subscribed before it queries, while fetchUnreadCount and isRead query at once on the caller's
 * thread. The read column holds an int, where 1 means read.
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

import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB;

/**
 * Room data access for the notifications table. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationDB> __insertionAdapterOfNotificationDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSingle;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationDB = new EntityInsertionAdapter<NotificationDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR ABORT: a row that breaks a constraint of the table fails the statement, so
        // insert throws; because setTransactionSuccessful is then never reached, none of the
        // list's rows are kept.
        return "INSERT OR ABORT INTO `notifications` (`id`,`receiver`,`sent`,`read`,`type`,`custom_fields`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final NotificationDB value) {
        // bindString rejects null, so every String getter bound here must return a value.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getReceiver());
        stmt.bindString(3, value.getSent());
        stmt.bindLong(4, value.getRead());
        stmt.bindString(5, value.getType());
        stmt.bindString(6, value.getCustom_fields());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from notifications";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update notifications set `read` = 1 where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update notifications set `read` = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSingle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from notifications where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<NotificationDB> models) {
    // Fails fast when called inside one of Room's suspending transactions, which this blocking
    // call cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationDB.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful has not run, endTransaction rolls back every row inserted in
      // this call.
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared prepared statement when it is free and a new one otherwise;
    // release returns it for the next call.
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

  @Override
  public Single<List<NotificationDB>> fetchAll() {
    final String _sql = "select * from notifications";
    // The query object is taken when fetchAll is called and released only by finalize, when the
    // Callable is garbage-collected, so every subscription to the same Single reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<NotificationDB>>() {
      @Override
      @Nullable
      public List<NotificationDB> call() throws Exception {
        // Runs on whatever scheduler the Single is subscribed on. RxRoom.createSingle turns a null
        // return into an error, but this method always returns a list, which is empty for an empty
        // table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name rather than by position; a column that is missing throws
          // IllegalArgumentException and fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCustom_fields = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_fields");
          final List<NotificationDB> _result = new ArrayList<NotificationDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpReceiver;
            _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
            final String _tmpSent;
            _tmpSent = _cursor.getString(_cursorIndexOfSent);
            final int _tmpRead;
            _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCustom_fields;
            _tmpCustom_fields = _cursor.getString(_cursorIndexOfCustom_fields);
            _item = new NotificationDB(_tmpId,_tmpReceiver,_tmpSent,_tmpRead,_tmpType,_tmpCustom_fields);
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
  public int fetchUnreadCount() {
    // count(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives 0.
    // Any read value other than 1, such as 0 or 2, counts as unread.
    final String _sql = "select count(*) from notifications where `read` != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isRead(final String id) {
    final String _sql = "select `read` from notifications where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // When no row has this id the result is 0, the same as for an unread notification, so this
      // result cannot tell an unknown id from an unread one.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markRead(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // An id that matches no row updates nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  @Override
  public void markAllRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public void removeSingle(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSingle.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that is not in the table changes nothing and does not fail.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveSingle.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps straight to a String or an int, so no type converter has to
    // be supplied when the database is built.
    return Collections.emptyList();
  }
}
