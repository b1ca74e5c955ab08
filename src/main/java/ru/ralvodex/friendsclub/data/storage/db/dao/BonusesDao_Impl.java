/*
 * Keeps a local copy of bonus records in the SQLite table bonuses through Room, implementing
 * BonusesDao. add writes a whole list in one transaction using insert-or-replace, clear deletes
 * every row, and fetch returns an RxJava Single that runs the select when it is subscribed. Every
 * column except id and partnerId may be NULL, and all values, amounts and dates included, are
 * stored and read back as strings.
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

import ru.ralvodex.friendsclub.data.storage.db.models.BonusDB;

@SuppressWarnings("unchecked")
public final class BonusesDao_Impl implements BonusesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BonusDB> __insertionAdapterOfBonusDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BonusesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBonusDB = new EntityInsertionAdapter<BonusDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eight placeholders follow the listed column order; a row that conflicts with a stored
        // key replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `bonuses` (`id`,`dateCreated`,`plusBonuses`,`minusBonuses`,`chequeId`,`campaignName`,`partnerId`,`actualStart`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BonusDB value) {
        // id and partnerId are bound with bindString without a null check, so they must not be
        // null; the other six fields are bound as SQL NULL when absent.
        stmt.bindString(1, value.getId());
        if (value.getDateCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreated());
        }
        if (value.getPlusBonuses() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlusBonuses());
        }
        if (value.getMinusBonuses() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinusBonuses());
        }
        if (value.getChequeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChequeId());
        }
        if (value.getCampaignName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCampaignName());
        }
        stmt.bindString(7, value.getPartnerId());
        if (value.getActualStart() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActualStart());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from bonuses";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<BonusDB> bonusList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBonusDB.insert(bonusList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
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

  @Override
  public Single<List<BonusDB>> fetch() {
    final String _sql = "select * from bonuses";
    // The query object is acquired once here, with zero arguments, and shared by every run of call
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BonusDB>>() {
      @Override
      @Nullable
      public List<BonusDB> call() throws Exception {
        // Each run opens and closes its own cursor but does not release the query object, so the
        // object stays usable for later subscriptions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfPlusBonuses = CursorUtil.getColumnIndexOrThrow(_cursor, "plusBonuses");
          final int _cursorIndexOfMinusBonuses = CursorUtil.getColumnIndexOrThrow(_cursor, "minusBonuses");
          final int _cursorIndexOfChequeId = CursorUtil.getColumnIndexOrThrow(_cursor, "chequeId");
          final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
          final int _cursorIndexOfActualStart = CursorUtil.getColumnIndexOrThrow(_cursor, "actualStart");
          final List<BonusDB> _result = new ArrayList<BonusDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BonusDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final String _tmpPlusBonuses;
            if (_cursor.isNull(_cursorIndexOfPlusBonuses)) {
              _tmpPlusBonuses = null;
            } else {
              _tmpPlusBonuses = _cursor.getString(_cursorIndexOfPlusBonuses);
            }
            final String _tmpMinusBonuses;
            if (_cursor.isNull(_cursorIndexOfMinusBonuses)) {
              _tmpMinusBonuses = null;
            } else {
              _tmpMinusBonuses = _cursor.getString(_cursorIndexOfMinusBonuses);
            }
            final String _tmpChequeId;
            if (_cursor.isNull(_cursorIndexOfChequeId)) {
              _tmpChequeId = null;
            } else {
              _tmpChequeId = _cursor.getString(_cursorIndexOfChequeId);
            }
            final String _tmpCampaignName;
            if (_cursor.isNull(_cursorIndexOfCampaignName)) {
              _tmpCampaignName = null;
            } else {
              _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
            }
            final String _tmpPartnerId;
            _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId);
            final String _tmpActualStart;
            if (_cursor.isNull(_cursorIndexOfActualStart)) {
              _tmpActualStart = null;
            } else {
              _tmpActualStart = _cursor.getString(_cursorIndexOfActualStart);
            }
            _item = new BonusDB(_tmpId,_tmpDateCreated,_tmpPlusBonuses,_tmpMinusBonuses,_tmpChequeId,_tmpCampaignName,_tmpPartnerId,_tmpActualStart);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object goes back to Room's pool only when the garbage collector finalizes this
        // callable, after which no subscription can use it.
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes to be supplied from outside, since no column here needs
   * conversion.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
