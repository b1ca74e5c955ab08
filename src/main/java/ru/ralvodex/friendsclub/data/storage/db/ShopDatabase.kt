/*
 * Declares the Room database for the shop's catalog, category and shopping cart tables, with one
 * DAO for the catalog and one for the cart; Room generates the implementation, and
 * ShopDatabaseProvider builds it.
 */
package ru.ralvodex.friendsclub.data.storage.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.ralvodex.friendsclub.data.storage.db.convertor.BigDecimalTypeConverter
import ru.ralvodex.friendsclub.data.storage.db.convertor.DictionaryConverter
import ru.ralvodex.friendsclub.data.storage.db.convertor.LocalDateConverter
import ru.ralvodex.friendsclub.data.storage.db.convertor.LocalDateTimeConverter
import ru.ralvodex.friendsclub.data.storage.db.convertor.LocalTimeConverter
import ru.ralvodex.friendsclub.data.storage.db.convertor.ProductMeasureUnitConverter
import ru.ralvodex.friendsclub.data.storage.db.convertor.ShippingMethodTypeConverter
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.CatalogDao
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.ShoppingCartDao
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CartItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartDB

/**
 * Version 4 must be raised whenever an entity's columns change; with the destructive fallback in
 * ShopDatabaseProvider, an upgrade wipes the catalog and cart tables.
 */
@Database(
    version = 4,
    entities = [
        CatalogDB::class,
        SimpleCategoryItemDB::class,
        ShoppingCartDB::class, CartItemDB::class
    ]
)
/**
 * These converters apply to every entity and DAO in this database, so BigDecimal, threeten date
 * and time, shipping method, measure unit and dictionary fields are stored as text columns.
 */
@TypeConverters(
    value = [
        DictionaryConverter::class,
        BigDecimalTypeConverter::class,
        LocalDateConverter::class,
        LocalTimeConverter::class,
        LocalDateTimeConverter::class,
        ShippingMethodTypeConverter::class,
        ProductMeasureUnitConverter::class,
    ],
)
abstract class ShopDatabase : RoomDatabase() {
    abstract val catalogDao: CatalogDao

    abstract val shoppingCartDao: ShoppingCartDao
}
