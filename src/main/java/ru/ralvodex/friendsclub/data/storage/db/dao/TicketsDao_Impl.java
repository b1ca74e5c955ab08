/*
 * Stores and reads ticket rows in one SQLite table through Room. insert writes a whole list in one
 * transaction using a reusable insertion adapter. fetch returns a Single that runs its select only
 * when subscribed and maps each cursor row back to a TicketDB. clear deletes through one shared
 * compiled statement. fetch and clear use the same filter: a null type matches every row, and a
 * non-null type matches rows whose Type equals it.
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

import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB;

/**
 * Room data access for the tickets table; fetch and clear act on one Type only.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketsDao_Impl implements TicketsDao {
  private final RoomDatabase __db;

  // Built once per DAO; the adapter compiles the INSERT from createQuery and reuses it, calling
  // bind once for each TicketDB in the list.
  private final EntityInsertionAdapter<TicketDB> __insertionAdapterOfTicketDB;

  // One compiled DELETE shared by all clear calls; each call must release it after use so a later
  // acquire reuses it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TicketsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketDB = new EntityInsertionAdapter<TicketDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The twelve placeholders follow the column list, so bind uses index 1 for Id through 12
        // for LogoUrl; a new column must be added to both the list and bind.
        return "INSERT OR ABORT INTO `tickets` (`Id`,`Name`,`StatusType`,`TicketType`,`Type`,`ActualEnd`,`Number`,`Description`,`TextColor`,`SeparateColor`,`ImageUrl`,`LogoUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TicketDB value) {
        // Id at index 1 and Type at index 5 are bound as strings directly, while every other
        // column maps a null getter to SQL NULL.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStatusType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatusType());
        }
        if (value.getTicketType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTicketType());
        }
        stmt.bindString(5, value.getType());
        if (value.getActualEnd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActualEnd());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTextColor());
        }
        if (value.getSeparateColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeparateColor());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogoUrl());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The one type value fills both placeholders: for null the clause reads "NULL is null or
        // Type = NULL", true for every row, so the whole table is deleted; for "x" only rows with
        // Type "x" go.
        final String _query = "delete from tickets where ? is null or Type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TicketDB> tickets) {
    __db.assertNotSuspendingTransaction();
    // The list goes in as one transaction: if any row fails, for example on a conflict under OR
    // ABORT, the exception skips setTransactionSuccessful and endTransaction rolls back every row
    // of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketDB.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<TicketDB>> fetch(final String type) {
    final String _sql = "select * from tickets where ? is null or Type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both placeholders get the argument; leaving index 2 unbound would compare Type with NULL and
    // match nothing for a non-null type.
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (type == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, type);
      }
    }
    // The statement is bound now, but the query runs in call on each subscription, so a
    // re-subscribed Single reads the table afresh.
    return RxRoom.createSingle(new Callable<List<TicketDB>>() {
      @Override
      @Nullable
      public List<TicketDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are found by column name once per query; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusType");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "TicketType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final int _cursorIndexOfActualEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "ActualEnd");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "TextColor");
          final int _cursorIndexOfSeparateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "SeparateColor");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LogoUrl");
          // Sized to the row count; no rows gives an empty list, never null, so the Single
          // succeeds with an empty list.
          final List<TicketDB> _result = new ArrayList<TicketDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpStatusType;
            if (_cursor.isNull(_cursorIndexOfStatusType)) {
              _tmpStatusType = null;
            } else {
              // isNull is checked first because Cursor.getInt returns 0 for NULL, which would turn
              // a missing StatusType into 0; TicketType is read the same way.
              _tmpStatusType = _cursor.getInt(_cursorIndexOfStatusType);
            }
            final Integer _tmpTicketType;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmpTicketType = null;
            } else {
              _tmpTicketType = _cursor.getInt(_cursorIndexOfTicketType);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpActualEnd;
            if (_cursor.isNull(_cursorIndexOfActualEnd)) {
              _tmpActualEnd = null;
            } else {
              _tmpActualEnd = _cursor.getString(_cursorIndexOfActualEnd);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            final String _tmpSeparateColor;
            if (_cursor.isNull(_cursorIndexOfSeparateColor)) {
              _tmpSeparateColor = null;
            } else {
              _tmpSeparateColor = _cursor.getString(_cursorIndexOfSeparateColor);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            _item = new TicketDB(_tmpId,_tmpName,_tmpStatusType,_tmpTicketType,_tmpType,_tmpActualEnd,_tmpNumber,_tmpDescription,_tmpTextColor,_tmpSeparateColor,_tmpImageUrl,_tmpLogoUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when this callable is finalized, because each
        // subscription needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public void clear(final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
    }
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is dropped; deleting nothing is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even if the delete throws, so the shared statement is not left held.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every TicketDB field maps to a plain SQLite string or
    // integer.
    return Collections.emptyList();
  }
}
