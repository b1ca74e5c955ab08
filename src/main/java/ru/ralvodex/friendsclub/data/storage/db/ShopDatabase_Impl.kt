/*
 * Defines and manages a Room SQLite database holding four tables, catalog, simple_category_item,
 * shopping_cart and cart_item, and hands out the two DAOs that read and write them. Room calls
 * createOpenHelper, which wraps a delegate that creates, drops and checks the tables when the file
 * is created, migrated or opened. createInvalidationTracker watches the same four tables so DAO
 * queries can be told about changes, and clearAllTables empties them. The table names are repeated
 * in the create, drop, validate, tracker and clear code, so any table change has to be made in
 * every one of those places, and the schema string kept in step.
 */
package ru.ralvodex.friendsclub.data.storage.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.CatalogDao
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.CatalogDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.ShoppingCartDao
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.ShoppingCartDao_Impl

/**
 * Each override below is called by RoomDatabase during setup or when clearing data, not by app
 * code. The two DAO properties at the end are the only members meant for callers.
 */
class ShopDatabase_Impl : ShopDatabase() {
  /**
   * Built on first use of catalogDao and then reused. Kotlin's default lazy mode is synchronized,
   * so two threads reaching it together still get one CatalogDao_Impl. Passing this gives the DAO
   * the same database and transaction state the rest of the class uses.
   */
  private val _catalogDao: Lazy<CatalogDao> = lazy {
    CatalogDao_Impl(this)
  }

  /**
   * Same lazy, single-instance pattern as the catalog DAO, bound to this database.
   */
  private val _shoppingCartDao: Lazy<ShoppingCartDao> = lazy {
    ShoppingCartDao_Impl(this)
  }

