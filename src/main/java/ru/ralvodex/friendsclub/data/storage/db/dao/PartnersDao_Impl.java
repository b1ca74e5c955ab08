/*
 * Stores and reads PartnerDB rows, each an id and a name, in the shop_partners table. add inserts
 * a whole list in one transaction, clear deletes every row in another, and fetch returns a Single
 * that reads the full table when subscribed. clear and add are separate calls, so a caller that
 * runs them one after the other is left with an empty table if add fails.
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

import ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB;

/**
 * Room data access for the shop_partners table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnersDao_Impl implements PartnersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PartnerDB> __insertionAdapterOfPartnerDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PartnersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartnerDB = new EntityInsertionAdapter<PartnerDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR ABORT: one row that breaks a table constraint makes add throw. Because
        // setTransactionSuccessful is then skipped, the rows already inserted in the same call are
        // rolled back as well.
        return "INSERT OR ABORT INTO `shop_partners` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PartnerDB value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from shop_partners";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<PartnerDB> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPartnerDB.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is handed back by release even when the delete throws, so the
    // next clear can reuse it.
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
  public Single<List<PartnerDB>> fetch() {
    final String _sql = "select * from shop_partners";
    // Taken when fetch is called and released only when its Callable is finalized. An empty table
    // emits an empty list, not an error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PartnerDB>>() {
      @Override
      @Nullable
      public List<PartnerDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized from the cursor's row count, so the list does not have to grow while rows are
          // copied.
          final List<PartnerDB> _result = new ArrayList<PartnerDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PartnerDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new PartnerDB(_tmpId,_tmpName);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
