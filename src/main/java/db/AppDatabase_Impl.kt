/*
 * Defines the Room database implementation behind AppDatabase: it creates, validates, tracks,
 * clears and hands out access objects for 17 SQLite tables. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks build the schema on first creation, check it against the
 * expected layout on open, and start the invalidation tracker. createInvalidationTracker lists the
 * same table names so that writes through the DAOs can notify observers. Each DAO is created
 * lazily on first access and cached in a volatile field under double-checked locking, so every
 * caller gets one shared instance per DAO. clearAllTables empties every table in a single
 * transaction and then compacts the file.
 */
package db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import ru.ralvodex.friendsclub.data.storage.db.dao.BannerDao
import ru.ralvodex.friendsclub.data.storage.db.dao.BannerDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.BonusesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.BonusesDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.NotificationDao
import ru.ralvodex.friendsclub.data.storage.db.dao.NotificationDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.PartnersDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PartnersDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.PersonalPromotionBackdropDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PersonalPromotionBackdropDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.PersonalPromotionDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PersonalPromotionDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.ProfileLevelsDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ProfileLevelsDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.ProfileStatusInfoDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ProfileStatusInfoDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.PurchasesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PurchasesDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.PurchasesOfflineDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PurchasesOfflineDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.SalesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.SalesDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.SetDao
import ru.ralvodex.friendsclub.data.storage.db.dao.SetDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.ShownSnacksDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ShownSnacksDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.ShownStoriesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ShownStoriesDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.StoriesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.StoriesDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.TicketsDao
import ru.ralvodex.friendsclub.data.storage.db.dao.TicketsDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.dao.WalletAccountResultDao
import ru.ralvodex.friendsclub.data.storage.db.dao.WalletAccountResultDao_Impl

/**
 * Concrete AppDatabase used at runtime. The DAO properties of AppDatabase are answered from the
 * nullable fields below. Schema work happens only inside the open helper that createOpenHelper
 * returns.
 */
@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
public class AppDatabase_Impl : AppDatabase() {
  @JvmField @Volatile public var salesDao: SalesDao_Impl? = null

  /**
   * Cache for the personalPromotions getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var personalPromotionDao: PersonalPromotionDao_Impl? = null

  /**
   * Cache for the personalPromotionBackdrops getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var personalPromotionBackdropDao: PersonalPromotionBackdropDao_Impl? = null

  /**
   * Cache for the sets getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var setDao: SetDao_Impl? = null

  /**
   * Cache for the profileStatusInfos getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var profileStatusInfoDao: ProfileStatusInfoDao_Impl? = null

  /**
   * Cache for the tickets getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var ticketsDao: TicketsDao_Impl? = null

  /**
   * Cache for the banners getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var bannerDao: BannerDao_Impl? = null

  /**
   * Cache for the notifications getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var notificationDao: NotificationDao_Impl? = null

  /**
   * Cache for the purchases getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var purchasesDao: PurchasesDao_Impl? = null

  /**
   * Cache for the purchasesOffline getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var purchasesOfflineDao: PurchasesOfflineDao_Impl? = null

  /**
   * Cache for the bonuses getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var bonusesDao: BonusesDao_Impl? = null

  /**
   * Cache for the partners getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var partnersDao: PartnersDao_Impl? = null

  /**
   * Cache for the walletAccountResults getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var walletAccountResultDao: WalletAccountResultDao_Impl? = null

  /**
   * Cache for the shownSnacks getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var shownSnacksDao: ShownSnacksDao_Impl? = null

  /**
   * Cache for the stories getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var storiesDao: StoriesDao_Impl? = null

  /**
   * Cache for the shownStories getter, filled on first access and then reused.
   */
  @JvmField @Volatile public var shownStoriesDao: ShownStoriesDao_Impl? = null