  /**
   * Builds the SQLite open helper Room uses for every connection. The callback made here decides
   * what happens when the file is created, upgraded or opened.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 20 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to choose between creating, migrating or just opening.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(20) {
      // Runs when a new file is created and again after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS keeps a table that is already there from causing an error.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog` (`catalog_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `is_grid_list_View` INTEGER NOT NULL, `is_switcher_visible` INTEGER NOT NULL, `promo_item_id` INTEGER NOT NULL, `promo_label` TEXT NOT NULL, `promo_context` TEXT NOT NULL, `promo_grid_image` TEXT, `promo_list_image` TEXT, `promo_products_count` INTEGER NOT NULL, `promo_is_alcohol` INTEGER NOT NULL, PRIMARY KEY(`catalog_id`))")
        // DEFAULT 1 on catalog_creator_Id must match the "1" default given for that column in
        // onValidateSchema. Otherwise a freshly created file would fail its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `simple_category_item` (`item_id` INTEGER NOT NULL, `catalog_creator_Id` INTEGER NOT NULL DEFAULT 1, `label` TEXT NOT NULL, `context` TEXT NOT NULL, `grid_image` TEXT, `list_image` TEXT, `products_count` INTEGER NOT NULL, `is_alcohol` INTEGER NOT NULL, PRIMARY KEY(`item_id`))")
        // Nested cart data such as the shipping method, addresses, payment method, customer and
        // delivery shop is stored as prefixed columns of this single row, not as separate tables.
        // Only min_total_price and the three customer_ columns are NOT NULL besides the keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_cart` (`id` INTEGER NOT NULL, `shopping_cart_id` INTEGER NOT NULL, `total_price` TEXT, `shipping_price` TEXT, `assembly_price` TEXT, `weight_limit` TEXT, `products_limit` TEXT, `deliveryAvailable` INTEGER, `discount_total_price` TEXT, `min_total_price` TEXT NOT NULL, `description` TEXT, `estimated_delivery` TEXT, `coupons` TEXT, `shipping_method_type` TEXT, `shipping_method_name` TEXT, `shipping_method_price` TEXT, `shipping_method_available` INTEGER, `shipping_method_assembly_price` TEXT, `shipping_method_dictionary` TEXT, `replacement_option_type` TEXT, `replacement_option_description` TEXT, `replacement_option_minPackage` INTEGER, `shipping_address_city` TEXT, `shipping_address_street` TEXT, `shipping_address_house` TEXT, `shipping_address_flat` TEXT, `shipping_address_entrance` TEXT, `shipping_address_floor` TEXT, `shipping_address_full_address` TEXT, `shipping_address_short_address` TEXT, `shipping_date_time_date` TEXT, `shipping_date_time_time_start` TEXT, `shipping_date_time_time_end` TEXT, `payment_method_type` TEXT, `payment_method_return_url` TEXT, `payment_method_fail_url` TEXT, `payment_method_google_merchant_id` TEXT, `payment_method_binding_id` TEXT, `payment_method_masked_pan` TEXT, `payment_method_expiry_date` TEXT, `payment_method_issuing_network_type` TEXT, `payment_method_encrypted` TEXT, `payment_method_sign` TEXT, `customer_full_name` TEXT NOT NULL, `customer_phone` TEXT NOT NULL, `customer_email` TEXT NOT NULL, `delivery_shop_id` TEXT, `delivery_shop_name` TEXT, `delivery_shop_phone` TEXT, `delivery_shop_latitude` REAL, `delivery_shop_longitude` REAL, `delivery_shop_opening_time` TEXT, `delivery_shop_close_time` TEXT, `delivery_shop_description` TEXT, `delivery_shop_icon_url` TEXT, `delivery_shop_address_city` TEXT, `delivery_shop_address_street` TEXT, `delivery_shop_address_house` TEXT, `delivery_shop_address_flat` TEXT, `delivery_shop_address_entrance` TEXT, `delivery_shop_address_floor` TEXT, `delivery_shop_address_full_address` TEXT, `delivery_shop_address_short_address` TEXT, PRIMARY KEY(`id`))")
        // shopping_cart_creator_id defaults to 1 here and in the validation map. Both must change
        // together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart_item` (`item_id` INTEGER NOT NULL, `shopping_cart_creator_id` INTEGER NOT NULL DEFAULT 1, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cart_product_unit` TEXT NOT NULL, `image` TEXT, `quantity` TEXT NOT NULL, `isAvailable` INTEGER NOT NULL, `is_alcohol` INTEGER NOT NULL, `price_discount` TEXT, `price_value` TEXT NOT NULL, PRIMARY KEY(`item_id`))")
        // room_master_table stores the schema string that RoomOpenHelper reads back on later opens
        // to check that the file was built from the same schema as this class.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This string must stay identical to the first string passed to RoomOpenHelper after the
        // delegate. If only one is changed, opening an existing file fails the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80209c95365cdbaeedcde2283039157f')")
      }

      // Used when the helper rebuilds the schema from scratch instead of migrating. Every row in
      // the four tables is lost. Tables are dropped before the callbacks run, so listeners see an
      // already-emptied schema.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `catalog`")
        db.execSQL("DROP TABLE IF EXISTS `simple_category_item`")
        db.execSQL("DROP TABLE IF EXISTS `shopping_cart`")
        db.execSQL("DROP TABLE IF EXISTS `cart_item`")
        // mCallbacks is null when no callbacks were registered, so each loop is guarded rather
        // than assuming a list.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Only forwards creation to registered callbacks. The tables themselves are made in
      // createAllTables, which the helper calls before this.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the callbacks run, so a callback that goes back through this
        // database finds an open connection.
        mDatabase = db
        // Prepares change tracking on this connection before any user callback or DAO query runs,
        // so writes to the four tracked tables notify observers from the start.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes FTS content-sync triggers before migrations alter tables. The shadow-table map in
      // createInvalidationTracker is empty, so this schema declares no FTS tables of its own.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing is needed after a migration; validation happens separately in onValidateSchema.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the live file with the expected layout, one table at a time in the order catalog,
      // simple_category_item, shopping_cart, cart_item. It returns at the first mismatch, so the
      // error names only that table even if later ones also differ. A non-valid result makes
      // RoomOpenHelper refuse the file.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The map is sized to the table's column count, 11 here. The counts are 8, 63 and 11 for
        // the other tables.
        val _columnsCatalog: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the only key column, 0 otherwise), default value and origin. Each must match what the
        // CREATE TABLE statement produces.
        _columnsCatalog.put("catalog_id", TableInfo.Column("catalog_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("is_grid_list_View", TableInfo.Column("is_grid_list_View", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("is_switcher_visible", TableInfo.Column("is_switcher_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("promo_item_id", TableInfo.Column("promo_item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("promo_label", TableInfo.Column("promo_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("promo_context", TableInfo.Column("promo_context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false marks the column as nullable, matching the missing NOT NULL in the DDL. If the
        // file instead had promo_grid_image as NOT NULL, this column would compare unequal and
        // validation would stop at catalog.
        _columnsCatalog.put("promo_grid_image", TableInfo.Column("promo_grid_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("promo_list_image", TableInfo.Column("promo_list_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("promo_products_count", TableInfo.Column("promo_products_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalog.put("promo_is_alcohol", TableInfo.Column("promo_is_alcohol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys and no indices are expected. A file that gained an index on catalog
        // would therefore fail validation.
        val _foreignKeysCatalog: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCatalog: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCatalog: TableInfo = TableInfo("catalog", _columnsCatalog, _foreignKeysCatalog, _indicesCatalog)
        // Reads the table's actual columns, keys and indices from the open file so they can be
        // compared structurally with the expected TableInfo.
        val _existingCatalog: TableInfo = TableInfo.read(db, "catalog")
        if (!_infoCatalog.equals(_existingCatalog)) {
          // The message holds both the expected and the found layout, so a failure shows exactly
          // which column attribute differs.
          return RoomOpenHelper.ValidationResult(false, "catalog(ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB).\n Expected:\n" + _infoCatalog + "\n Found:\n" + _existingCatalog)
        }
        val _columnsSimpleCategoryItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsSimpleCategoryItem.put("item_id", TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The default "1" here must match DEFAULT 1 in createAllTables for the tables to compare
        // equal.
        _columnsSimpleCategoryItem.put("catalog_creator_Id", TableInfo.Column("catalog_creator_Id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsSimpleCategoryItem.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimpleCategoryItem.put("context", TableInfo.Column("context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimpleCategoryItem.put("grid_image", TableInfo.Column("grid_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimpleCategoryItem.put("list_image", TableInfo.Column("list_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimpleCategoryItem.put("products_count", TableInfo.Column("products_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimpleCategoryItem.put("is_alcohol", TableInfo.Column("is_alcohol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSimpleCategoryItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSimpleCategoryItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSimpleCategoryItem: TableInfo = TableInfo("simple_category_item", _columnsSimpleCategoryItem, _foreignKeysSimpleCategoryItem, _indicesSimpleCategoryItem)
        val _existingSimpleCategoryItem: TableInfo = TableInfo.read(db, "simple_category_item")
        if (!_infoSimpleCategoryItem.equals(_existingSimpleCategoryItem)) {
          return RoomOpenHelper.ValidationResult(false, "simple_category_item(ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB).\n Expected:\n" + _infoSimpleCategoryItem + "\n Found:\n" + _existingSimpleCategoryItem)
        }
        // The largest table. Each of its 63 columns needs an entry here that matches the CREATE
        // TABLE statement, including nullability.
        val _columnsShoppingCart: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(63)
        _columnsShoppingCart.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shopping_cart_id", TableInfo.Column("shopping_cart_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("total_price", TableInfo.Column("total_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_price", TableInfo.Column("shipping_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("assembly_price", TableInfo.Column("assembly_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("weight_limit", TableInfo.Column("weight_limit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("products_limit", TableInfo.Column("products_limit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("deliveryAvailable", TableInfo.Column("deliveryAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("discount_total_price", TableInfo.Column("discount_total_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("min_total_price", TableInfo.Column("min_total_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("estimated_delivery", TableInfo.Column("estimated_delivery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("coupons", TableInfo.Column("coupons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_method_type", TableInfo.Column("shipping_method_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_method_name", TableInfo.Column("shipping_method_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_method_price", TableInfo.Column("shipping_method_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_method_available", TableInfo.Column("shipping_method_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_method_assembly_price", TableInfo.Column("shipping_method_assembly_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_method_dictionary", TableInfo.Column("shipping_method_dictionary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("replacement_option_type", TableInfo.Column("replacement_option_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("replacement_option_description", TableInfo.Column("replacement_option_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("replacement_option_minPackage", TableInfo.Column("replacement_option_minPackage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_city", TableInfo.Column("shipping_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_street", TableInfo.Column("shipping_address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_house", TableInfo.Column("shipping_address_house", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_flat", TableInfo.Column("shipping_address_flat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_entrance", TableInfo.Column("shipping_address_entrance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_floor", TableInfo.Column("shipping_address_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_full_address", TableInfo.Column("shipping_address_full_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_address_short_address", TableInfo.Column("shipping_address_short_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_date_time_date", TableInfo.Column("shipping_date_time_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_date_time_time_start", TableInfo.Column("shipping_date_time_time_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("shipping_date_time_time_end", TableInfo.Column("shipping_date_time_time_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_type", TableInfo.Column("payment_method_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_return_url", TableInfo.Column("payment_method_return_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_fail_url", TableInfo.Column("payment_method_fail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_google_merchant_id", TableInfo.Column("payment_method_google_merchant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_binding_id", TableInfo.Column("payment_method_binding_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_masked_pan", TableInfo.Column("payment_method_masked_pan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_expiry_date", TableInfo.Column("payment_method_expiry_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_issuing_network_type", TableInfo.Column("payment_method_issuing_network_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_encrypted", TableInfo.Column("payment_method_encrypted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("payment_method_sign", TableInfo.Column("payment_method_sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("customer_full_name", TableInfo.Column("customer_full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("customer_phone", TableInfo.Column("customer_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("customer_email", TableInfo.Column("customer_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_id", TableInfo.Column("delivery_shop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_name", TableInfo.Column("delivery_shop_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_phone", TableInfo.Column("delivery_shop_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Latitude and longitude are the only REAL columns in the schema; all other numeric values
        // are INTEGER or stored as TEXT.
        _columnsShoppingCart.put("delivery_shop_latitude", TableInfo.Column("delivery_shop_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_longitude", TableInfo.Column("delivery_shop_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_opening_time", TableInfo.Column("delivery_shop_opening_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_close_time", TableInfo.Column("delivery_shop_close_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_description", TableInfo.Column("delivery_shop_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_icon_url", TableInfo.Column("delivery_shop_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_city", TableInfo.Column("delivery_shop_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_street", TableInfo.Column("delivery_shop_address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_house", TableInfo.Column("delivery_shop_address_house", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_flat", TableInfo.Column("delivery_shop_address_flat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_entrance", TableInfo.Column("delivery_shop_address_entrance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_floor", TableInfo.Column("delivery_shop_address_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_full_address", TableInfo.Column("delivery_shop_address_full_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingCart.put("delivery_shop_address_short_address", TableInfo.Column("delivery_shop_address_short_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShoppingCart: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShoppingCart: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShoppingCart: TableInfo = TableInfo("shopping_cart", _columnsShoppingCart, _foreignKeysShoppingCart, _indicesShoppingCart)
        val _existingShoppingCart: TableInfo = TableInfo.read(db, "shopping_cart")
        if (!_infoShoppingCart.equals(_existingShoppingCart)) {
          return RoomOpenHelper.ValidationResult(false, "shopping_cart(ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartDB).\n Expected:\n" + _infoShoppingCart + "\n Found:\n" + _existingShoppingCart)
        }
        val _columnsCartItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsCartItem.put("item_id", TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected default "1" ties this entry to the DEFAULT 1 clause in the cart_item CREATE
        // TABLE.
        _columnsCartItem.put("shopping_cart_creator_id", TableInfo.Column("shopping_cart_creator_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("cart_product_unit", TableInfo.Column("cart_product_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("quantity", TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("is_alcohol", TableInfo.Column("is_alcohol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("price_discount", TableInfo.Column("price_discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartItem.put("price_value", TableInfo.Column("price_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCartItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCartItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCartItem: TableInfo = TableInfo("cart_item", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem)
        val _existingCartItem: TableInfo = TableInfo.read(db, "cart_item")
        if (!_infoCartItem.equals(_existingCartItem)) {
          return RoomOpenHelper.ValidationResult(false, "cart_item(ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CartItemDB).\n Expected:\n" + _infoCartItem + "\n Found:\n" + _existingCartItem)
        }
        // Reached only when all four tables matched; the null message means there is nothing to
        // report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "80209c95365cdbaeedcde2283039157f", "22b7888a3e33291075b2dc14155cefb2")
    // The file name and context come from the Room configuration, and the callback built above is
    // attached so SQLite open events reach the delegate. A null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory in config chooses the actual SQLite implementation. This class only supplies the
    // configuration.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tells Room which tables can change, so observable DAO queries on any of the four can be re-run
   * after writes.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because the schema has no FTS shadow tables and no views that depend on
    // tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "catalog", "simple_category_item", "shopping_cart", "cart_item")
  }

  /**
   * Deletes every row from all four tables in one transaction. If a DELETE throws,
   * setTransactionSuccessful is skipped and the whole clear rolls back, but the finally block
   * still checkpoints before the exception propagates.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM can block for a long
    // time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The transaction goes through RoomDatabase, not directly through _db, so Room's
      // invalidation tracking is notified of the deletions when it ends.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `catalog`")
      _db.execSQL("DELETE FROM `simple_category_item`")
      _db.execSQL("DELETE FROM `shopping_cart`")
      _db.execSQL("DELETE FROM `cart_item`")
      // Without this call endTransaction would roll back and no rows would be removed.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction whether or not the deletes succeeded, committing only if
      // setTransactionSuccessful was reached.
      super.endTransaction()
      // A full write-ahead-log checkpoint moves the committed deletions into the main file before
      // VACUUM. The cursor is closed at once because its result is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it has to come after endTransaction. It
      // rebuilds the file without the freed pages, and here it runs only when no outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns an empty list, so moving to a different schema version relies on migrations supplied
   * through the configuration or on the destructive rebuild in dropAllTables.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    // A fresh mutable list is built on each call, so callers can add to it without affecting later
    // calls.
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs. Room uses this
   * while setting up to match converters against those provided in the configuration.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The converter list comes from the DAO implementation class itself, so adding a converter
    // there needs no change here.
    _typeConvertersMap.put(CatalogDao::class.java, CatalogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShoppingCartDao::class.java, ShoppingCartDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because getAutoMigrations declares no automatic migrations that would need specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Each read returns the same lazily built instance, so every caller shares one CatalogDao bound
   * to this database.
   */
  public override val catalogDao: CatalogDao get() = _catalogDao.value

  /**
   * Like catalogDao, this returns a single shared instance created on first access.
   */
  public override val shoppingCartDao: ShoppingCartDao get() = _shoppingCartDao.value
}
