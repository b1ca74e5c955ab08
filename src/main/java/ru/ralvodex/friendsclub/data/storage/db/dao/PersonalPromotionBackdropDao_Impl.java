/*
 * Persists BackdropDB rows in the personal_promotions_backdrop table. The header, label,
 * description, suggestion and button objects are stored as text produced by three converters that
 * this DAO creates and owns. On write each object is turned into JSON, and a null result becomes
 * SQL NULL. On read each text is turned back: header, label and description must come back
 * non-null, while suggestion and button may stay null. add and clearAll each run in their own
 * transaction, replace wraps the interface's default replace in one outer transaction, and fetch
 * reads the whole table only when its Single is subscribed.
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

import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsBackdropButtonConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsBackdropElementConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsBackdropSuggestionConverter;
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB;
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop;

/**
 * Room data access for the personal_promotions_backdrop table. The Backdrop parts are stored as
 * JSON text through the backdrop converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalPromotionBackdropDao_Impl implements PersonalPromotionBackdropDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BackdropDB> __insertionAdapterOfBackdropDB;

  // One converter instance per DAO; the element converter serves the header, label and description
  // columns alike.
  private final KdPayPromotionsBackdropElementConverter __kdPayPromotionsBackdropElementConverter = new KdPayPromotionsBackdropElementConverter();

  private final KdPayPromotionsBackdropSuggestionConverter __kdPayPromotionsBackdropSuggestionConverter = new KdPayPromotionsBackdropSuggestionConverter();

  private final KdPayPromotionsBackdropButtonConverter __kdPayPromotionsBackdropButtonConverter = new KdPayPromotionsBackdropButtonConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PersonalPromotionBackdropDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBackdropDB = new EntityInsertionAdapter<BackdropDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR ABORT: one row that breaks a table constraint makes add throw and rolls back
        // the whole list, because setTransactionSuccessful is never reached.
        return "INSERT OR ABORT INTO `personal_promotions_backdrop` (`id`,`type`,`style`,`header`,`headerBackground`,`label`,`description`,`suggestion`,`button`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BackdropDB value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getType());
        stmt.bindString(3, value.getStyle());
        // A null JSON result is stored as SQL NULL. fetch later passes that NULL to fromJson, and
        // if fromJson yields null the whole read fails.
        final String _tmp = __kdPayPromotionsBackdropElementConverter.toJson(value.getHeader());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // headerBackground is bound with bindString, which rejects null, so every row must have it
        // set.
        stmt.bindString(5, value.getHeaderBackground());
        final String _tmp_1 = __kdPayPromotionsBackdropElementConverter.toJson(value.getLabel());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __kdPayPromotionsBackdropElementConverter.toJson(value.getDescription());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Suggestion and button are the optional parts: a NULL stored in these columns is read
        // back without any check.
        final String _tmp_3 = __kdPayPromotionsBackdropSuggestionConverter.toJson(value.getSuggestion());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __kdPayPromotionsBackdropButtonConverter.toJson(value.getButton());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from personal_promotions_backdrop";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<BackdropDB> backdropsDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBackdropDB.insert(backdropsDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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

  @Override
  public Single<List<BackdropDB>> fetch() {
    final String _sql = "select * from personal_promotions_backdrop";
    // Taken when fetch is called and released only when its Callable is finalized, so each
    // subscription runs the same query object again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BackdropDB>>() {
      @Override
      @Nullable
      public List<BackdropDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are resolved by name; a column that is missing throws IllegalArgumentException
          // and the Single fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfHeaderBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "headerBackground");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "button");
          final List<BackdropDB> _result = new ArrayList<BackdropDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BackdropDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStyle;
            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            final Backdrop.Element _tmpHeader;
            final String _tmp;
            // A NULL column reaches the converter as null instead of being read as text, so
            // fromJson decides what a missing header becomes.
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpHeader = __kdPayPromotionsBackdropElementConverter.fromJson(_tmp);
            // A header that decodes to null throws IllegalStateException. That ends the loop and
            // reaches fetch's subscriber as an error, so no list is emitted for that read; label
            // and description below are checked the same way.
            if (_tmpHeader == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.domain.entities.sale.Backdrop.Element', but it was NULL.");
            }
            final String _tmpHeaderBackground;
            _tmpHeaderBackground = _cursor.getString(_cursorIndexOfHeaderBackground);
            final Backdrop.Element _tmpLabel;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
            }
            _tmpLabel = __kdPayPromotionsBackdropElementConverter.fromJson(_tmp_1);
            if (_tmpLabel == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.domain.entities.sale.Backdrop.Element', but it was NULL.");
            }
            final Backdrop.Element _tmpDescription;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpDescription = __kdPayPromotionsBackdropElementConverter.fromJson(_tmp_2);
            if (_tmpDescription == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.domain.entities.sale.Backdrop.Element', but it was NULL.");
            }
            final Backdrop.Suggestion _tmpSuggestion;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            // Unlike the three elements, a null suggestion or button is accepted and passed into
            // BackdropDB as it is.
            _tmpSuggestion = __kdPayPromotionsBackdropSuggestionConverter.fromJson(_tmp_3);
            final Backdrop.Button _tmpButton;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfButton)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfButton);
            }
            _tmpButton = __kdPayPromotionsBackdropButtonConverter.fromJson(_tmp_4);
            _item = new BackdropDB(_tmpId,_tmpType,_tmpStyle,_tmpHeader,_tmpHeaderBackground,_tmpLabel,_tmpDescription,_tmpSuggestion,_tmpButton);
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
  public void replace(final List<BackdropDB> backdropsDB) {
    // The interface's default replace runs inside this outer transaction. Any transactions opened
    // by the calls it makes nest within this one, and nothing is committed unless the default body
    // returns normally.
    __db.beginTransaction();
    try {
      PersonalPromotionBackdropDao.super.replace(backdropsDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty even though converters are used, because this class creates them itself; none has to
    // be supplied to the database builder.
    return Collections.emptyList();
  }
}
