/*
 * Persists a shop catalog and the simple category items that belong to it, across the `catalog`
 * and `simple_category_item` tables. A catalog row flattens its promo item into `promo_*` columns.
 * Each item points back to its catalog through `catalog_creator_Id`. `fetch` reads a catalog row,
 * collects its id into a map, has `fetchSimpleCategoryRelation` fill that map with matching items,
 * and assembles a `CatalogWithItemsDB`, all in one transaction inside an RxJava `Single`. The
 * insert methods upsert and the clear methods empty one table each. `replaceCatalogWithItems`
 * wraps the superclass body in a single transaction.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogWithItemsDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.PromoCategoryItemDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatalogDao_Impl extends CatalogDao {
  // This database is shared by every adapter and statement below, and all transactions in this
  // class run on it.
  private final RoomDatabase __db;

  // Compiles the catalog upsert once and binds each `CatalogDB` into it.
  private final EntityInsertionAdapter<CatalogDB> __insertionAdapterOfCatalogDB;

  private final EntityInsertionAdapter<SimpleCategoryItemDB> __insertionAdapterOfSimpleCategoryItemDB;

  // Reusable whole-table deletes, one per table, each acquired and released around a single use.
  private final SharedSQLiteStatement __preparedStmtOfClearCatalog;

  private final SharedSQLiteStatement __preparedStmtOfClearSimpleCategories;

  public CatalogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatalogDB = new EntityInsertionAdapter<CatalogDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bind indices 1 to 11 must follow this column order. Columns 5 to 11 hold the embedded
        // promo item.
        return "INSERT OR REPLACE INTO `catalog` (`catalog_id`,`title`,`is_grid_list_View`,`is_switcher_visible`,`promo_item_id`,`promo_label`,`promo_context`,`promo_grid_image`,`promo_list_image`,`promo_products_count`,`promo_is_alcohol`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CatalogDB value) {
        stmt.bindLong(1, value.getCatalogId());
        stmt.bindString(2, value.getTitle());
        final int _tmp;
        // Booleans are stored as 1 or 0, and `fetch` turns them back into booleans with `!= 0`.
        _tmp = value.isGridListView() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSwitcherVisible() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // A catalog must carry a promo here, because `getPromo()` is dereferenced with no null
        // branch.
        final PromoCategoryItemDB _tmpPromo = value.getPromo();
        stmt.bindLong(5, _tmpPromo.getItemId());
        stmt.bindString(6, _tmpPromo.getLabel());
        stmt.bindString(7, _tmpPromo.getContext());
        // Grid and list images are the nullable columns: an absent image binds SQL NULL, and
        // readers map NULL back to null.
        if (_tmpPromo.getGridImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpPromo.getGridImage());
        }
        if (_tmpPromo.getListImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpPromo.getListImage());
        }
        stmt.bindLong(10, _tmpPromo.getProductsCount());
        final int _tmp_2;
        _tmp_2 = _tmpPromo.isAlcohol() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
      }
    };
    this.__insertionAdapterOfSimpleCategoryItemDB = new EntityInsertionAdapter<SimpleCategoryItemDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `catalog_creator_Id` links each item to its catalog's `catalog_id`, and it is the key
        // that `fetchSimpleCategoryRelation` groups on.
        return "INSERT OR REPLACE INTO `simple_category_item` (`item_id`,`catalog_creator_Id`,`label`,`context`,`grid_image`,`list_image`,`products_count`,`is_alcohol`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SimpleCategoryItemDB value) {
        stmt.bindLong(1, value.getItemId());
        stmt.bindLong(2, value.getCatalogCreatorId());
        stmt.bindString(3, value.getLabel());
        stmt.bindString(4, value.getContext());
        if (value.getGridImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGridImage());
        }
        if (value.getListImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getListImage());
        }
        stmt.bindLong(7, value.getProductsCount());
        final int _tmp;
        _tmp = value.isAlcohol() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfClearCatalog = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `catalog`";
        return _query;
      }
    };
    this.__preparedStmtOfClearSimpleCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `simple_category_item`";
        return _query;
      }
    };
  }

  // Fills the lists already present in `_map`, where each key is a catalog id, with the items
  // whose `catalog_creator_Id` equals that key. It appends to those lists and adds no keys. An
  // empty map returns without running a query.
  public void fetchSimpleCategoryRelation(
      @NonNull final LongSparseArray<ArrayList<SimpleCategoryItemDB>> _map) {
    if (_map.size() == 0) {
      return;
    }
    // 999 is SQLite's long-standing default cap on bound parameters per statement, and this query
    // binds one parameter per loop pass below; above it the work goes through RelationUtil.recursiveFetchLongSparseArray,
    // whose callback re-enters this method with the map it is handed.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        fetchSimpleCategoryRelation(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // For example, keys 3 and 7 produce `... IN (?,?)` with 3 bound to slot 1 and 7 to slot 2.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `item_id`,`catalog_creator_Id`,`label`,`context`,`grid_image`,`list_image`,`products_count`,`is_alcohol` FROM `simple_category_item` WHERE `catalog_creator_Id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one placeholder per map key and no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // `getColumnIndex` returns -1 when the column is absent, and the method then returns without
      // touching the lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "catalog_creator_Id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the column order of the SELECT above, so no name lookup is
      // needed.
      final int _cursorIndexOfItemId = 0;
      final int _cursorIndexOfCatalogCreatorId = 1;
      final int _cursorIndexOfLabel = 2;
      final int _cursorIndexOfContext = 3;
      final int _cursorIndexOfGridImage = 4;
      final int _cursorIndexOfListImage = 5;
      final int _cursorIndexOfProductsCount = 6;
      final int _cursorIndexOfIsAlcohol = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // This lookup is null only for a key outside the map, and such rows are skipped.
        final ArrayList<SimpleCategoryItemDB> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final int _tmpCatalogCreatorId;
          _tmpCatalogCreatorId = _cursor.getInt(_cursorIndexOfCatalogCreatorId);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpContext;
          _tmpContext = _cursor.getString(_cursorIndexOfContext);
          final String _tmpGridImage;
          if (_cursor.isNull(_cursorIndexOfGridImage)) {
            _tmpGridImage = null;
          } else {
            _tmpGridImage = _cursor.getString(_cursorIndexOfGridImage);
          }
          final String _tmpListImage;
          if (_cursor.isNull(_cursorIndexOfListImage)) {
            _tmpListImage = null;
          } else {
            _tmpListImage = _cursor.getString(_cursorIndexOfListImage);
          }
          final int _tmpProductsCount;
          _tmpProductsCount = _cursor.getInt(_cursorIndexOfProductsCount);
          final boolean _tmpIsAlcohol;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsAlcohol);
          // Any nonzero stored value reads as true.
          _tmpIsAlcohol = _tmp != 0;
          final SimpleCategoryItemDB _item_1 = new SimpleCategoryItemDB(_tmpItemId,_tmpCatalogCreatorId,_tmpLabel,_tmpContext,_tmpGridImage,_tmpListImage,_tmpProductsCount,_tmpIsAlcohol);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Only `catalog` rows are removed; item rows remain until `clearSimpleCategories` is called.
  @Override
  public void clearCatalog() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCatalog.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearCatalog.release(_stmt);
    }
  }

  @Override
  public void clearSimpleCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSimpleCategories.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSimpleCategories.release(_stmt);
    }
  }

  @Override
  public Single<CatalogWithItemsDB> fetch(final int catalogId) {
    // The id is bound now, but the query runs only when the returned `Single` is subscribed.
    final String _sql = "SELECT * FROM `catalog` WHERE catalog_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catalogId);
    // `call` runs on each subscription and does not release the query. `finalize` returns it to
    // the pool only when the `Callable` is collected, so repeated subscriptions can reuse the
    // bound statement.
    return RxRoom.createSingle(new Callable<CatalogWithItemsDB>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Nullable
      @Override
      public CatalogWithItemsDB call() throws Exception {
        // One transaction covers both the catalog read and the item query, so both see the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsGridListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_grid_list_View");
            final int _cursorIndexOfIsSwitcherVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_switcher_visible");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_item_id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_label");
            final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_context");
            final int _cursorIndexOfGridImage = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_grid_image");
            final int _cursorIndexOfListImage = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_list_image");
            final int _cursorIndexOfProductsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_products_count");
            final int _cursorIndexOfIsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_is_alcohol");
            // This map goes from catalog id to that catalog's item list. It is built from every
            // row before the relation query runs.
            final LongSparseArray<ArrayList<SimpleCategoryItemDB>> _collectionSimpleCategories = new LongSparseArray<ArrayList<SimpleCategoryItemDB>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfCatalogId);
              // A repeated id keeps its first list instead of being replaced by a new empty one.
              if (_collectionSimpleCategories.indexOfKey(_tmpKey) < 0) {
                _collectionSimpleCategories.put(_tmpKey, new ArrayList<SimpleCategoryItemDB>());
              }
            }
            // The first pass left the cursor at its end, so it is rewound before the rows are read
            // again.
            _cursor.moveToPosition(-1);
            // A single IN query loads the items for every collected id.
            fetchSimpleCategoryRelation(_collectionSimpleCategories);
            final CatalogWithItemsDB _result;
            // Only the first row becomes the result; any further rows for the same id are ignored.
            if(_cursor.moveToFirst()) {
              final CatalogDB _tmpCatalog;
              final int _tmpCatalogId;
              _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpIsGridListView;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsGridListView);
              _tmpIsGridListView = _tmp != 0;
              final boolean _tmpIsSwitcherVisible;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSwitcherVisible);
              _tmpIsSwitcherVisible = _tmp_1 != 0;
              final PromoCategoryItemDB _tmpPromo;
              final int _tmpItemId;
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              final String _tmpContext;
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
              final String _tmpGridImage;
              if (_cursor.isNull(_cursorIndexOfGridImage)) {
                _tmpGridImage = null;
              } else {
                _tmpGridImage = _cursor.getString(_cursorIndexOfGridImage);
              }
              final String _tmpListImage;
              if (_cursor.isNull(_cursorIndexOfListImage)) {
                _tmpListImage = null;
              } else {
                _tmpListImage = _cursor.getString(_cursorIndexOfListImage);
              }
              final int _tmpProductsCount;
              _tmpProductsCount = _cursor.getInt(_cursorIndexOfProductsCount);
              final boolean _tmpIsAlcohol;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAlcohol);
              _tmpIsAlcohol = _tmp_2 != 0;
              _tmpPromo = new PromoCategoryItemDB(_tmpItemId,_tmpLabel,_tmpContext,_tmpGridImage,_tmpListImage,_tmpProductsCount,_tmpIsAlcohol);
              _tmpCatalog = new CatalogDB(_tmpCatalogId,_tmpTitle,_tmpIsGridListView,_tmpIsSwitcherVisible,_tmpPromo);
              final ArrayList<SimpleCategoryItemDB> _tmpSimpleCategoriesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatalogId);
              // The first pass put every row's id into the map, so this list is never null, though
              // it may be empty.
              _tmpSimpleCategoriesCollection = _collectionSimpleCategories.get(_tmpKey_1);
              _result = new CatalogWithItemsDB(_tmpCatalog,_tmpSimpleCategoriesCollection);
            } else {
              _result = null;
            }
            // With no matching catalog the `Single` fails with `EmptyResultSetException` instead
            // of emitting null.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // The transaction is marked successful only after the result is built; any exception
            // before this leaves it to roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertCatalog(final CatalogDB catalogDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Upserts one catalog row; a matching row is overwritten through OR REPLACE.
      __insertionAdapterOfCatalogDB.insert(catalogDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSimpleCategoryItems(final List<SimpleCategoryItemDB> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is upserted in one transaction, so a failing item rolls back every item written
      // before it.
      __insertionAdapterOfSimpleCategoryItemDB.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCatalogWithItems(final CatalogWithItemsDB catalog) {
    // Calls that the superclass body makes to this DAO's insert or clear methods open nested
    // transactions that join this one, so the replacement is all or nothing.
    __db.beginTransaction();
    try {
      super.replaceCatalogWithItems(catalog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
