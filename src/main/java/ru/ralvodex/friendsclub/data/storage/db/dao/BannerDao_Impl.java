/*
 * Stores and reads banner rows in the SQLite table banners through Room, implementing BannerDao.
 * Writes go through three entity adapters (insert-or-replace, delete by id, update-or-replace by
 * id) and five reusable fixed statements. Each write runs in its own transaction, which commits
 * only after the statement succeeds. Reads build BannerDB objects column by column from a cursor,
 * turning the displayOnMain integer column into a Boolean with the shared Converters instance. The
 * existsOnServer flag ties several methods together: setAllNonExistant zeroes it for one
 * displayOnMain group, removeNonExistant deletes that group's rows still at zero, and fetch
 * returns only rows where it is 1.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.friendsclub.data.storage.db.models.BannerDB;

@SuppressWarnings("unchecked")
public final class BannerDao_Impl implements BannerDao {
  /**
   * Database that every adapter and statement is bound to; all transactions below begin and end on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BannerDB> __insertionAdapterOfBannerDB;

  /**
   * Used in both directions for displayOnMain only: to an Integer when binding, and back to a
   * Boolean when reading rows.
   */
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<BannerDB> __deletionAdapterOfBannerDB;

  private final EntityDeletionOrUpdateAdapter<BannerDB> __updateAdapterOfBannerDB;

  /**
   * Each SharedSQLiteStatement holds one fixed SQL string and hands out a compiled statement on
   * acquire, which must be returned with release in a finally block, as every method below does.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllNonExistant;

  private final SharedSQLiteStatement __preparedStmtOfRemoveNonExistant;

  private final SharedSQLiteStatement __preparedStmtOfClearActive;

  private final SharedSQLiteStatement __preparedStmtOfClearClose;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only builds the adapters and statements; no SQL is executed until one of the DAO methods is
   * called.
   */
  public BannerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerDB = new EntityInsertionAdapter<BannerDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a banner whose id already exists is overwritten with all sixteen
        // columns rather than failing; placeholders run 1 to 16 in the listed column order, which
        // bind must follow exactly.
        return "INSERT OR REPLACE INTO `banners` (`id`,`name`,`text`,`textColor`,`image`,`displayNumber`,`priority`,`displayNext`,`deeplinkPath`,`timesShown`,`existsOnServer`,`active`,`close`,`urlType`,`isClosable`,`displayOnMain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BannerDB value) {
        // name and the integer fields are bound without a null check, so getName must not return
        // null; text, textColor, image and deeplinkPath are nullable and bound as SQL NULL when
        // absent.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextColor());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getDisplayNumber());
        stmt.bindLong(7, value.getPriority());
        stmt.bindLong(8, value.getDisplayNext());
        if (value.getDeeplinkPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeeplinkPath());
        }
        stmt.bindLong(10, value.getTimesShown());
        stmt.bindLong(11, value.getExistsOnServer());
        stmt.bindLong(12, value.getActive());
        stmt.bindLong(13, value.getClose());
        stmt.bindLong(14, value.getUrlType());
        stmt.bindLong(15, value.isClosable());
        // displayOnMain is the one Boolean column; the queries below compare it with 1 or 0, so
        // its stored form comes from Converters.booleanToInteger.
        final Integer _tmp = __converters.booleanToInteger(value.getDisplayOnMain());
        stmt.bindLong(16, _tmp);
      }
    };
    this.__deletionAdapterOfBannerDB = new EntityDeletionOrUpdateAdapter<BannerDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is bound, so a BannerDB passed for deletion needs a correct id and nothing
        // else; an id with no row deletes nothing.
        return "DELETE FROM `banners` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BannerDB value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBannerDB = new EntityDeletionOrUpdateAdapter<BannerDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 16 set every column and parameter 17 is the WHERE id; because id is set
        // to the same value it is matched on, the row keeps its key.
        return "UPDATE OR REPLACE `banners` SET `id` = ?,`name` = ?,`text` = ?,`textColor` = ?,`image` = ?,`displayNumber` = ?,`priority` = ?,`displayNext` = ?,`deeplinkPath` = ?,`timesShown` = ?,`existsOnServer` = ?,`active` = ?,`close` = ?,`urlType` = ?,`isClosable` = ?,`displayOnMain` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BannerDB value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextColor());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getDisplayNumber());
        stmt.bindLong(7, value.getPriority());
        stmt.bindLong(8, value.getDisplayNext());
        if (value.getDeeplinkPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeeplinkPath());
        }
        stmt.bindLong(10, value.getTimesShown());
        stmt.bindLong(11, value.getExistsOnServer());
        stmt.bindLong(12, value.getActive());
        stmt.bindLong(13, value.getClose());
        stmt.bindLong(14, value.getUrlType());
        stmt.bindLong(15, value.isClosable());
        final Integer _tmp = __converters.booleanToInteger(value.getDisplayOnMain());
        stmt.bindLong(16, _tmp);
        // Binds the id a second time for the WHERE clause; for a banner with id 7, both parameters
        // 1 and 17 are 7, and if no row has id 7 nothing is updated.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfSetAllNonExistant = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Marks every row of one displayOnMain group as absent from the server; rows of the other
        // group and rows whose displayOnMain is NULL are untouched.
        final String _query = "update banners set existsOnServer = 0 where displayOnMain = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveNonExistant = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows of the group still marked 0, so it relies on setAllNonExistant having
        // run for the same group and on rows to keep having had existsOnServer set back to a
        // nonzero value in between.
        final String _query = "delete from banners where existsOnServer = 0 and displayOnMain = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearActive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the two statements above, this one and the next two take no parameter and act on
        // the whole table.
        final String _query = "update banners set active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearClose = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update banners set close = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from banners";
        return _query;
      }
    };
  }

  /**
   * Runs one insert-or-replace inside its own transaction; if insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void add(final BannerDB b) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerDB.insert(b);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final List<BannerDB> b) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per list element within this single transaction, so
      // either all listed ids go or, on an exception, none do; an empty list commits an empty
      // transaction.
      __deletionAdapterOfBannerDB.handleMultiple(b);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BannerDB banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for this one banner, matching the row by its id.
      __updateAdapterOfBannerDB.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: with banner A in the true group and B in the false group, setAllNonExistant(true)
   * sets A's existsOnServer to 0; fetch(true) then returns nothing until A is written again with
   * existsOnServer 1, while fetch(false) still returns B.
   */
  @Override
  public void setAllNonExistant(final boolean displayOnMain) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllNonExistant.acquire();
    int _argIndex = 1;
    // The boolean is bound as 1 or 0 because SQLite has no boolean type; the stored displayOnMain
    // must hold that same value for a row to match.
    _stmt.bindLong(_argIndex, displayOnMain ? 1L : 0L);
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when beginTransaction or the update throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAllNonExistant.release(_stmt);
    }
  }

  @Override
  public void removeNonExistant(final boolean displayOnMain) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNonExistant.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, displayOnMain ? 1L : 0L);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveNonExistant.release(_stmt);
    }
  }

  @Override
  public void clearActive() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActive.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearActive.release(_stmt);
    }
  }

  @Override
  public void clearClose() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearClose.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearClose.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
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

  /**
   * Reads synchronously on the calling thread and returns a new list, empty when no row matches;
   * rows come back by ascending priority, and rows with equal priority come back in no order the
   * query fixes.
   */
  @Override
  public List<BannerDB> fetch(final boolean displayOnMain) {
    final String _sql = "select * from banners where existsOnServer = 1 and displayOnMain = ? order by `priority`";
    // The second argument is the number of bound parameters, 1 here; the query object may come
    // from a shared pool, which is why it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, displayOnMain ? 1L : 0L);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of these sixteen columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDisplayNext = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNext");
      final int _cursorIndexOfDeeplinkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkPath");
      final int _cursorIndexOfTimesShown = CursorUtil.getColumnIndexOrThrow(_cursor, "timesShown");
      final int _cursorIndexOfExistsOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "existsOnServer");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfIsClosable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosable");
      final int _cursorIndexOfDisplayOnMain = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOnMain");
      final List<BannerDB> _result = new ArrayList<BannerDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerDB _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpText;
        // Only the four text columns and displayOnMain are checked for NULL; name and the integer
        // columns are read directly with getString and getInt.
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpDisplayNumber;
        _tmpDisplayNumber = _cursor.getInt(_cursorIndexOfDisplayNumber);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpDisplayNext;
        _tmpDisplayNext = _cursor.getInt(_cursorIndexOfDisplayNext);
        final String _tmpDeeplinkPath;
        if (_cursor.isNull(_cursorIndexOfDeeplinkPath)) {
          _tmpDeeplinkPath = null;
        } else {
          _tmpDeeplinkPath = _cursor.getString(_cursorIndexOfDeeplinkPath);
        }
        final int _tmpTimesShown;
        _tmpTimesShown = _cursor.getInt(_cursorIndexOfTimesShown);
        final int _tmpExistsOnServer;
        _tmpExistsOnServer = _cursor.getInt(_cursorIndexOfExistsOnServer);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpClose;
        _tmpClose = _cursor.getInt(_cursorIndexOfClose);
        final int _tmpUrlType;
        _tmpUrlType = _cursor.getInt(_cursorIndexOfUrlType);
        final int _tmpIsClosable;
        _tmpIsClosable = _cursor.getInt(_cursorIndexOfIsClosable);
        final Integer _tmpDisplayOnMain;
        // A NULL displayOnMain stays null up to the converter, so the Boolean passed to BannerDB
        // depends on how integerToBoolean treats null.
        if (_cursor.isNull(_cursorIndexOfDisplayOnMain)) {
          _tmpDisplayOnMain = null;
        } else {
          _tmpDisplayOnMain = _cursor.getInt(_cursorIndexOfDisplayOnMain);
        }
        final Boolean _tmp_displayOnMain = __converters.integerToBoolean(_tmpDisplayOnMain);
        // Arguments follow the table's column order; swapping two int arguments here would still
        // compile but would assign values to the wrong fields.
        _item = new BannerDB(_tmpId,_tmpName,_tmpText,_tmpTextColor,_tmpImage,_tmpDisplayNumber,_tmpPriority,_tmpDisplayNext,_tmpDeeplinkPath,_tmpTimesShown,_tmpExistsOnServer,_tmpActive,_tmpClose,_tmpUrlType,_tmpIsClosable,_tmp_displayOnMain);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BannerDB fetchOne(final int bannerId) {
    final String _sql = "select * from banners where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bannerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDisplayNext = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNext");
      final int _cursorIndexOfDeeplinkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkPath");
      final int _cursorIndexOfTimesShown = CursorUtil.getColumnIndexOrThrow(_cursor, "timesShown");
      final int _cursorIndexOfExistsOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "existsOnServer");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfIsClosable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosable");
      final int _cursorIndexOfDisplayOnMain = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOnMain");
      final BannerDB _result;
      // moveToFirst is false on an empty result, which is the only path that returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpDisplayNumber;
        _tmpDisplayNumber = _cursor.getInt(_cursorIndexOfDisplayNumber);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpDisplayNext;
        _tmpDisplayNext = _cursor.getInt(_cursorIndexOfDisplayNext);
        final String _tmpDeeplinkPath;
        if (_cursor.isNull(_cursorIndexOfDeeplinkPath)) {
          _tmpDeeplinkPath = null;
        } else {
          _tmpDeeplinkPath = _cursor.getString(_cursorIndexOfDeeplinkPath);
        }
        final int _tmpTimesShown;
        _tmpTimesShown = _cursor.getInt(_cursorIndexOfTimesShown);
        final int _tmpExistsOnServer;
        _tmpExistsOnServer = _cursor.getInt(_cursorIndexOfExistsOnServer);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpClose;
        _tmpClose = _cursor.getInt(_cursorIndexOfClose);
        final int _tmpUrlType;
        _tmpUrlType = _cursor.getInt(_cursorIndexOfUrlType);
        final int _tmpIsClosable;
        _tmpIsClosable = _cursor.getInt(_cursorIndexOfIsClosable);
        final Integer _tmpDisplayOnMain;
        if (_cursor.isNull(_cursorIndexOfDisplayOnMain)) {
          _tmpDisplayOnMain = null;
        } else {
          _tmpDisplayOnMain = _cursor.getInt(_cursorIndexOfDisplayOnMain);
        }
        final Boolean _tmp_displayOnMain = __converters.integerToBoolean(_tmpDisplayOnMain);
        _result = new BannerDB(_tmpId,_tmpName,_tmpText,_tmpTextColor,_tmpImage,_tmpDisplayNumber,_tmpPriority,_tmpDisplayNext,_tmpDeeplinkPath,_tmpTimesShown,_tmpExistsOnServer,_tmpActive,_tmpClose,_tmpUrlType,_tmpIsClosable,_tmp_displayOnMain);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to be supplied from outside; the Converters instance is created
   * directly in its field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
