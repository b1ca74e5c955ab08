/*
 * Implements the dynamic-text database for Room. createOpenHelper wires a delegate that creates,
 * drops, validates and opens the single dynamic_text table. The other methods supply the
 * invalidation tracker, table clearing, converter and migration lists, and the DAO. Room calls
 * createOpenHelper and createInvalidationTracker while building the database, and the delegate's
 * callbacks then run as the file is first created, migrated or opened. mDatabase is set in onOpen
 * and shared with the base class.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Arrays

import ru.ralvodex.friendsclub.data.storage.db.kd_pay.dao.DynamicTextDao
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.dao.DynamicTextDao_Impl

public class DynamicTextDatabase_Impl : DynamicTextDatabase() {
  /**
   * One DAO exists per database; it is built on the first getDynamicTextDao call and reused after
   * that.
   */
  private val _dynamicTextDao: Lazy<DynamicTextDao> = lazy {
      DynamicTextDao_Impl(this)
  }


  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 1 must match the @Database version. The first hash passed below is the same
    // value that createAllTables writes into room_master_table, and the open helper compares the
    // two on open to detect a changed schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_text` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The unique index on id repeats the primary key's uniqueness, but it must exist because
        // schema validation expects it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dynamic_text_id` ON `dynamic_text` (`id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b25c6baf2e17723c19a2dedc3cda2dc2')")
      }

      // Runs on destructive fallback: it drops the data table, then notifies each registered
      // callback, if there are any.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `dynamic_text`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The database handle and the invalidation tracker are set before user callbacks run, so
        // those callbacks see an opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected table: id and text are both TEXT NOT NULL, id alone forms the primary
      // key at position 1, there are no foreign keys, and one unique ascending index covers id. If
      // TableInfo.read finds something different, a failure listing both is returned and opening
      // the database fails.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsDynamicText: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsDynamicText.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDynamicText.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDynamicText: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDynamicText: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesDynamicText.add(TableInfo.Index("index_dynamic_text_id", true,
            Arrays.asList("id"), Arrays.asList("ASC")))
        val _infoDynamicText: TableInfo = TableInfo("dynamic_text", _columnsDynamicText,
            _foreignKeysDynamicText, _indicesDynamicText)
        val _existingDynamicText: TableInfo = TableInfo.read(db, "dynamic_text")
        if (!_infoDynamicText.equals(_existingDynamicText)) {
          return RoomOpenHelper.ValidationResult(false,
              "dynamic_text(ru.ralvodex.friendsclub.data.storage.db.kd_pay.models.DynamicTextsDb).\n"
                  + " Expected:\n" + _infoDynamicText + "\n" + " Found:\n" + _existingDynamicText)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b25c6baf2e17723c19a2dedc3cda2dc2", "74df02c870798affe154e86979d008c2")
    // The open helper uses the file name from the configuration and the callback built above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only dynamic_text is tracked; there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "dynamic_text")
  }

  override fun clearAllTables() {
    // Rows are deleted inside a transaction. The checkpoint and VACUUM run only after
    // endTransaction, because VACUUM cannot run inside a transaction, and VACUUM is skipped while
    // an outer transaction is still open.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `dynamic_text`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // Lists the converters the DAO needs, keyed by the DAO interface.
    _typeConvertersMap.put(DynamicTextDao::class.java, DynamicTextDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migrations exist, so both the spec set and the migration list are empty.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getDynamicTextDao(): DynamicTextDao = _dynamicTextDao.value
}
