/*
 * Stores one profile summary in the profile_info table through Room, with 22 columns covering
 * identity and contact data, balance, and the names and accumulation thresholds of the current,
 * next, first, second and last levels. add writes or overwrites a row inside a transaction, and
 * clear deletes every row. get returns a Single whose list holds at most one ProfileInfoDB,
 * because the query is limited to one row. Nine columns are written without null checks and the
 * other thirteen may be NULL. Bind indexes in the insert and column names in the read must stay in
 * step with the column list in the SQL.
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

import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileStatusInfoDao_Impl implements ProfileStatusInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileInfoDB> __insertionAdapterOfProfileInfoDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfileStatusInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileInfoDB = new EntityInsertionAdapter<ProfileInfoDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 22 placeholders match the column list one to one, so bind index 1 is Id and index 22
        // is Summ; adding a column means changing the list, the placeholder count and every later
        // index together.
        return "INSERT OR REPLACE INTO `profile_info` (`Id`,`LastName`,`FirstName`,`GenderCode`,`BirthDate`,`EmailAddress`,`MobilePhone`,`VIP`,`ActiveBalance`,`LevelExternalId`,`CurrentLevelId`,`CurrentLevelLogourl`,`CurrentLevelName`,`NextLevelName`,`CurrentToNextLevelAccumulation`,`FirstLevelName`,`FirstLevelAccumulation`,`SecondLevelName`,`SecondLevelAccumulation`,`LastLevelName`,`LastLevelAccumulation`,`Summ`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ProfileInfoDB value) {
        // Id, VIP, ActiveBalance, CurrentLevelId, CurrentLevelLogourl, CurrentLevelName,
        // FirstLevelName, FirstLevelAccumulation and Summ are bound unconditionally. The string
        // values among them must therefore be non-null.
        stmt.bindString(1, value.getId());
        if (value.getLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        // GenderCode is a nullable Integer: null becomes SQL NULL, and any other value is unboxed
        // and widened to long, so 2 is stored as the integer 2.
        if (value.getGenderCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGenderCode());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthDate());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailAddress());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobilePhone());
        }
        // VIP is a primitive int, so it is always written as an integer and is never NULL.
        stmt.bindLong(8, value.getVIP());
        // Float balances are widened to double for storage. A float-to-double widening is exact,
        // so reading back with getFloat returns the same value, for example 12.5f stored as 12.5
        // and read as 12.5f.
        stmt.bindDouble(9, value.getActiveBalance());
        if (value.getLevelExternalId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLevelExternalId());
        }
        stmt.bindString(11, value.getCurrentLevelId());
        stmt.bindString(12, value.getCurrentLevelLogourl());
        stmt.bindString(13, value.getCurrentLevelName());
        if (value.getNextLevelName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNextLevelName());
        }
        // The optional accumulations are boxed Floats: null is stored as NULL, and any other value
        // is unboxed and widened to double.
        if (value.getCurrentToNextLevelAccumulation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getCurrentToNextLevelAccumulation());
        }
        stmt.bindString(16, value.getFirstLevelName());
        // FirstLevelAccumulation is a primitive float, unlike the second and last level amounts,
        // so the first level always carries a number.
        stmt.bindDouble(17, value.getFirstLevelAccumulation());
        if (value.getSecondLevelName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSecondLevelName());
        }
        if (value.getSecondLevelAccumulation() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getSecondLevelAccumulation());
        }
        if (value.getLastLevelName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastLevelName());
        }
        if (value.getLastLevelAccumulation() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getLastLevelAccumulation());
        }
        // Summ is bound last at index 22, matching the final column in the insert list.
        stmt.bindDouble(22, value.getSumm());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from profile_info";
        return _query;
      }
    };
  }

  @Override
  public void add(final ProfileInfoDB statusInfo) {
    // Room's guard that throws if this blocking write is made from within a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE means a second add with a matching key replaces the earlier row. If the insert
      // throws, the transaction is ended without being marked successful and nothing is kept.
      __insertionAdapterOfProfileInfoDB.insert(statusInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete is acquired outside the transaction and released in the outer finally, so
    // it goes back for reuse whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The statement has no WHERE clause and deletes every row in profile_info.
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
  public Single<List<ProfileInfoDB>> get() {
    // LIMIT 1 caps the result at one row; with no ORDER BY, SQLite picks which row that is when
    // several exist.
    final String _sql = "select * from profile_info limit 1";
    // The query has zero bind arguments and is released only in the callable's finalize, so it is
    // shared by every subscription to this Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ProfileInfoDB>>() {
      @Override
      @Nullable
      public List<ProfileInfoDB> call() throws Exception {
        // The query runs on subscription, and the cursor is closed in the finally block even when
        // a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each of the 22 names is resolved to a cursor position once before the loop; a missing
          // column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
          final int _cursorIndexOfGenderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "GenderCode");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "BirthDate");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "MobilePhone");
          final int _cursorIndexOfVIP = CursorUtil.getColumnIndexOrThrow(_cursor, "VIP");
          final int _cursorIndexOfActiveBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "ActiveBalance");
          final int _cursorIndexOfLevelExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "LevelExternalId");
          final int _cursorIndexOfCurrentLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentLevelId");
          final int _cursorIndexOfCurrentLevelLogourl = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentLevelLogourl");
          final int _cursorIndexOfCurrentLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentLevelName");
          final int _cursorIndexOfNextLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "NextLevelName");
          final int _cursorIndexOfCurrentToNextLevelAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentToNextLevelAccumulation");
          final int _cursorIndexOfFirstLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstLevelName");
          final int _cursorIndexOfFirstLevelAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstLevelAccumulation");
          final int _cursorIndexOfSecondLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "SecondLevelName");
          final int _cursorIndexOfSecondLevelAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "SecondLevelAccumulation");
          final int _cursorIndexOfLastLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastLevelName");
          final int _cursorIndexOfLastLevelAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "LastLevelAccumulation");
          final int _cursorIndexOfSumm = CursorUtil.getColumnIndexOrThrow(_cursor, "Summ");
          // Because of LIMIT 1, the capacity is 0 for an empty table and 1 otherwise.
          final List<ProfileInfoDB> _result = new ArrayList<ProfileInfoDB>(_cursor.getCount());
          // The loop body runs at most once; an empty table skips it and the Single succeeds with
          // an empty list rather than failing.
          while(_cursor.moveToNext()) {
            final ProfileInfoDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final Integer _tmpGenderCode;
            // A NULL GenderCode stays null; otherwise the integer is read and boxed, so a stored 2
            // becomes Integer 2.
            if (_cursor.isNull(_cursorIndexOfGenderCode)) {
              _tmpGenderCode = null;
            } else {
              _tmpGenderCode = _cursor.getInt(_cursorIndexOfGenderCode);
            }
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            final String _tmpMobilePhone;
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
              _tmpMobilePhone = null;
            } else {
              _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            }
            // The columns read without an isNull check are the same nine that bind writes without
            // one.
            final int _tmpVIP;
            _tmpVIP = _cursor.getInt(_cursorIndexOfVIP);
            final float _tmpActiveBalance;
            // Balances are read back as float, matching the float fields that were widened to
            // double when stored.
            _tmpActiveBalance = _cursor.getFloat(_cursorIndexOfActiveBalance);
            final String _tmpLevelExternalId;
            if (_cursor.isNull(_cursorIndexOfLevelExternalId)) {
              _tmpLevelExternalId = null;
            } else {
              _tmpLevelExternalId = _cursor.getString(_cursorIndexOfLevelExternalId);
            }
            final String _tmpCurrentLevelId;
            _tmpCurrentLevelId = _cursor.getString(_cursorIndexOfCurrentLevelId);
            final String _tmpCurrentLevelLogourl;
            _tmpCurrentLevelLogourl = _cursor.getString(_cursorIndexOfCurrentLevelLogourl);
            final String _tmpCurrentLevelName;
            _tmpCurrentLevelName = _cursor.getString(_cursorIndexOfCurrentLevelName);
            final String _tmpNextLevelName;
            if (_cursor.isNull(_cursorIndexOfNextLevelName)) {
              _tmpNextLevelName = null;
            } else {
              _tmpNextLevelName = _cursor.getString(_cursorIndexOfNextLevelName);
            }
            final Float _tmpCurrentToNextLevelAccumulation;
            // Nullable Float columns keep NULL as null, so an absent next-level amount is not
            // turned into 0.
            if (_cursor.isNull(_cursorIndexOfCurrentToNextLevelAccumulation)) {
              _tmpCurrentToNextLevelAccumulation = null;
            } else {
              _tmpCurrentToNextLevelAccumulation = _cursor.getFloat(_cursorIndexOfCurrentToNextLevelAccumulation);
            }
            final String _tmpFirstLevelName;
            _tmpFirstLevelName = _cursor.getString(_cursorIndexOfFirstLevelName);
            final float _tmpFirstLevelAccumulation;
            // FirstLevelAccumulation is read as a primitive float without an isNull check, in line
            // with the unconditional bind on insert.
            _tmpFirstLevelAccumulation = _cursor.getFloat(_cursorIndexOfFirstLevelAccumulation);
            final String _tmpSecondLevelName;
            if (_cursor.isNull(_cursorIndexOfSecondLevelName)) {
              _tmpSecondLevelName = null;
            } else {
              _tmpSecondLevelName = _cursor.getString(_cursorIndexOfSecondLevelName);
            }
            final Float _tmpSecondLevelAccumulation;
            if (_cursor.isNull(_cursorIndexOfSecondLevelAccumulation)) {
              _tmpSecondLevelAccumulation = null;
            } else {
              _tmpSecondLevelAccumulation = _cursor.getFloat(_cursorIndexOfSecondLevelAccumulation);
            }
            final String _tmpLastLevelName;
            if (_cursor.isNull(_cursorIndexOfLastLevelName)) {
              _tmpLastLevelName = null;
            } else {
              _tmpLastLevelName = _cursor.getString(_cursorIndexOfLastLevelName);
            }
            final Float _tmpLastLevelAccumulation;
            if (_cursor.isNull(_cursorIndexOfLastLevelAccumulation)) {
              _tmpLastLevelAccumulation = null;
            } else {
              _tmpLastLevelAccumulation = _cursor.getFloat(_cursorIndexOfLastLevelAccumulation);
            }
            final float _tmpSumm;
            _tmpSumm = _cursor.getFloat(_cursorIndexOfSumm);
            // The constructor arguments follow the same order as the insert columns, so the
            // positions in bind, in the SQL and here must all be changed together.
            _item = new ProfileInfoDB(_tmpId,_tmpLastName,_tmpFirstName,_tmpGenderCode,_tmpBirthDate,_tmpEmailAddress,_tmpMobilePhone,_tmpVIP,_tmpActiveBalance,_tmpLevelExternalId,_tmpCurrentLevelId,_tmpCurrentLevelLogourl,_tmpCurrentLevelName,_tmpNextLevelName,_tmpCurrentToNextLevelAccumulation,_tmpFirstLevelName,_tmpFirstLevelAccumulation,_tmpSecondLevelName,_tmpSecondLevelAccumulation,_tmpLastLevelName,_tmpLastLevelAccumulation,_tmpSumm);
            _result.add(_item);
          }
          // The returned list holds at most one element, and the Single emits it even when it is
          // empty.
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
    // Empty list: this DAO converts every column with plain cursor and statement calls and needs
    // no type converters.
    return Collections.emptyList();
  }
}
