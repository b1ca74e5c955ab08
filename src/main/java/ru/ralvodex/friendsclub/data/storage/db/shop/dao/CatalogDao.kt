/*
 * Stores one catalog snapshot with its categories: replaceCatalogWithItems swaps the whole
 * snapshot atomically, and fetch reads it back with categories joined through CatalogWithItemsDB.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogWithItemsDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB

@Dao
abstract class CatalogDao {

    @Insert
    abstract fun insertCatalog(model: CatalogDB)

    @Query("DELETE FROM simplecategoryitemdb")
    abstract fun clearSimpleCategories()

    @Query("DELETE FROM catalogdb")
    abstract fun clearCatalog()

    @Insert
    abstract fun insertSimpleCategoryItems(model: List<SimpleCategoryItemDB>)

    /**
     * Runs as one transaction, so if an insert throws, for example on a duplicate itemId in
     * model.categories, the deletes roll back too and the old snapshot stays.
     */
    @Transaction
    open fun replaceCatalogWithItems(model: CatalogWithItemsDB) {
        clearSimpleCategories()
        clearCatalog()
        insertCatalog(model.catalog)
        insertSimpleCategoryItems(model.categories)
    }

    @Query("SELECT * FROM catalogdb")
    @Transaction
    abstract fun fetch(id: Int = 1): Single<CatalogWithItemsDB?>

}