  /**
   * Builds the SupportSQLiteOpenHelper that opens the database file. The callbacks defined here
   * run only when that helper first opens a connection, not when this method returns. On every
   * open, RoomOpenHelper chooses between create, migrate and validate by comparing the stored
   * version and hash with the values given here.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is constructed with schema version 37. A file with a lower stored version goes
    // through migration before validation, and an empty file goes through createAllTables and
    // onCreate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(37) {
      // Runs only against a new, empty database, or after dropAllTables in a destructive reset. IF
      // NOT EXISTS keeps a table that is already present instead of failing on it.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The nullability and types here must match the sales TableInfo in onValidateSchema
        // exactly. For example, IsFavourite is NOT NULL in both places, so removing NOT NULL from
        // only one of them fails validation on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sales` (`Id` TEXT NOT NULL, `Priority` INTEGER, `PartnerId` TEXT, `PartnerName` TEXT, `Name` TEXT, `IsActive` INTEGER, `ActualStart` TEXT, `ActualEnd` TEXT, `Description` TEXT, `LogoUrl` TEXT, `RuleHtml` TEXT, `LocationHtml` TEXT, `CampaignType` INTEGER, `IconUrlApp` TEXT, `IsFavourite` INTEGER NOT NULL, `Categories` TEXT, `Action` TEXT, `ActionType` TEXT, `ButtonName` TEXT, `IsPersonal` INTEGER NOT NULL, `ShowBySetOnly` INTEGER NOT NULL, `Attention` TEXT, PRIMARY KEY(`Id`))")
        // In sets, Priority is INTEGER NOT NULL. In sales it is nullable, so the two Priority
        // columns map to different Kotlin types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sets` (`Id` TEXT NOT NULL, `Priority` INTEGER NOT NULL, `Campaigns` TEXT, `Partners` TEXT, `Name` TEXT, `LogoUrl` TEXT, `LogoUrlBanner` TEXT, `LogoUrlSet` TEXT, `Description` TEXT, PRIMARY KEY(`Id`))")
        // levelAccumulation is stored as TEXT, not REAL, so any numeric handling happens outside
        // SQL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_levels` (`levelId` TEXT NOT NULL, `levelName` TEXT NOT NULL, `levelAccumulation` TEXT NOT NULL, `logoUrl` TEXT, `description` TEXT, PRIMARY KEY(`levelId`))")
        // Holds one profile record keyed by Id. Amounts such as ActiveBalance and Summ are REAL
        // NOT NULL, while the next-level and later-level fields may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_info` (`Id` TEXT NOT NULL, `LastName` TEXT, `FirstName` TEXT, `GenderCode` INTEGER, `BirthDate` TEXT, `EmailAddress` TEXT, `MobilePhone` TEXT, `VIP` INTEGER NOT NULL, `ActiveBalance` REAL NOT NULL, `LevelExternalId` TEXT, `CurrentLevelId` TEXT NOT NULL, `CurrentLevelLogourl` TEXT NOT NULL, `CurrentLevelName` TEXT NOT NULL, `NextLevelName` TEXT, `CurrentToNextLevelAccumulation` REAL, `FirstLevelName` TEXT NOT NULL, `FirstLevelAccumulation` REAL NOT NULL, `SecondLevelName` TEXT, `SecondLevelAccumulation` REAL, `LastLevelName` TEXT, `LastLevelAccumulation` REAL, `Summ` REAL NOT NULL, PRIMARY KEY(`Id`))")
        // Every column is NOT NULL, so an insert that leaves any field null is rejected by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `receiver` TEXT NOT NULL, `sent` TEXT NOT NULL, `read` INTEGER NOT NULL, `type` TEXT NOT NULL, `custom_fields` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`Id` TEXT NOT NULL, `Name` TEXT, `StatusType` INTEGER, `TicketType` INTEGER, `Type` TEXT NOT NULL, `ActualEnd` TEXT, `Number` TEXT, `Description` TEXT, `TextColor` TEXT, `SeparateColor` TEXT, `ImageUrl` TEXT, `LogoUrl` TEXT, PRIMARY KEY(`Id`))")
        // The primary key is an INTEGER id supplied by the caller. It is not AUTOINCREMENT, so an
        // insert with an existing id conflicts rather than getting a new row id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `text` TEXT, `textColor` TEXT, `image` TEXT, `displayNumber` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `displayNext` INTEGER NOT NULL, `deeplinkPath` TEXT, `timesShown` INTEGER NOT NULL, `existsOnServer` INTEGER NOT NULL, `active` INTEGER NOT NULL, `close` INTEGER NOT NULL, `urlType` INTEGER NOT NULL, `isClosable` INTEGER NOT NULL, `displayOnMain` INTEGER, PRIMARY KEY(`id`))")
        // purchases and purchases_offline below declare the same 21 columns. A column change to
        // one without the other makes the two tables differ, and each is validated on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `orgUnitName` TEXT NOT NULL, `orgUnitAddress` TEXT NOT NULL, `sum` REAL NOT NULL, `bonus` REAL NOT NULL, `paidByBonus` REAL NOT NULL, `discount` REAL NOT NULL, `discountedSum` REAL NOT NULL, `operationTypeName` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `partnerName` TEXT NOT NULL, `canViewDetails` INTEGER NOT NULL, `isMyCard` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `ownerName` TEXT NOT NULL, `showHeader` INTEGER NOT NULL, `evaluation` INTEGER, `isOffline` INTEGER NOT NULL, `chequeItemCount` INTEGER NOT NULL, `allRated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchases_offline` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `orgUnitName` TEXT NOT NULL, `orgUnitAddress` TEXT NOT NULL, `sum` REAL NOT NULL, `bonus` REAL NOT NULL, `paidByBonus` REAL NOT NULL, `discount` REAL NOT NULL, `discountedSum` REAL NOT NULL, `operationTypeName` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `partnerName` TEXT NOT NULL, `canViewDetails` INTEGER NOT NULL, `isMyCard` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `ownerName` TEXT NOT NULL, `showHeader` INTEGER NOT NULL, `evaluation` INTEGER, `isOffline` INTEGER NOT NULL, `chequeItemCount` INTEGER NOT NULL, `allRated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `bonuses` (`id` TEXT NOT NULL, `dateCreated` TEXT, `plusBonuses` TEXT, `minusBonuses` TEXT, `chequeId` TEXT, `campaignName` TEXT, `partnerId` TEXT NOT NULL, `actualStart` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_partners` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite assign increasing ids and never reuse ids of deleted rows.
        // Inserts normally leave id at 0 so that SQLite chooses it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_account_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletAccountResult` TEXT NOT NULL, `cacheFrom` TEXT NOT NULL)")
        // Each shown snack gets its own auto-numbered row. The same snack_id can appear several
        // times, because nothing here makes snack_id unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shown_snack_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `snack_id` INTEGER NOT NULL, `shown_timestamp` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `story` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by a TEXT positionType, so there is at most one row per position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_promotions_banner` (`positionType` TEXT NOT NULL, `banners` TEXT NOT NULL, PRIMARY KEY(`positionType`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_promotions_backdrop` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `header` TEXT NOT NULL, `headerBackground` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `suggestion` TEXT, `button` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `shown_story` (`id` INTEGER NOT NULL, `shown_story` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's own bookkeeping table. It is created after the entity tables and is not listed in
        // dropAllTables, clearAllTables or the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row. The hash literal is the same as
        // the first hash passed to RoomOpenHelper below, so RoomOpenHelper finds a matching
        // identity on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5092ffef79a1595e367fd18e464ec557')")
      }

      // Drops every entity table, in the same order as createAllTables. Room uses this to reset
      // the file before recreating the schema. room_master_table is left in place, and
      // createAllTables overwrites its row.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `sales`")
        db.execSQL("DROP TABLE IF EXISTS `sets`")
        db.execSQL("DROP TABLE IF EXISTS `profile_levels`")
        db.execSQL("DROP TABLE IF EXISTS `profile_info`")
        db.execSQL("DROP TABLE IF EXISTS `notifications`")
        db.execSQL("DROP TABLE IF EXISTS `tickets`")
        db.execSQL("DROP TABLE IF EXISTS `banners`")
        db.execSQL("DROP TABLE IF EXISTS `purchases`")
        db.execSQL("DROP TABLE IF EXISTS `purchases_offline`")
        db.execSQL("DROP TABLE IF EXISTS `bonuses`")
        db.execSQL("DROP TABLE IF EXISTS `shop_partners`")
        db.execSQL("DROP TABLE IF EXISTS `wallet_account_result`")
        db.execSQL("DROP TABLE IF EXISTS `shown_snack_db`")
        db.execSQL("DROP TABLE IF EXISTS `stories`")
        db.execSQL("DROP TABLE IF EXISTS `personal_promotions_banner`")
        db.execSQL("DROP TABLE IF EXISTS `personal_promotions_backdrop`")
        db.execSQL("DROP TABLE IF EXISTS `shown_story`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            // Only a null check on each registered callback
            mCallbacks!![_i].javaClass
          }
        }
      }

      // Runs once after createAllTables on a new database. Registered callbacks are only touched
      // here and are not passed the db.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            // Only a null check on each registered callback
            mCallbacks!![_i].javaClass
          }
        }
      }

      // Runs on every successful open, after creation or migration and after validation has
      // passed.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is assigned first, so it already refers to
        // this db when the tracker is initialised and the callbacks run.
        mDatabase = db
        // Installs the tracking needed by the InvalidationTracker from createInvalidationTracker.
        // It must run before any DAO query, so that writes to the listed tables are seen by
        // observers.
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            // Callbacks run after the tracker is ready, so queries they issue on db are tracked
            // like any other.
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      // Runs before any migration step and removes the FTS sync triggers. Room recreates such
      // triggers for FTS tables after migration.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the on-disk layout of each table with the layout these entity tables expect. It
      // returns at the first mismatch, so later tables are not checked once one fails. A false
      // result makes Room throw rather than open a database whose columns differ from what the
      // DAOs read.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial capacity of 22 equals the number of sales columns put below.
        val _columnsSales: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(22)
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (1
        // for the only key column), default value (none) and source. For example, `Id` TEXT NOT
        // NULL with PRIMARY KEY(`Id`) becomes ("Id", "TEXT", true, 1, null, 1).
        _columnsSales.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
        // A nullable non-key column is declared as (false, 0). For example, `Priority` INTEGER
        // without NOT NULL gives notNull false and key position 0.
        _columnsSales.put("Priority", TableInfo.Column("Priority", "INTEGER", false, 0, null, 1))
        _columnsSales.put("PartnerId", TableInfo.Column("PartnerId", "TEXT", false, 0, null, 1))
        _columnsSales.put("PartnerName", TableInfo.Column("PartnerName", "TEXT", false, 0, null, 1))
        _columnsSales.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
        _columnsSales.put("IsActive", TableInfo.Column("IsActive", "INTEGER", false, 0, null, 1))
        _columnsSales.put("ActualStart", TableInfo.Column("ActualStart", "TEXT", false, 0, null, 1))
        _columnsSales.put("ActualEnd", TableInfo.Column("ActualEnd", "TEXT", false, 0, null, 1))
        _columnsSales.put("Description", TableInfo.Column("Description", "TEXT", false, 0, null, 1))
        _columnsSales.put("LogoUrl", TableInfo.Column("LogoUrl", "TEXT", false, 0, null, 1))
        _columnsSales.put("RuleHtml", TableInfo.Column("RuleHtml", "TEXT", false, 0, null, 1))
        _columnsSales.put("LocationHtml", TableInfo.Column("LocationHtml", "TEXT", false, 0, null, 1))
        _columnsSales.put("CampaignType", TableInfo.Column("CampaignType", "INTEGER", false, 0, null, 1))
        _columnsSales.put("IconUrlApp", TableInfo.Column("IconUrlApp", "TEXT", false, 0, null, 1))
        // IsFavourite, IsPersonal and ShowBySetOnly are the only NOT NULL columns in sales besides
        // Id. They pair with NOT NULL in the CREATE statement.
        _columnsSales.put("IsFavourite", TableInfo.Column("IsFavourite", "INTEGER", true, 0, null, 1))
        _columnsSales.put("Categories", TableInfo.Column("Categories", "TEXT", false, 0, null, 1))
        _columnsSales.put("Action", TableInfo.Column("Action", "TEXT", false, 0, null, 1))
        _columnsSales.put("ActionType", TableInfo.Column("ActionType", "TEXT", false, 0, null, 1))
        _columnsSales.put("ButtonName", TableInfo.Column("ButtonName", "TEXT", false, 0, null, 1))
        _columnsSales.put("IsPersonal", TableInfo.Column("IsPersonal", "INTEGER", true, 0, null, 1))
        _columnsSales.put("ShowBySetOnly", TableInfo.Column("ShowBySetOnly", "INTEGER", true, 0, null, 1))
        _columnsSales.put("Attention", TableInfo.Column("Attention", "TEXT", false, 0, null, 1))
        // An empty set means the table must have no foreign keys. A foreign key added on disk
        // alone makes equals fail.
        val _foreignKeysSales: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // An empty set likewise requires that no index exists on sales. Creating an index by hand
        // without declaring it here breaks validation.
        val _indicesSales: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSales: TableInfo = TableInfo("sales", _columnsSales, _foreignKeysSales, _indicesSales)
        // Reads the actual column, foreign-key and index layout of sales from the open database,
        // and compares it by value with the expected TableInfo.
        val _existingSales: TableInfo = TableInfo.read(db, "sales")
        // The first mismatching table ends the check with a message that shows both the expected
        // and the found layout for that table.
        if (!_infoSales.equals(_existingSales)) {
          return RoomOpenHelper.ValidationResult(false,
              "sales(ru.ralvodex.friendsclub.data.storage.db.models.SaleDB).\n Expected:\n" + _infoSales + "\n Found:\n" + _existingSales)
        }
        // Capacity 9 matches the nine columns of sets. It only sizes the map and does not affect
        // the check.
        val _columnsSets: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsSets.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
        // Priority here is notNull true, matching INTEGER NOT NULL in the sets CREATE statement.
        // In sales it is false.
        _columnsSets.put("Priority", TableInfo.Column("Priority", "INTEGER", true, 0, null, 1))
        _columnsSets.put("Campaigns", TableInfo.Column("Campaigns", "TEXT", false, 0, null, 1))
        _columnsSets.put("Partners", TableInfo.Column("Partners", "TEXT", false, 0, null, 1))
        _columnsSets.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
        _columnsSets.put("LogoUrl", TableInfo.Column("LogoUrl", "TEXT", false, 0, null, 1))
        _columnsSets.put("LogoUrlBanner", TableInfo.Column("LogoUrlBanner", "TEXT", false, 0, null, 1))
        _columnsSets.put("LogoUrlSet", TableInfo.Column("LogoUrlSet", "TEXT", false, 0, null, 1))
        _columnsSets.put("Description", TableInfo.Column("Description", "TEXT", false, 0, null, 1))
        val _foreignKeysSets: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSets: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSets: TableInfo = TableInfo("sets", _columnsSets, _foreignKeysSets, _indicesSets)
        val _existingSets: TableInfo = TableInfo.read(db, "sets")
        if (!_infoSets.equals(_existingSets)) {
          return RoomOpenHelper.ValidationResult(false,
              "sets(ru.ralvodex.friendsclub.data.storage.db.models.SetDB).\n Expected:\n" + _infoSets + "\n Found:\n" + _existingSets)
        }
        // The key column is levelId, so its key position is 1. The other four columns have
        // position 0.
        val _columnsProfileLevels: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsProfileLevels.put("levelId", TableInfo.Column("levelId", "TEXT", true, 1, null, 1))
        _columnsProfileLevels.put("levelName", TableInfo.Column("levelName", "TEXT", true, 0, null, 1))
        _columnsProfileLevels.put("levelAccumulation", TableInfo.Column("levelAccumulation", "TEXT", true, 0, null, 1))
        _columnsProfileLevels.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1))
        _columnsProfileLevels.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        val _foreignKeysProfileLevels: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesProfileLevels: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProfileLevels: TableInfo = TableInfo("profile_levels", _columnsProfileLevels, _foreignKeysProfileLevels, _indicesProfileLevels)
        val _existingProfileLevels: TableInfo = TableInfo.read(db, "profile_levels")
        if (!_infoProfileLevels.equals(_existingProfileLevels)) {
          return RoomOpenHelper.ValidationResult(false,
              "profile_levels(ru.ralvodex.friendsclub.data.storage.db.models.ProfileLevelDB).\n Expected:\n" + _infoProfileLevels + "\n Found:\n" + _existingProfileLevels)
        }
        // The 22 columns put here must be the same set as the profile_info CREATE statement.
        // Columns are compared by name, so the order of the puts does not matter.
        val _columnsProfileInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(22)
        _columnsProfileInfo.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
        _columnsProfileInfo.put("LastName", TableInfo.Column("LastName", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("FirstName", TableInfo.Column("FirstName", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("GenderCode", TableInfo.Column("GenderCode", "INTEGER", false, 0, null, 1))
        _columnsProfileInfo.put("BirthDate", TableInfo.Column("BirthDate", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("EmailAddress", TableInfo.Column("EmailAddress", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("MobilePhone", TableInfo.Column("MobilePhone", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("VIP", TableInfo.Column("VIP", "INTEGER", true, 0, null, 1))
        _columnsProfileInfo.put("ActiveBalance", TableInfo.Column("ActiveBalance", "REAL", true, 0, null, 1))
        _columnsProfileInfo.put("LevelExternalId", TableInfo.Column("LevelExternalId", "TEXT", false, 0, null, 1))
        // CurrentLevelId, CurrentLevelLogourl, CurrentLevelName, FirstLevelName and
        // FirstLevelAccumulation are NOT NULL. The level fields after the first may be null.
        _columnsProfileInfo.put("CurrentLevelId", TableInfo.Column("CurrentLevelId", "TEXT", true, 0, null, 1))
        _columnsProfileInfo.put("CurrentLevelLogourl", TableInfo.Column("CurrentLevelLogourl", "TEXT", true, 0, null, 1))
        _columnsProfileInfo.put("CurrentLevelName", TableInfo.Column("CurrentLevelName", "TEXT", true, 0, null, 1))
        _columnsProfileInfo.put("NextLevelName", TableInfo.Column("NextLevelName", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("CurrentToNextLevelAccumulation", TableInfo.Column("CurrentToNextLevelAccumulation", "REAL", false, 0, null, 1))
        _columnsProfileInfo.put("FirstLevelName", TableInfo.Column("FirstLevelName", "TEXT", true, 0, null, 1))
        _columnsProfileInfo.put("FirstLevelAccumulation", TableInfo.Column("FirstLevelAccumulation", "REAL", true, 0, null, 1))
        _columnsProfileInfo.put("SecondLevelName", TableInfo.Column("SecondLevelName", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("SecondLevelAccumulation", TableInfo.Column("SecondLevelAccumulation", "REAL", false, 0, null, 1))
        _columnsProfileInfo.put("LastLevelName", TableInfo.Column("LastLevelName", "TEXT", false, 0, null, 1))
        _columnsProfileInfo.put("LastLevelAccumulation", TableInfo.Column("LastLevelAccumulation", "REAL", false, 0, null, 1))
        _columnsProfileInfo.put("Summ", TableInfo.Column("Summ", "REAL", true, 0, null, 1))
        val _foreignKeysProfileInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesProfileInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProfileInfo: TableInfo = TableInfo("profile_info", _columnsProfileInfo, _foreignKeysProfileInfo, _indicesProfileInfo)
        val _existingProfileInfo: TableInfo = TableInfo.read(db, "profile_info")
        if (!_infoProfileInfo.equals(_existingProfileInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "profile_info(ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB).\n Expected:\n" + _infoProfileInfo + "\n Found:\n" + _existingProfileInfo)
        }
        // This table uses a lowercase id key. Names must match the CREATE statement exactly as
        // written.
        val _columnsNotifications: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsNotifications.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsNotifications.put("receiver", TableInfo.Column("receiver", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("sent", TableInfo.Column("sent", "TEXT", true, 0, null, 1))
        // read is declared INTEGER NOT NULL, so the stored value is never null.
        _columnsNotifications.put("read", TableInfo.Column("read", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("custom_fields", TableInfo.Column("custom_fields", "TEXT", true, 0, null, 1))
        val _foreignKeysNotifications: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotifications: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = TableInfo.read(db, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenHelper.ValidationResult(false,
              "notifications(ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications)
        }
        // Type is the only NOT NULL column in tickets apart from the key Id.
        val _columnsTickets: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsTickets.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
        _columnsTickets.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
        _columnsTickets.put("StatusType", TableInfo.Column("StatusType", "INTEGER", false, 0, null, 1))
        _columnsTickets.put("TicketType", TableInfo.Column("TicketType", "INTEGER", false, 0, null, 1))
        _columnsTickets.put("Type", TableInfo.Column("Type", "TEXT", true, 0, null, 1))
        _columnsTickets.put("ActualEnd", TableInfo.Column("ActualEnd", "TEXT", false, 0, null, 1))
        _columnsTickets.put("Number", TableInfo.Column("Number", "TEXT", false, 0, null, 1))
        _columnsTickets.put("Description", TableInfo.Column("Description", "TEXT", false, 0, null, 1))
        _columnsTickets.put("TextColor", TableInfo.Column("TextColor", "TEXT", false, 0, null, 1))
        _columnsTickets.put("SeparateColor", TableInfo.Column("SeparateColor", "TEXT", false, 0, null, 1))
        _columnsTickets.put("ImageUrl", TableInfo.Column("ImageUrl", "TEXT", false, 0, null, 1))
        _columnsTickets.put("LogoUrl", TableInfo.Column("LogoUrl", "TEXT", false, 0, null, 1))
        val _foreignKeysTickets: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTickets: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTickets: TableInfo = TableInfo("tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets)
        val _existingTickets: TableInfo = TableInfo.read(db, "tickets")
        if (!_infoTickets.equals(_existingTickets)) {
          return RoomOpenHelper.ValidationResult(false,
              "tickets(ru.ralvodex.friendsclub.data.storage.db.models.TicketDB).\n Expected:\n" + _infoTickets + "\n Found:\n" + _existingTickets)
        }
        // The banner key is an INTEGER id with key position 1. Sixteen columns in total, of which
        // displayOnMain and the text, colour, image and deeplink fields are nullable.
        val _columnsBanners: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
        _columnsBanners.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsBanners.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsBanners.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsBanners.put("textColor", TableInfo.Column("textColor", "TEXT", false, 0, null, 1))
        _columnsBanners.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
        _columnsBanners.put("displayNumber", TableInfo.Column("displayNumber", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("displayNext", TableInfo.Column("displayNext", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("deeplinkPath", TableInfo.Column("deeplinkPath", "TEXT", false, 0, null, 1))
        _columnsBanners.put("timesShown", TableInfo.Column("timesShown", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("existsOnServer", TableInfo.Column("existsOnServer", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("close", TableInfo.Column("close", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("urlType", TableInfo.Column("urlType", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("isClosable", TableInfo.Column("isClosable", "INTEGER", true, 0, null, 1))
        _columnsBanners.put("displayOnMain", TableInfo.Column("displayOnMain", "INTEGER", false, 0, null, 1))
        val _foreignKeysBanners: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBanners: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBanners: TableInfo = TableInfo("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners)
        val _existingBanners: TableInfo = TableInfo.read(db, "banners")
        if (!_infoBanners.equals(_existingBanners)) {
          return RoomOpenHelper.ValidationResult(false,
              "banners(ru.ralvodex.friendsclub.data.storage.db.models.BannerDB).\n Expected:\n" + _infoBanners + "\n Found:\n" + _existingBanners)
        }
        // Expected layout of purchases. Only evaluation is nullable; every other column has
        // notNull true.
        val _columnsPurchases: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        _columnsPurchases.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPurchases.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("orgUnitName", TableInfo.Column("orgUnitName", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("orgUnitAddress", TableInfo.Column("orgUnitAddress", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("sum", TableInfo.Column("sum", "REAL", true, 0, null, 1))
        _columnsPurchases.put("bonus", TableInfo.Column("bonus", "REAL", true, 0, null, 1))
        _columnsPurchases.put("paidByBonus", TableInfo.Column("paidByBonus", "REAL", true, 0, null, 1))
        _columnsPurchases.put("discount", TableInfo.Column("discount", "REAL", true, 0, null, 1))
        _columnsPurchases.put("discountedSum", TableInfo.Column("discountedSum", "REAL", true, 0, null, 1))
        _columnsPurchases.put("operationTypeName", TableInfo.Column("operationTypeName", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("partnerId", TableInfo.Column("partnerId", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("partnerName", TableInfo.Column("partnerName", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("canViewDetails", TableInfo.Column("canViewDetails", "INTEGER", true, 0, null, 1))
        _columnsPurchases.put("isMyCard", TableInfo.Column("isMyCard", "INTEGER", true, 0, null, 1))
        _columnsPurchases.put("cardNumber", TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("ownerName", TableInfo.Column("ownerName", "TEXT", true, 0, null, 1))
        _columnsPurchases.put("showHeader", TableInfo.Column("showHeader", "INTEGER", true, 0, null, 1))
        _columnsPurchases.put("evaluation", TableInfo.Column("evaluation", "INTEGER", false, 0, null, 1))
        _columnsPurchases.put("isOffline", TableInfo.Column("isOffline", "INTEGER", true, 0, null, 1))
        _columnsPurchases.put("chequeItemCount", TableInfo.Column("chequeItemCount", "INTEGER", true, 0, null, 1))
        _columnsPurchases.put("allRated", TableInfo.Column("allRated", "INTEGER", true, 0, null, 1))
        val _foreignKeysPurchases: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPurchases: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPurchases: TableInfo = TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases)
        val _existingPurchases: TableInfo = TableInfo.read(db, "purchases")
        if (!_infoPurchases.equals(_existingPurchases)) {
          return RoomOpenHelper.ValidationResult(false,
              "purchases(ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB).\n Expected:\n" + _infoPurchases + "\n Found:\n" + _existingPurchases)
        }
        // The same 21-column layout as purchases, checked against purchases_offline. The two
        // tables are validated separately, so one can fail while the other passes.
        val _columnsPurchasesOffline: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        _columnsPurchasesOffline.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPurchasesOffline.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("orgUnitName", TableInfo.Column("orgUnitName", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("orgUnitAddress", TableInfo.Column("orgUnitAddress", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("sum", TableInfo.Column("sum", "REAL", true, 0, null, 1))
        _columnsPurchasesOffline.put("bonus", TableInfo.Column("bonus", "REAL", true, 0, null, 1))
        _columnsPurchasesOffline.put("paidByBonus", TableInfo.Column("paidByBonus", "REAL", true, 0, null, 1))
        _columnsPurchasesOffline.put("discount", TableInfo.Column("discount", "REAL", true, 0, null, 1))
        _columnsPurchasesOffline.put("discountedSum", TableInfo.Column("discountedSum", "REAL", true, 0, null, 1))
        _columnsPurchasesOffline.put("operationTypeName", TableInfo.Column("operationTypeName", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("partnerId", TableInfo.Column("partnerId", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("partnerName", TableInfo.Column("partnerName", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("canViewDetails", TableInfo.Column("canViewDetails", "INTEGER", true, 0, null, 1))
        _columnsPurchasesOffline.put("isMyCard", TableInfo.Column("isMyCard", "INTEGER", true, 0, null, 1))
        _columnsPurchasesOffline.put("cardNumber", TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("ownerName", TableInfo.Column("ownerName", "TEXT", true, 0, null, 1))
        _columnsPurchasesOffline.put("showHeader", TableInfo.Column("showHeader", "INTEGER", true, 0, null, 1))
        _columnsPurchasesOffline.put("evaluation", TableInfo.Column("evaluation", "INTEGER", false, 0, null, 1))
        _columnsPurchasesOffline.put("isOffline", TableInfo.Column("isOffline", "INTEGER", true, 0, null, 1))
        _columnsPurchasesOffline.put("chequeItemCount", TableInfo.Column("chequeItemCount", "INTEGER", true, 0, null, 1))
        _columnsPurchasesOffline.put("allRated", TableInfo.Column("allRated", "INTEGER", true, 0, null, 1))
        val _foreignKeysPurchasesOffline: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPurchasesOffline: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPurchasesOffline: TableInfo = TableInfo("purchases_offline", _columnsPurchasesOffline, _foreignKeysPurchasesOffline, _indicesPurchasesOffline)
        val _existingPurchasesOffline: TableInfo = TableInfo.read(db, "purchases_offline")
        if (!_infoPurchasesOffline.equals(_existingPurchasesOffline)) {
          return RoomOpenHelper.ValidationResult(false,
              "purchases_offline(ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB).\n Expected:\n" + _infoPurchasesOffline + "\n Found:\n" + _existingPurchasesOffline)
        }
        // In bonuses only id and partnerId are NOT NULL. The date, bonus amounts, cheque and
        // campaign columns may be null.
        val _columnsBonuses: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsBonuses.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsBonuses.put("dateCreated", TableInfo.Column("dateCreated", "TEXT", false, 0, null, 1))
        _columnsBonuses.put("plusBonuses", TableInfo.Column("plusBonuses", "TEXT", false, 0, null, 1))
        _columnsBonuses.put("minusBonuses", TableInfo.Column("minusBonuses", "TEXT", false, 0, null, 1))
        _columnsBonuses.put("chequeId", TableInfo.Column("chequeId", "TEXT", false, 0, null, 1))
        _columnsBonuses.put("campaignName", TableInfo.Column("campaignName", "TEXT", false, 0, null, 1))
        _columnsBonuses.put("partnerId", TableInfo.Column("partnerId", "TEXT", true, 0, null, 1))
        _columnsBonuses.put("actualStart", TableInfo.Column("actualStart", "TEXT", false, 0, null, 1))
        val _foreignKeysBonuses: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBonuses: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBonuses: TableInfo = TableInfo("bonuses", _columnsBonuses, _foreignKeysBonuses, _indicesBonuses)
        val _existingBonuses: TableInfo = TableInfo.read(db, "bonuses")
        if (!_infoBonuses.equals(_existingBonuses)) {
          return RoomOpenHelper.ValidationResult(false,
              "bonuses(ru.ralvodex.friendsclub.data.storage.db.models.BonusDB).\n Expected:\n" + _infoBonuses + "\n Found:\n" + _existingBonuses)
        }
        // Two NOT NULL TEXT columns, with id as the key.
        val _columnsShopPartners: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsShopPartners.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsShopPartners.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        val _foreignKeysShopPartners: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShopPartners: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShopPartners: TableInfo = TableInfo("shop_partners", _columnsShopPartners, _foreignKeysShopPartners, _indicesShopPartners)
        val _existingShopPartners: TableInfo = TableInfo.read(db, "shop_partners")
        if (!_infoShopPartners.equals(_existingShopPartners)) {
          return RoomOpenHelper.ValidationResult(false,
              "shop_partners(ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB).\n Expected:\n" + _infoShopPartners + "\n Found:\n" + _existingShopPartners)
        }
        val _columnsWalletAccountResult: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsWalletAccountResult.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWalletAccountResult.put("walletAccountResult", TableInfo.Column("walletAccountResult", "TEXT", true, 0, null, 1))
        _columnsWalletAccountResult.put("cacheFrom", TableInfo.Column("cacheFrom", "TEXT", true, 0, null, 1))
        val _foreignKeysWalletAccountResult: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWalletAccountResult: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWalletAccountResult: TableInfo = TableInfo("wallet_account_result", _columnsWalletAccountResult, _foreignKeysWalletAccountResult, _indicesWalletAccountResult)
        val _existingWalletAccountResult: TableInfo = TableInfo.read(db, "wallet_account_result")
        if (!_infoWalletAccountResult.equals(_existingWalletAccountResult)) {
          return RoomOpenHelper.ValidationResult(false,
              "wallet_account_result(ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB).\n Expected:\n" + _infoWalletAccountResult + "\n Found:\n" + _existingWalletAccountResult)
        }
        // Three INTEGER NOT NULL columns, with the auto-numbered id as the key.
        val _columnsShownSnackDb: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsShownSnackDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsShownSnackDb.put("snack_id", TableInfo.Column("snack_id", "INTEGER", true, 0, null, 1))
        _columnsShownSnackDb.put("shown_timestamp", TableInfo.Column("shown_timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysShownSnackDb: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShownSnackDb: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShownSnackDb: TableInfo = TableInfo("shown_snack_db", _columnsShownSnackDb, _foreignKeysShownSnackDb, _indicesShownSnackDb)
        val _existingShownSnackDb: TableInfo = TableInfo.read(db, "shown_snack_db")
        if (!_infoShownSnackDb.equals(_existingShownSnackDb)) {
          return RoomOpenHelper.ValidationResult(false,
              "shown_snack_db(ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB).\n Expected:\n" + _infoShownSnackDb + "\n Found:\n" + _existingShownSnackDb)
        }
        // stories holds a caller-supplied INTEGER id and a NOT NULL story text.
        val _columnsStories: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsStories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsStories.put("story", TableInfo.Column("story", "TEXT", true, 0, null, 1))
        val _foreignKeysStories: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStories: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStories: TableInfo = TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories)
        val _existingStories: TableInfo = TableInfo.read(db, "stories")
        if (!_infoStories.equals(_existingStories)) {
          return RoomOpenHelper.ValidationResult(false,
              "stories(ru.ralvodex.friendsclub.data.storage.db.models.StoryDB).\n Expected:\n" + _infoStories + "\n Found:\n" + _existingStories)
        }
        // The key is the TEXT positionType. banners is TEXT NOT NULL, so the whole collection for
        // a position is stored as a single text value.
        val _columnsPersonalPromotionsBanner: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsPersonalPromotionsBanner.put("positionType", TableInfo.Column("positionType", "TEXT", true, 1, null, 1))
        _columnsPersonalPromotionsBanner.put("banners", TableInfo.Column("banners", "TEXT", true, 0, null, 1))
        val _foreignKeysPersonalPromotionsBanner: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPersonalPromotionsBanner: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPersonalPromotionsBanner: TableInfo = TableInfo("personal_promotions_banner", _columnsPersonalPromotionsBanner, _foreignKeysPersonalPromotionsBanner, _indicesPersonalPromotionsBanner)
        val _existingPersonalPromotionsBanner: TableInfo = TableInfo.read(db, "personal_promotions_banner")
        if (!_infoPersonalPromotionsBanner.equals(_existingPersonalPromotionsBanner)) {
          return RoomOpenHelper.ValidationResult(false,
              "personal_promotions_banner(ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb).\n Expected:\n" + _infoPersonalPromotionsBanner + "\n Found:\n" + _existingPersonalPromotionsBanner)
        }
        // In personal_promotions_backdrop only suggestion and button are nullable. The other six
        // non-key columns are NOT NULL.
        val _columnsPersonalPromotionsBackdrop: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsPersonalPromotionsBackdrop.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPersonalPromotionsBackdrop.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("style", TableInfo.Column("style", "TEXT", true, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("header", TableInfo.Column("header", "TEXT", true, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("headerBackground", TableInfo.Column("headerBackground", "TEXT", true, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("suggestion", TableInfo.Column("suggestion", "TEXT", false, 0, null, 1))
        _columnsPersonalPromotionsBackdrop.put("button", TableInfo.Column("button", "TEXT", false, 0, null, 1))
        val _foreignKeysPersonalPromotionsBackdrop: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPersonalPromotionsBackdrop: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPersonalPromotionsBackdrop: TableInfo = TableInfo("personal_promotions_backdrop", _columnsPersonalPromotionsBackdrop, _foreignKeysPersonalPromotionsBackdrop, _indicesPersonalPromotionsBackdrop)
        val _existingPersonalPromotionsBackdrop: TableInfo = TableInfo.read(db, "personal_promotions_backdrop")
        if (!_infoPersonalPromotionsBackdrop.equals(_existingPersonalPromotionsBackdrop)) {
          return RoomOpenHelper.ValidationResult(false,
              "personal_promotions_backdrop(ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB).\n Expected:\n" + _infoPersonalPromotionsBackdrop + "\n Found:\n" + _existingPersonalPromotionsBackdrop)
        }
        // shown_story has an INTEGER key id and a NOT NULL INTEGER shown_story value.
        val _columnsShownStory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsShownStory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsShownStory.put("shown_story", TableInfo.Column("shown_story", "INTEGER", true, 0, null, 1))
        val _foreignKeysShownStory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShownStory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShownStory: TableInfo = TableInfo("shown_story", _columnsShownStory, _foreignKeysShownStory, _indicesShownStory)
        val _existingShownStory: TableInfo = TableInfo.read(db, "shown_story")
        if (!_infoShownStory.equals(_existingShownStory)) {
          return RoomOpenHelper.ValidationResult(false,
              "shown_story(ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB).\n Expected:\n" + _infoShownStory + "\n Found:\n" + _existingShownStory)
        }
        // Reached only when every one of the 17 tables matched, which lets the open continue to
        // onOpen.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5092ffef79a1595e367fd18e464ec557", "9cb96afe9b91d0f39f072ec1b8323ce2")
    // The builder carries the context, file name and callback. The factory taken from config
    // decides how the helper is implemented.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
    _sqliteConfig.name(config.name)
    _sqliteConfig.callback(_openCallback)
    // Returns the helper without opening the file. The database and the callbacks above run on the
    // first readable or writable access.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
  }

  /**
   * Tells Room which tables DAO writes can invalidate, so that observable queries on them re-run.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here is an FTS table with shadow tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    // Empty because the schema declares no views.
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The names must match the table names in createAllTables. A table left out of this list would
    // not notify observers when it changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sales", "sets", "profile_levels", "profile_info", "notifications", "tickets", "banners", "purchases", "purchases_offline", "bonuses", "shop_partners", "wallet_account_result", "shown_snack_db", "stories", "personal_promotions_banner", "personal_promotions_backdrop", "shown_story")
  }

  /**
   * Deletes every row from every entity table but keeps the schema and room_master_table.
   * Afterwards the file is compacted, which is why it needs the writable database.
   */
  public override fun clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    assertNotMainThread()
    // Opening the writable database may trigger creation, migration or validation through the open
    // helper on the first call.
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // The transaction is started through the database rather than _db, so Room's own transaction
      // handling applies. All 17 deletes then commit together or not at all.
      beginTransaction()
      // The order of the deletes is free, because onValidateSchema expects no foreign keys between
      // these tables.
      _db.execSQL("DELETE FROM `sales`")
      _db.execSQL("DELETE FROM `sets`")
      _db.execSQL("DELETE FROM `profile_levels`")
      _db.execSQL("DELETE FROM `profile_info`")
      _db.execSQL("DELETE FROM `notifications`")
      _db.execSQL("DELETE FROM `tickets`")
      _db.execSQL("DELETE FROM `banners`")
      _db.execSQL("DELETE FROM `purchases`")
      _db.execSQL("DELETE FROM `purchases_offline`")
      _db.execSQL("DELETE FROM `bonuses`")
      _db.execSQL("DELETE FROM `shop_partners`")
      _db.execSQL("DELETE FROM `wallet_account_result`")
      _db.execSQL("DELETE FROM `shown_snack_db`")
      _db.execSQL("DELETE FROM `stories`")
      _db.execSQL("DELETE FROM `personal_promotions_banner`")
      _db.execSQL("DELETE FROM `personal_promotions_backdrop`")
      _db.execSQL("DELETE FROM `shown_story`")
      // Reached only if every DELETE succeeded. If any execSQL throws, the transaction is not
      // marked successful, so endTransaction rolls back and the rows stay.
      setTransactionSuccessful()
    } finally {
      // Runs on both success and failure, so the transaction started above is always closed.
      endTransaction()
      // A FULL checkpoint copies the write-ahead log back into the main file before VACUUM. The
      // cursor is closed at once because its result rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. If a caller had an outer transaction open, the
      // vacuum is skipped and the deletes above still apply.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns an empty list, so no automatic migration steps come from here. Upgrades from a stored
   * version below 37 depend on the migrations or fallback set on the configuration.
   */
  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Empty, so Room checks for no AutoMigrationSpec instances when the database is built.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation says it needs. Room
   * uses the map to match the converters registered on the builder against the DAOs that use them.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The key is the interface class, not the implementation, while the value comes from the
    // implementation's companion function.
    _typeConvertersMap.put(SalesDao::class.java, SalesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PersonalPromotionDao::class.java,
        PersonalPromotionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PersonalPromotionBackdropDao::class.java,
        PersonalPromotionBackdropDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SetDao::class.java, SetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProfileLevelsDao::class.java,
        ProfileLevelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProfileStatusInfoDao::class.java,
        ProfileStatusInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TicketsDao::class.java, TicketsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BannerDao::class.java, BannerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class.java, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PurchasesDao::class.java, PurchasesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PurchasesOfflineDao::class.java,
        PurchasesOfflineDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BonusesDao::class.java, BonusesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PartnersDao::class.java, PartnersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WalletAccountResultDao::class.java,
        WalletAccountResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShownSnacksDao::class.java, ShownSnacksDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StoriesDao::class.java, StoriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShownStoriesDao::class.java, ShownStoriesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Double-checked lazy getter. The first check reads the volatile field without locking, so calls
   * after the first one cost a single read. On a miss, the code locks this and checks again, so
   * two threads racing here still build only one SalesDao_Impl. For example, threads A and B both
   * see null: A takes the lock and creates the instance, and B then enters, sees non-null and
   * returns A's instance.
   */
  public override val sales: SalesDao get() {
    if (salesDao != null) {
      return salesDao!!
    } else {
      synchronized(this) {
        // The second null check inside the lock is what prevents a duplicate instance when another
        // thread won the race.
        if(salesDao == null) {
          // Passes this database, so the DAO runs its queries through this instance and its
          // invalidation tracker.
          salesDao = SalesDao_Impl(this)
        }
        return salesDao!!
      }
    }
  }

  /**
   * Same double-checked pattern as sales. It returns one shared PersonalPromotionDao_Impl, built
   * on first call.
   */
  public override val personalPromotions: PersonalPromotionDao get() {
    if (personalPromotionDao != null) {
      return personalPromotionDao!!
    } else {
      synchronized(this) {
        if(personalPromotionDao == null) {
          personalPromotionDao = PersonalPromotionDao_Impl(this)
        }
        return personalPromotionDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The lock is this database object, shared with every other DAO
   * getter, so first-time creation of different DAOs is serialized.
   */
  public override val personalPromotionBackdrops: PersonalPromotionBackdropDao get() {
    if (personalPromotionBackdropDao != null) {
      return personalPromotionBackdropDao!!
    } else {
      synchronized(this) {
        if(personalPromotionBackdropDao == null) {
          personalPromotionBackdropDao = PersonalPromotionBackdropDao_Impl(this)
        }
        return personalPromotionBackdropDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It returns the single SetDao_Impl cached in setDao.
   */
  public override val sets: SetDao get() {
    if (setDao != null) {
      return setDao!!
    } else {
      synchronized(this) {
        if(setDao == null) {
          setDao = SetDao_Impl(this)
        }
        return setDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills profileStatusInfoDao on first access.
   */
  public override val profileStatusInfos: ProfileStatusInfoDao get() {
    if (profileStatusInfoDao != null) {
      return profileStatusInfoDao!!
    } else {
      synchronized(this) {
        if(profileStatusInfoDao == null) {
          profileStatusInfoDao = ProfileStatusInfoDao_Impl(this)
        }
        return profileStatusInfoDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills ticketsDao on first access.
   */
  public override val tickets: TicketsDao get() {
    if (ticketsDao != null) {
      return ticketsDao!!
    } else {
      synchronized(this) {
        if(ticketsDao == null) {
          ticketsDao = TicketsDao_Impl(this)
        }
        return ticketsDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills bannerDao on first access.
   */
  public override val banners: BannerDao get() {
    if (bannerDao != null) {
      return bannerDao!!
    } else {
      synchronized(this) {
        if(bannerDao == null) {
          bannerDao = BannerDao_Impl(this)
        }
        return bannerDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills notificationDao on first access.
   */
  public override val notifications: NotificationDao get() {
    if (notificationDao != null) {
      return notificationDao!!
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = NotificationDao_Impl(this)
        }
        return notificationDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills purchasesDao on first access.
   */
  public override val purchases: PurchasesDao get() {
    if (purchasesDao != null) {
      return purchasesDao!!
    } else {
      synchronized(this) {
        if(purchasesDao == null) {
          purchasesDao = PurchasesDao_Impl(this)
        }
        return purchasesDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills purchasesOfflineDao, a separate instance from the
   * purchases DAO.
   */
  public override val purchasesOffline: PurchasesOfflineDao get() {
    if (purchasesOfflineDao != null) {
      return purchasesOfflineDao!!
    } else {
      synchronized(this) {
        if(purchasesOfflineDao == null) {
          purchasesOfflineDao = PurchasesOfflineDao_Impl(this)
        }
        return purchasesOfflineDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills bonusesDao on first access.
   */
  public override val bonuses: BonusesDao get() {
    if (bonusesDao != null) {
      return bonusesDao!!
    } else {
      synchronized(this) {
        if(bonusesDao == null) {
          bonusesDao = BonusesDao_Impl(this)
        }
        return bonusesDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills partnersDao on first access.
   */
  public override val partners: PartnersDao get() {
    if (partnersDao != null) {
      return partnersDao!!
    } else {
      synchronized(this) {
        if(partnersDao == null) {
          partnersDao = PartnersDao_Impl(this)
        }
        return partnersDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills walletAccountResultDao on first access.
   */
  public override val walletAccountResults: WalletAccountResultDao get() {
    if (walletAccountResultDao != null) {
      return walletAccountResultDao!!
    } else {
      synchronized(this) {
        if(walletAccountResultDao == null) {
          walletAccountResultDao = WalletAccountResultDao_Impl(this)
        }
        return walletAccountResultDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills shownSnacksDao on first access.
   */
  public override val shownSnacks: ShownSnacksDao get() {
    if (shownSnacksDao != null) {
      return shownSnacksDao!!
    } else {
      synchronized(this) {
        if(shownSnacksDao == null) {
          shownSnacksDao = ShownSnacksDao_Impl(this)
        }
        return shownSnacksDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills storiesDao on first access.
   */
  public override val stories: StoriesDao get() {
    if (storiesDao != null) {
      return storiesDao!!
    } else {
      synchronized(this) {
        if(storiesDao == null) {
          storiesDao = StoriesDao_Impl(this)
        }
        return storiesDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. It fills shownStoriesDao on first access, and every later call
   * returns that same instance.
   */
  public override val shownStories: ShownStoriesDao get() {
    if (shownStoriesDao != null) {
      return shownStoriesDao!!
    } else {
      synchronized(this) {
        if(shownStoriesDao == null) {
          shownStoriesDao = ShownStoriesDao_Impl(this)
        }
        return shownStoriesDao!!
      }
    }
  }
}
