/*
 * Keeps offline purchase rows in the `purchases_offline` table, which has the same 21 columns as
 * the regular purchases table. `add` upserts a batch in one transaction, `updateAllRated` sets the
 * `allRated` flag for a single id, `clear` empties the table, and `fetch` returns a Single that
 * reads every row back as PurchaseOfflineDB on each subscription. The insert adapter and both
 * update statements are built once in the constructor and reused on the shared RoomDatabase. The
 * INSERT column list, the bind indexes and the constructor argument order in `fetch` must stay
 * aligned.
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

import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB;

@SuppressWarnings("unchecked")
public final class PurchasesOfflineDao_Impl implements PurchasesOfflineDao {
  /**
   * Database whose transactions wrap all three write methods and which `fetch` queries.
   */
  private final RoomDatabase __db;

  /**
   * Reusable upsert helper; `bind` maps each PurchaseOfflineDB getter to a numbered placeholder.
   */
  private final EntityInsertionAdapter<PurchaseOfflineDB> __insertionAdapterOfPurchaseOfflineDB;

  /**
   * Shared statement with one `?` for the purchase id; callers bind it after `acquire` and must
   * `release` it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRated;

  /**
   * Shared statement that empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PurchasesOfflineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseOfflineDB = new EntityInsertionAdapter<PurchaseOfflineDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // REPLACE resolves conflicts by overwriting the stored row, so re-adding an offline
        // purchase updates it rather than raising an error.
        return "INSERT OR REPLACE INTO `purchases_offline` (`id`,`date`,`orgUnitName`,`orgUnitAddress`,`sum`,`bonus`,`paidByBonus`,`discount`,`discountedSum`,`operationTypeName`,`partnerId`,`partnerName`,`canViewDetails`,`isMyCard`,`cardNumber`,`ownerName`,`showHeader`,`evaluation`,`isOffline`,`chequeItemCount`,`allRated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PurchaseOfflineDB value) {
        // Indexes 1 to 21 match the column order above; for example, `evaluation` is 18 and
        // `allRated` is 21.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getDate());
        stmt.bindString(3, value.getOrgUnitName());
        stmt.bindString(4, value.getOrgUnitAddress());
        stmt.bindDouble(5, value.getSum());
        stmt.bindDouble(6, value.getBonus());
        stmt.bindDouble(7, value.getPaidByBonus());
        stmt.bindDouble(8, value.getDiscount());
        stmt.bindDouble(9, value.getDiscountedSum());
        stmt.bindString(10, value.getOperationTypeName());
        stmt.bindString(11, value.getPartnerId());
        stmt.bindString(12, value.getPartnerName());
        final int _tmp;
        // Booleans become 1 or 0 because SQLite stores them as integers.
        _tmp = value.getCanViewDetails() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMyCard() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindString(15, value.getCardNumber());
        stmt.bindString(16, value.getOwnerName());
        final int _tmp_2;
        _tmp_2 = value.getShowHeader() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // Null evaluation is bound as SQL NULL; unboxing it for `bindLong` would throw
        // NullPointerException.
        if (value.getEvaluation() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getEvaluation());
        }
        final int _tmp_3;
        _tmp_3 = value.isOffline() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        stmt.bindLong(20, value.getChequeItemCount());
        final int _tmp_4;
        // This 1/0 is the same representation that `updateAllRated` later writes directly.
        _tmp_4 = value.getAllRated() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
      }
    };
    this.__preparedStmtOfUpdateAllRated = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes 1, the stored form of true, for the single row whose id is bound; other rows are
        // untouched.
        final String _query = "update purchases_offline set allRated = 1 where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from purchases_offline";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<PurchaseOfflineDB> items) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction per batch: all items are stored or, if any insert throws, none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOfflineDB.insert(items);
      // Marks the batch for commit; without this call `endTransaction` rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllRated(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared, so `acquire` hands out the compiled instance and the outer finally
    // gives it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRated.acquire();
    // The id is bound before the transaction opens; an id that matches no row updates zero rows
    // and still commits without error.
    _stmt.bindString(1, id);
    try {
      __db.beginTransaction();
      try {
        // Runs the UPDATE; the affected-row count it returns is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even if the update or commit throws, so later calls can acquire the statement
      // again.
      __preparedStmtOfUpdateAllRated.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Borrowed for the delete and returned in the outer finally whatever happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; on an empty table it affects nothing and still commits.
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
  public Single<List<PurchaseOfflineDB>> fetch() {
    final String _sql = "select * from purchases_offline";
    // No query arguments, so 0 bindings are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The select runs lazily on each subscription, not when `fetch` is called; an empty table
    // produces an empty list.
    return RxRoom.createSingle(new Callable<List<PurchaseOfflineDB>>() {
      @Override
      @Nullable
      public List<PurchaseOfflineDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Name-based lookups run once per query; a renamed or missing column fails here with
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOrgUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUnitName");
          final int _cursorIndexOfOrgUnitAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUnitAddress");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus");
          final int _cursorIndexOfPaidByBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "paidByBonus");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfDiscountedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedSum");
          final int _cursorIndexOfOperationTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "operationTypeName");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfCanViewDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "canViewDetails");
          final int _cursorIndexOfIsMyCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyCard");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfShowHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "showHeader");
          final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
          final int _cursorIndexOfChequeItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chequeItemCount");
          final int _cursorIndexOfAllRated = CursorUtil.getColumnIndexOrThrow(_cursor, "allRated");
          // The list starts at the cursor's row count so it does not grow while rows are added.
          final List<PurchaseOfflineDB> _result = new ArrayList<PurchaseOfflineDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseOfflineDB _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpOrgUnitName;
            _tmpOrgUnitName = _cursor.getString(_cursorIndexOfOrgUnitName);
            final String _tmpOrgUnitAddress;
            _tmpOrgUnitAddress = _cursor.getString(_cursorIndexOfOrgUnitAddress);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpBonus;
            _tmpBonus = _cursor.getDouble(_cursorIndexOfBonus);
            final double _tmpPaidByBonus;
            _tmpPaidByBonus = _cursor.getDouble(_cursorIndexOfPaidByBonus);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final double _tmpDiscountedSum;
            _tmpDiscountedSum = _cursor.getDouble(_cursorIndexOfDiscountedSum);
            final String _tmpOperationTypeName;
            _tmpOperationTypeName = _cursor.getString(_cursorIndexOfOperationTypeName);
            final String _tmpPartnerId;
            _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final boolean _tmpCanViewDetails;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanViewDetails);
            // A stored 0 gives false and any other integer gives true.
            _tmpCanViewDetails = _tmp != 0;
            final boolean _tmpIsMyCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyCard);
            _tmpIsMyCard = _tmp_1 != 0;
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final String _tmpOwnerName;
            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            final boolean _tmpShowHeader;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowHeader);
            _tmpShowHeader = _tmp_2 != 0;
            final Integer _tmpEvaluation;
            // Checked before `getInt`, which would return 0 for NULL and lose the difference
            // between no evaluation and a zero evaluation.
            if (_cursor.isNull(_cursorIndexOfEvaluation)) {
              _tmpEvaluation = null;
            } else {
              _tmpEvaluation = _cursor.getInt(_cursorIndexOfEvaluation);
            }
            final boolean _tmpIsOffline;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_3 != 0;
            final int _tmpChequeItemCount;
            _tmpChequeItemCount = _cursor.getInt(_cursorIndexOfChequeItemCount);
            final boolean _tmpAllRated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllRated);
            _tmpAllRated = _tmp_4 != 0;
            // Argument order matches the PurchaseOfflineDB constructor and the insert column list.
            _item = new PurchaseOfflineDB(_tmpId,_tmpDate,_tmpOrgUnitName,_tmpOrgUnitAddress,_tmpSum,_tmpBonus,_tmpPaidByBonus,_tmpDiscount,_tmpDiscountedSum,_tmpOperationTypeName,_tmpPartnerId,_tmpPartnerName,_tmpCanViewDetails,_tmpIsMyCard,_tmpCardNumber,_tmpOwnerName,_tmpShowHeader,_tmpEvaluation,_tmpIsOffline,_tmpChequeItemCount,_tmpAllRated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a row fails to map.
          _cursor.close();
        }
      }

      // The query object stays alive while the callable can still be run, and is returned to
      // Room's pool only when the callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a supported type without a converter.
    return Collections.emptyList();
  }
}
