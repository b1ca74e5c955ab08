/*
 * Persists profile levels in the profile_levels table through Room and reads the whole table back.
 * addAll writes a batch inside one transaction, clear empties the table, and fetchAll returns a
 * Single that queries when subscribed and builds one ProfileLevelDB per row. An empty table yields
 * an empty list rather than an error. levelId, levelName and levelAccumulation are written as
 * non-null text, while logoUrl and description may be stored and read back as NULL.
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

import ru.ralvodex.friendsclub.data.storage.db.models.ProfileLevelDB;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileLevelsDao_Impl implements ProfileLevelsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileLevelDB> __insertionAdapterOfProfileLevelDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfileLevelsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileLevelDB = new EntityInsertionAdapter<ProfileLevelDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE: a level whose primary key or unique column matches an existing row
        // overwrites that row instead of failing the batch.
        return "INSERT OR REPLACE INTO `profile_levels` (`levelId`,`levelName`,`levelAccumulation`,`logoUrl`,`description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ProfileLevelDB value) {
        // The first three values are bound without null checks, so a ProfileLevelDB must carry
        // non-null values for them.
        stmt.bindString(1, value.getLevelId());
        stmt.bindString(2, value.getLevelName());
        stmt.bindString(3, value.getLevelAccumulation());
        // A missing logo is stored as SQL NULL and comes back as null through the isNull check in
        // fetchAll.
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from profile_levels";
        return _query;
      }
    };
  }

  @Override
  public void addAll(final List<ProfileLevelDB> levels) {
    // Room's guard that throws if this blocking write is made from within a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: if the second of three levels fails, the
      // first is rolled back too and none are stored. An empty list commits with no rows written.
      __insertionAdapterOfProfileLevelDB.insert(levels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is reused across calls; releasing it in the outer finally returns it
    // even when the delete or the commit throws.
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
  public Single<List<ProfileLevelDB>> fetchAll() {
    final String _sql = "select * from profile_levels";
    // The query has zero bind arguments; it is released only when the callable is finalized, so
    // repeated subscriptions share it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ProfileLevelDB>>() {
      @Override
      @Nullable
      public List<ProfileLevelDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per query, and the lookup throws if a
          // column is absent, so a schema without one of these names fails fast.
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
          final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
          final int _cursorIndexOfLevelAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "levelAccumulation");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // The list is pre-sized to the row count, for example 4 for four stored levels, so it
          // does not need to grow during the loop.
          final List<ProfileLevelDB> _result = new ArrayList<ProfileLevelDB>(_cursor.getCount());
          // With no ORDER BY, the order of levels in the list is whatever SQLite returns, so
          // callers that need a ranking must sort the list themselves.
          while(_cursor.moveToNext()) {
            final ProfileLevelDB _item;
            final String _tmpLevelId;
            _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
            final String _tmpLevelName;
            _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
            final String _tmpLevelAccumulation;
            _tmpLevelAccumulation = _cursor.getString(_cursorIndexOfLevelAccumulation);
            final String _tmpLogoUrl;
            // Only the two optional columns are checked for NULL before reading; the others are
            // read directly as strings.
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item = new ProfileLevelDB(_tmpLevelId,_tmpLevelName,_tmpLevelAccumulation,_tmpLogoUrl,_tmpDescription);
            _result.add(_item);
          }
          // Returned even when empty, so the Single succeeds with an empty list for an empty
          // table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list: this DAO uses no type converters.
    return Collections.emptyList();
  }
}
