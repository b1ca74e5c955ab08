/*
 * Implements SalesDao on a RoomDatabase, moving SaleDB objects to and from the 22-column sales
 * table. Writes go through one EntityInsertionAdapter and two shared statements. The adapter binds
 * each sale field to a numbered placeholder. One shared statement wipes the table and the other
 * resets every favourite flag, and each write runs synchronously in its own transaction. Reads are
 * wrapped in RxRoom Singles: the SQL and its arguments are fixed when the method is called, but
 * the cursor opens only on subscription, and rows are rebuilt field by field into SaleDB. One
 * Converters instance handles IsActive in both directions and dates on the read path.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import db.Converters
import io.reactivex.Single
import java.util.concurrent.Callable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB

/**
 * Every statement and query below is tied to this one database instance.
 */
class SalesDao_Impl(
    private val db: RoomDatabase
) : SalesDao {
    /**
     * Dates are written with ISO_LOCAL_DATE directly rather than through this instance, but read
     * back through stringToLocalDate, so that converter must accept the ISO year-month-day text
     * for a date to survive a save and reload.
     */
    private val converters = Converters()
    /**
     * insert(list) acquires this statement once, then calls bind and executes the insert for each
     * sale in turn before releasing it.
     */
    private val __insertionAdapterOfSaleDB: EntityInsertionAdapter<SaleDB> = object : EntityInsertionAdapter<SaleDB>(
       db) {
        // OR REPLACE means a sale that clashes with a stored row on the table's primary or unique
        // key replaces that whole row, so every column, IsFavourite included, takes the incoming
        // value. The column names are listed in the same order as the ? placeholders, and bind
        // fills them by that 1-based position.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `sales` (`Id`,`Priority`,`PartnerId`,`PartnerName`,`Name`,`IsActive`,`ActualStart`,`ActualEnd`,`Description`,`LogoUrl`,`RuleHtml`,`LocationHtml`,`CampaignType`,`IconUrlApp`,`IsFavourite`,`Categories`,`Action`,`ActionType`,`ButtonName`,`IsPersonal`,`ShowBySetOnly`,`Attention`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Fills placeholders 1 to 22; nullable fields bind SQL NULL when absent, and the index in
        // each call must stay in step with the column list in createQuery.
        override fun bind(statement: SupportSQLiteStatement, value: SaleDB) {
            // Id is bound with no null check because the property is non-nullable, so every stored
            // row has an Id.
            statement.bindString(1, value.Id)
            if (value.Priority == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, value.Priority)
            }
            if (value.PartnerId == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, value.PartnerId)
            }
            if (value.PartnerName == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, value.PartnerName)
            }
            if (value.Name == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, value.Name)
            }
            // IsActive is the only flag passed through the converter; the other three flags are
            // turned into 1 or 0 inline.
            val _tmp: Int? = converters.booleanToInteger(value.IsActive)
            // The !! requires the converter to return a number for every sale; a null throws
            // NullPointerException, which skips setTransactionSuccessful in save and rolls back
            // the whole batch.
            statement.bindLong(6, _tmp!!.toLong())
            // A present date becomes ISO_LOCAL_DATE text and an absent one binds NULL; in that
            // fixed-width form, the stored texts also compare in date order.
            val _tmp_1: String? = value.ActualStart?.format(DateTimeFormatter.ISO_LOCAL_DATE)
            if (_tmp_1 == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, _tmp_1)
            }
            val _tmp_2: String? = value.ActualEnd?.format(DateTimeFormatter.ISO_LOCAL_DATE)
            if (_tmp_2 == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmp_2)
            }
            if (value.Description == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, value.Description)
            }
            if (value.LogoUrl == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, value.LogoUrl)
            }
            if (value.RuleHtml == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, value.RuleHtml)
            }
            if (value.LocationHtml == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, value.LocationHtml)
            }
            if (value.CampaignType == null) {
                statement.bindNull(13)
            } else {
                // CampaignType is an Int widened to Long for binding; the read paths use getInt,
                // so stored values stay within Int range.
                statement.bindLong(13, value.CampaignType.toLong())
            }
            if (value.IconUrlApp == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, value.IconUrlApp)
            }
            // IsFavourite, like IsPersonal and ShowBySetOnly below, is a non-null Boolean written
            // as 1 or 0; the read paths treat any non-zero value as true.
            val _tmp_3: Int = if (value.IsFavourite) 1 else 0
            statement.bindLong(15, _tmp_3.toLong())
            if (value.Categories == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, value.Categories)
            }
            if (value.Action == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, value.Action)
            }
            if (value.ActionType == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, value.ActionType)
            }
            if (value.ButtonName == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, value.ButtonName)
            }
            val _tmp_4: Int = if (value.IsPersonal) 1 else 0
            statement.bindLong(20, _tmp_4.toLong())
            val _tmp_5: Int = if (value.ShowBySetOnly) 1 else 0
            statement.bindLong(21, _tmp_5.toLong())
            if (value.Attention == null) {
                statement.bindNull(22)
            } else {
                statement.bindString(22, value.Attention)
            }
        }
    }
    /**
     * SharedSQLiteStatement compiles this DELETE once and hands the same statement out through
     * acquire; every acquire must be matched by a release, which clear does in a finally block.
     */
    private val __preparedStmtOfClear: SharedSQLiteStatement = object : SharedSQLiteStatement(db)
    {
        override fun createQuery(): String {
            val _query: String = "delete from sales"
            return _query
        }
    }
    /**
     * Has no WHERE clause, so it clears the favourite mark on every row at once while keeping the
     * rows themselves.
     */
    private val __preparedStmtOfClearFavourites: SharedSQLiteStatement = object :
       SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            val _query: String = "update sales set IsFavourite = 0"
            return _query
        }
    }

    /**
     * Writes the whole list in one transaction: if any sale fails to bind or insert,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row from this call.
     * An empty list commits an empty transaction and changes nothing.
     */
    override fun save(sales: List<SaleDB>) {
        // Room's guard against calling this blocking method from within a suspending (coroutine)
        // transaction; it throws IllegalStateException in that case.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            __insertionAdapterOfSaleDB.insert(sales)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Deletes every sale row. The statement is acquired before the transaction and released in the
     * outer finally, so it returns to the shared slot even when the delete or the transaction
     * handling throws.
     */
    override fun clear() {
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
        try {
            db.beginTransaction()
            try {
                // The affected row count returned here is discarded; an already empty table simply
                // deletes zero rows and still commits.
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            __preparedStmtOfClear.release(_stmt)
        }
    }

    /**
     * Follows the same acquire, transaction and release order as clear, but runs the UPDATE.
     * Afterwards every sale reads back with IsFavourite false until a later save writes 1 for it
     * again.
     */
    override fun clearFavourites() {
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearFavourites.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            __preparedStmtOfClearFavourites.release(_stmt)
        }
    }


    /**
     * Builds the query now but runs it only on subscription, and each subscription re-runs the
     * SELECT into a fresh list. An empty table gives an empty list rather than an error, and with
     * no ORDER BY the row order is whatever SQLite returns.
     */
    override fun fetchSales(): Single<List<SaleDB>> {
        // Zero arguments, as the SQL has no placeholders; the pooled query object stays held by
        // the Callable until finalize releases it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("select * from sales", 0)
        // createSingle calls the Callable when subscribed and emits its return value; an exception
        // from call, such as a missing column, reaches the subscriber as an error.
        return RxRoom.createSingle(object : Callable<List<SaleDB>> {
           override fun call(): List<SaleDB> {
                // The cursor is opened on whatever thread the Single is subscribed on and is
                // closed in the finally below, whether mapping succeeds or throws.
                val _cursor: Cursor = query(db, _statement, false)
                try {
                    // Column positions are looked up by name once per query rather than per row,
                    // so the column order of SELECT * does not matter; getColumnIndexOrThrow
                    // throws if any of the 22 names is missing.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
                    val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "Priority")
                    val _cursorIndexOfPartnerId: Int = getColumnIndexOrThrow(_cursor, "PartnerId")
                    val _cursorIndexOfPartnerName: Int = getColumnIndexOrThrow(_cursor, "PartnerName")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
                    val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "IsActive")
                    val _cursorIndexOfActualStart: Int = getColumnIndexOrThrow(_cursor, "ActualStart")
                    val _cursorIndexOfActualEnd: Int = getColumnIndexOrThrow(_cursor, "ActualEnd")
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "Description")
                    val _cursorIndexOfLogoUrl: Int = getColumnIndexOrThrow(_cursor, "LogoUrl")
                    val _cursorIndexOfRuleHtml: Int = getColumnIndexOrThrow(_cursor, "RuleHtml")
                    val _cursorIndexOfLocationHtml: Int = getColumnIndexOrThrow(_cursor, "LocationHtml")
                    val _cursorIndexOfCampaignType: Int = getColumnIndexOrThrow(_cursor, "CampaignType")
                    val _cursorIndexOfIconUrlApp: Int = getColumnIndexOrThrow(_cursor, "IconUrlApp")
                    val _cursorIndexOfIsFavourite: Int = getColumnIndexOrThrow(_cursor, "IsFavourite")
                    val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor, "Categories")
                    val _cursorIndexOfAction: Int = getColumnIndexOrThrow(_cursor, "Action")
                    val _cursorIndexOfActionType: Int = getColumnIndexOrThrow(_cursor, "ActionType")
                    val _cursorIndexOfButtonName: Int = getColumnIndexOrThrow(_cursor, "ButtonName")
                    val _cursorIndexOfIsPersonal: Int = getColumnIndexOrThrow(_cursor, "IsPersonal")
                    val _cursorIndexOfShowBySetOnly: Int = getColumnIndexOrThrow(_cursor, "ShowBySetOnly")
                    val _cursorIndexOfAttention: Int = getColumnIndexOrThrow(_cursor, "Attention")
                    // Presized to the cursor's row count, so the list does not regrow while it is
                    // filled.
                    val _result: MutableList<SaleDB> = ArrayList<SaleDB>(_cursor.getCount())
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and returns false after the last; zero rows leave the list empty.
                    while (_cursor.moveToNext()) {
                        val _item: SaleDB
                        val _tmpId: String
                        // Read without an isNull check, matching the non-null Id that bind always
                        // writes.
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        // Each nullable column is tested with isNull first, so a stored NULL maps
                        // to Kotlin null instead of being read as a number or string.
                        val _tmpPriority: Long?
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null
                        } else {
                            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority)
                        }
                        val _tmpPartnerId: String?
                        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
                            _tmpPartnerId = null
                        } else {
                            _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId)
                        }
                        val _tmpPartnerName: String?
                        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                            _tmpPartnerName = null
                        } else {
                            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
                        }
                        // Unlike the write path, a NULL IsActive is tolerated here: the nullable
                        // Int goes to the converter and the result is Boolean?, so the converter
                        // decides what a NULL becomes.
                        val _tmpIsActive: Boolean? = converters.integerToBoolean(_tmp)
                        val _tmpActualStart: LocalDate?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfActualStart)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfActualStart)
                        }
                        // Stored text is turned into a LocalDate only when present; a NULL stays
                        // null without calling the converter.
                        _tmpActualStart = if (_tmp_1 == null) null else converters.stringToLocalDate(_tmp_1)
                        val _tmpActualEnd: LocalDate?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfActualEnd)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfActualEnd)
                        }
                        _tmpActualEnd = if (_tmp_2 == null) null else converters.stringToLocalDate(_tmp_2)
                        val _tmpDescription: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpLogoUrl: String?
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl)
                        }
                        val _tmpRuleHtml: String?
                        if (_cursor.isNull(_cursorIndexOfRuleHtml)) {
                            _tmpRuleHtml = null
                        } else {
                            _tmpRuleHtml = _cursor.getString(_cursorIndexOfRuleHtml)
                        }
                        val _tmpLocationHtml: String?
                        if (_cursor.isNull(_cursorIndexOfLocationHtml)) {
                            _tmpLocationHtml = null
                        } else {
                            _tmpLocationHtml = _cursor.getString(_cursorIndexOfLocationHtml)
                        }
                        val _tmpCampaignType: Int?
                        if (_cursor.isNull(_cursorIndexOfCampaignType)) {
                            _tmpCampaignType = null
                        } else {
                            _tmpCampaignType = _cursor.getInt(_cursorIndexOfCampaignType)
                        }
                        val _tmpIconUrlApp: String?
                        if (_cursor.isNull(_cursorIndexOfIconUrlApp)) {
                            _tmpIconUrlApp = null
                        } else {
                            _tmpIconUrlApp = _cursor.getString(_cursorIndexOfIconUrlApp)
                        }
                        val _tmpIsFavourite: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite)
                        // The comparison with zero means 1 gives true, 0 gives false, and any
                        // other non-zero integer also gives true.
                        _tmpIsFavourite = _tmp_3 != 0
                        val _tmpCategories: String?
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories)
                        }
                        val _tmpAction: String?
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction)
                        }
                        val _tmpActionType: String?
                        if (_cursor.isNull(_cursorIndexOfActionType)) {
                            _tmpActionType = null
                        } else {
                            _tmpActionType = _cursor.getString(_cursorIndexOfActionType)
                        }
                        val _tmpButtonName: String?
                        if (_cursor.isNull(_cursorIndexOfButtonName)) {
                            _tmpButtonName = null
                        } else {
                            _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName)
                        }
                        val _tmpIsPersonal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPersonal)
                        _tmpIsPersonal = _tmp_4 != 0
                        val _tmpShowBySetOnly: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _cursor.getInt(_cursorIndexOfShowBySetOnly)
                        _tmpShowBySetOnly = _tmp_5 != 0
                        val _tmpAttention: String?
                        if (_cursor.isNull(_cursorIndexOfAttention)) {
                            _tmpAttention = null
                        } else {
                            _tmpAttention = _cursor.getString(_cursorIndexOfAttention)
                        }
                        // SaleDB is built positionally, so this argument order must match its
                        // constructor. Neighbours such as PartnerId, PartnerName and Name are all
                        // String?, so reordering them would still compile but silently swap their
                        // values.
                        _item = SaleDB(_tmpId,_tmpPriority,_tmpPartnerId,_tmpPartnerName,_tmpName,_tmpIsActive,_tmpActualStart,_tmpActualEnd,_tmpDescription,_tmpLogoUrl,_tmpRuleHtml,_tmpLocationHtml,_tmpCampaignType,_tmpIconUrlApp,_tmpIsFavourite,_tmpCategories,_tmpAction,_tmpActionType,_tmpButtonName,_tmpIsPersonal,_tmpShowBySetOnly,_tmpAttention)

                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a converter
                    // throws mid-loop.
                    _cursor.close()
                }
            }

            // The pooled query is released only when this Callable is garbage collected, not after
            // call, so the same Single can be subscribed again with its SQL and bound arguments
            // intact.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Counts rows whose IsPersonal column equals 1. For example, three stored sales of which two
     * were saved with IsPersonal true emit 2, and a table with no such rows emits 0 rather than an
     * error.
     */
    override fun getPreferredSalesCount(): Single<Int> {
        // SQLite matches id to the Id column case-insensitively, and count(id) skips only NULL
        // ids; save binds an Id for every row, so this equals the number of matching rows.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("select count(id) from sales where IsPersonal = 1", 0)
        return RxRoom.createSingle(object : Callable<Int> {
            override fun call(): Int {
                val _cursor: Cursor = query(db, _statement, false)
                try {
                    val _result: Int
                    // A COUNT aggregate always returns exactly one non-null row, so neither
                    // EmptyResultSetException branch below is reached for this SQL.
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        if (_tmp == null) {
                            throw EmptyResultSetException("Query returned empty result set: " +
                               _statement.sql)
                        }
                        _result = _tmp
                    } else {
                        throw EmptyResultSetException("Query returned empty result set: "
                           + _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Looks up one sale by Id. If no row matches, the Single fails with EmptyResultSetException
     * instead of emitting; if several match, only the first row is mapped.
     */
    override fun saleById(saleId: String): Single<SaleDB> {
        val _sql: String = "select * from sales where Id = ?"
        // Sized for one argument to match the single ? in the SQL, which bindString then fills at
        // position 1 before the Single is built.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, saleId)
        return RxRoom.createSingle(object : Callable<SaleDB> {
            override fun call(): SaleDB {
                val _cursor: Cursor = query(db, _statement, false)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
                    val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "Priority")
                    val _cursorIndexOfPartnerId: Int = getColumnIndexOrThrow(_cursor, "PartnerId")
                    val _cursorIndexOfPartnerName: Int = getColumnIndexOrThrow(_cursor, "PartnerName")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
                    val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "IsActive")
                    val _cursorIndexOfActualStart: Int = getColumnIndexOrThrow(_cursor, "ActualStart")
                    val _cursorIndexOfActualEnd: Int = getColumnIndexOrThrow(_cursor, "ActualEnd")
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "Description")
                    val _cursorIndexOfLogoUrl: Int = getColumnIndexOrThrow(_cursor, "LogoUrl")
                    val _cursorIndexOfRuleHtml: Int = getColumnIndexOrThrow(_cursor, "RuleHtml")
                    val _cursorIndexOfLocationHtml: Int = getColumnIndexOrThrow(_cursor, "LocationHtml")
                    val _cursorIndexOfCampaignType: Int = getColumnIndexOrThrow(_cursor, "CampaignType")
                    val _cursorIndexOfIconUrlApp: Int = getColumnIndexOrThrow(_cursor, "IconUrlApp")
                    val _cursorIndexOfIsFavourite: Int = getColumnIndexOrThrow(_cursor, "IsFavourite")
                    val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor, "Categories")
                    val _cursorIndexOfAction: Int = getColumnIndexOrThrow(_cursor, "Action")
                    val _cursorIndexOfActionType: Int = getColumnIndexOrThrow(_cursor, "ActionType")
                    val _cursorIndexOfButtonName: Int = getColumnIndexOrThrow(_cursor, "ButtonName")
                    val _cursorIndexOfIsPersonal: Int = getColumnIndexOrThrow(_cursor, "IsPersonal")
                    val _cursorIndexOfShowBySetOnly: Int = getColumnIndexOrThrow(_cursor, "ShowBySetOnly")
                    val _cursorIndexOfAttention: Int = getColumnIndexOrThrow(_cursor, "Attention")
                    val _result: SaleDB?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpPriority: Long?
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null
                        } else {
                            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority)
                        }
                        val _tmpPartnerId: String?
                        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
                            _tmpPartnerId = null
                        } else {
                            _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId)
                        }
                        val _tmpPartnerName: String?
                        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                            _tmpPartnerName = null
                        } else {
                            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
                        }
                        val _tmpIsActive: Boolean? = converters.integerToBoolean(_tmp)
                        val _tmpActualStart: LocalDate?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfActualStart)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfActualStart)
                        }
                        _tmpActualStart = if (_tmp_1 == null) null else converters.stringToLocalDate(_tmp_1)
                        val _tmpActualEnd: LocalDate?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfActualEnd)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfActualEnd)
                        }
                        _tmpActualEnd = if (_tmp_2 == null) null else converters.stringToLocalDate(_tmp_2)
                        val _tmpDescription: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpLogoUrl: String?
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl)
                        }
                        val _tmpRuleHtml: String?
                        if (_cursor.isNull(_cursorIndexOfRuleHtml)) {
                            _tmpRuleHtml = null
                        } else {
                            _tmpRuleHtml = _cursor.getString(_cursorIndexOfRuleHtml)
                        }
                        val _tmpLocationHtml: String?
                        if (_cursor.isNull(_cursorIndexOfLocationHtml)) {
                            _tmpLocationHtml = null
                        } else {
                            _tmpLocationHtml = _cursor.getString(_cursorIndexOfLocationHtml)
                        }
                        val _tmpCampaignType: Int?
                        if (_cursor.isNull(_cursorIndexOfCampaignType)) {
                            _tmpCampaignType = null
                        } else {
                            _tmpCampaignType = _cursor.getInt(_cursorIndexOfCampaignType)
                        }
                        val _tmpIconUrlApp: String?
                        if (_cursor.isNull(_cursorIndexOfIconUrlApp)) {
                            _tmpIconUrlApp = null
                        } else {
                            _tmpIconUrlApp = _cursor.getString(_cursorIndexOfIconUrlApp)
                        }
                        val _tmpIsFavourite: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite)
                        _tmpIsFavourite = _tmp_3 != 0
                        val _tmpCategories: String?
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories)
                        }
                        val _tmpAction: String?
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction)
                        }
                        val _tmpActionType: String?
                        if (_cursor.isNull(_cursorIndexOfActionType)) {
                            _tmpActionType = null
                        } else {
                            _tmpActionType = _cursor.getString(_cursorIndexOfActionType)
                        }
                        val _tmpButtonName: String?
                        if (_cursor.isNull(_cursorIndexOfButtonName)) {
                            _tmpButtonName = null
                        } else {
                            _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName)
                        }
                        val _tmpIsPersonal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPersonal)
                        _tmpIsPersonal = _tmp_4 != 0
                        val _tmpShowBySetOnly: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _cursor.getInt(_cursorIndexOfShowBySetOnly)
                        _tmpShowBySetOnly = _tmp_5 != 0
                        val _tmpAttention: String?
                        if (_cursor.isNull(_cursorIndexOfAttention)) {
                            _tmpAttention = null
                        } else {
                            _tmpAttention = _cursor.getString(_cursorIndexOfAttention)
                        }
                        _result = SaleDB(_tmpId,_tmpPriority,_tmpPartnerId,_tmpPartnerName,_tmpName,_tmpIsActive,_tmpActualStart,_tmpActualEnd,_tmpDescription,_tmpLogoUrl,_tmpRuleHtml,_tmpLocationHtml,_tmpCampaignType,_tmpIconUrlApp,_tmpIsFavourite,_tmpCategories,_tmpAction,_tmpActionType,_tmpButtonName,_tmpIsPersonal,_tmpShowBySetOnly,_tmpAttention)

                    } else {
                        _result = null
                    }
                    // A missing sale has to become an error here, because an RxJava Single cannot
                    // emit null.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " +
                           _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Reports no converter classes to Room; the Converters used above is instantiated directly in
     * this class.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
