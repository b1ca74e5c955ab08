/*
 * Saves StoryDB rows whose Story object is turned into text on write and back into a Story on
 * read, using a converter instance the class holds. add and clearAll each run in their own
 * transaction. getStory reads synchronously on the calling thread and returns the matching row or
 * null. It acquires and releases its pooled query within that single call.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.friendsclub.data.storage.db.convertor.StoriesConverter;
import ru.ralvodex.friendsclub.data.storage.db.models.StoryDB;
import ru.ralvodex.friendsclub.domain.entities.stories.Story;

/**
 * Room data access for the stories table. The Story is stored as JSON text through StoriesConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoriesDao_Impl implements StoriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoryDB> __insertionAdapterOfStoryDB;

  // One converter instance serves both the insert binding and getStory's decoding.
  private final StoriesConverter __storiesConverter = new StoriesConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public StoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryDB = new EntityInsertionAdapter<StoryDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `stories` (`id`,`story`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final StoryDB value) {
        stmt.bindLong(1, value.getId());
        // A null from the converter is stored as SQL NULL rather than failing the bind.
        final String _tmp = __storiesConverter.toDB(value.getStory());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from stories";
        return _query;
      }
    };
  }

  @Override
  public void add(final StoryDB story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT inside the transaction means a conflicting id throws and nothing is written.
      __insertionAdapterOfStoryDB.insert(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StoryDB getStory(final int id) throws IOException {
    final String _sql = "select * from stories where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs immediately on the caller's thread; no Single defers it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStory = CursorUtil.getColumnIndexOrThrow(_cursor, "story");
      final StoryDB _result;
      // No row for the id returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Story _tmpStory;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStory);
        }
        // A NULL column reaches the converter as null. If the converter yields null, the read
        // fails with IllegalStateException rather than building a StoryDB with a null story.
        _tmpStory = __storiesConverter.fromDB(_tmp);
        if (_tmpStory == null) {
          throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.domain.entities.stories.Story', but it was NULL.");
        }
        _result = new StoryDB(_tmpId,_tmpStory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool here because nothing reuses it after this call returns.
      _statement.release();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes all stories; an empty table is not an error.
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
    // Empty because StoriesConverter is created by this class itself rather than supplied to the
    // database.
    return Collections.emptyList();
  }
}
