/*
 * Stores and reads rows of the sets table, mapping each column one-to-one onto the nine
 * constructor arguments of SetDB. Writes go through a reusable insert adapter and a shared delete
 * statement, and each write runs in its own database transaction on the calling thread. Reads
 * return RxJava Singles whose callables run the query when subscribed and build SetDB objects from
 * the cursor. They hand the pooled query object back only when the callable is finalized. The
 * column order in the insert text, the bind positions and the cursor lookups by name must stay in
 * step with the table's schema.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.data.storage.db.models.SetDB;

/**
 * Room data access for the sets table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SetDao_Impl implements SetDao {
  // Database that every statement and transaction runs against; the adapters built in the
  // constructor share it.
  private final RoomDatabase __db;

  // Inserts SetDB rows; its bind step fills the nine placeholders of the insert text in column
  // order.
  private final EntityInsertionAdapter<SetDB> __insertionAdapterOfSetDB;

  // Compiled delete-all statement, reused across clear calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetDB = new EntityInsertionAdapter<SetDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict raise an exception instead of skipping or replacing
        // the row; inside insert's transaction this also undoes every row of the batch written
        // before it.
        return "INSERT OR ABORT INTO `sets` (`Id`,`Priority`,`Campaigns`,`Partners`,`Name`,`LogoUrl`,`LogoUrlBanner`,`LogoUrlSet`,`Description`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SetDB value) {
        // Id and Priority are bound with no null check, so a SetDB always supplies them as values.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getPriority());
        // Placeholders 3 to 9 store SQL NULL when the getter returns null, and the read side turns
        // that NULL back into null.
        if (value.getCampaigns() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaigns());
        }
        if (value.getPartners() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPartners());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoUrl());
        }
        if (value.getLogoUrlBanner() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrlBanner());
        }
        if (value.getLogoUrlSet() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogoUrlSet());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
      }
    };
    // A shared statement compiles once and is handed out again after release, so repeated clear
    // calls do not recompile the delete.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from sets";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SetDB> sets) {
    // Room guard against blocking access while a suspending transaction is active; it throws
    // instead of proceeding.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. For three sets where the second conflicts, the
    // exception skips setTransactionSuccessful, endTransaction rolls back the first insert, and
    // nothing is stored. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSetDB.insert(sets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<SetDB>> fetchAll() {
    final String _sql = "select * from sets";
    // Zero bind arguments; the pooled query object is kept until the callable below is finalized,
    // not released after the first subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on every subscription, so each subscriber gets a fresh read of the table
    // rather than a cached list.
    return RxRoom.createSingle(new Callable<List<SetDB>>() {
      @Override
      @Nullable
      public List<SetDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once per query; a column missing from the result throws
          // IllegalArgumentException, which the Single reports as an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
          final int _cursorIndexOfCampaigns = CursorUtil.getColumnIndexOrThrow(_cursor, "Campaigns");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "Partners");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrl");
          final int _cursorIndexOfLogoUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrlBanner");
          final int _cursorIndexOfLogoUrlSet = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrlSet");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          // Sized from the cursor's row count; an empty table yields an empty list, never null.
          final List<SetDB> _result = new ArrayList<SetDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SetDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpPriority;
            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            final String _tmpCampaigns;
            // Explicit isNull checks keep SQL NULL as Java null for every text column except Id.
            if (_cursor.isNull(_cursorIndexOfCampaigns)) {
              _tmpCampaigns = null;
            } else {
              _tmpCampaigns = _cursor.getString(_cursorIndexOfCampaigns);
            }
            final String _tmpPartners;
            if (_cursor.isNull(_cursorIndexOfPartners)) {
              _tmpPartners = null;
            } else {
              _tmpPartners = _cursor.getString(_cursorIndexOfPartners);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpLogoUrlBanner;
            if (_cursor.isNull(_cursorIndexOfLogoUrlBanner)) {
              _tmpLogoUrlBanner = null;
            } else {
              _tmpLogoUrlBanner = _cursor.getString(_cursorIndexOfLogoUrlBanner);
            }
            final String _tmpLogoUrlSet;
            if (_cursor.isNull(_cursorIndexOfLogoUrlSet)) {
              _tmpLogoUrlSet = null;
            } else {
              _tmpLogoUrlSet = _cursor.getString(_cursorIndexOfLogoUrlSet);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item = new SetDB(_tmpId,_tmpPriority,_tmpCampaigns,_tmpPartners,_tmpName,_tmpLogoUrl,_tmpLogoUrlBanner,_tmpLogoUrlSet,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the constructor
          // throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query object to Room's pool when the callable is garbage-collected, since
        // later subscriptions may run it again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<SetDB> getById(final String id) {
    final String _sql = "select * from sets where Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, when getById is called, not when the Single is subscribed, so every
    // subscription queries that same id.
    _statement.bindString(_argIndex, id);
    return RxRoom.createSingle(new Callable<SetDB>() {
      @Override
      @Nullable
      public SetDB call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
          final int _cursorIndexOfCampaigns = CursorUtil.getColumnIndexOrThrow(_cursor, "Campaigns");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "Partners");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrl");
          final int _cursorIndexOfLogoUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrlBanner");
          final int _cursorIndexOfLogoUrlSet = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrlSet");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final SetDB _result;
          // Only the first matching row is read; any further rows with the same Id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpPriority;
            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            final String _tmpCampaigns;
            if (_cursor.isNull(_cursorIndexOfCampaigns)) {
              _tmpCampaigns = null;
            } else {
              _tmpCampaigns = _cursor.getString(_cursorIndexOfCampaigns);
            }
            final String _tmpPartners;
            if (_cursor.isNull(_cursorIndexOfPartners)) {
              _tmpPartners = null;
            } else {
              _tmpPartners = _cursor.getString(_cursorIndexOfPartners);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpLogoUrlBanner;
            if (_cursor.isNull(_cursorIndexOfLogoUrlBanner)) {
              _tmpLogoUrlBanner = null;
            } else {
              _tmpLogoUrlBanner = _cursor.getString(_cursorIndexOfLogoUrlBanner);
            }
            final String _tmpLogoUrlSet;
            if (_cursor.isNull(_cursorIndexOfLogoUrlSet)) {
              _tmpLogoUrlSet = null;
            } else {
              _tmpLogoUrlSet = _cursor.getString(_cursorIndexOfLogoUrlSet);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result = new SetDB(_tmpId,_tmpPriority,_tmpCampaigns,_tmpPartners,_tmpName,_tmpLogoUrl,_tmpLogoUrlBanner,_tmpLogoUrlSet,_tmpDescription);
          } else {
            _result = null;
          }
          // With no row, the Single fails with EmptyResultSetException instead of emitting null,
          // which an RxJava Single cannot carry.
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

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release are paired through the outer finally, so the shared statement becomes
    // available again even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; on an empty table it removes zero rows and still commits.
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
    // SetDB needs no type converters, so none have to be supplied to the database for this class.
    return Collections.emptyList();
  }
}
