/*
 * Room entity for one catalog category, keyed by itemId; catalogCreatorId defaults to 1, the
 * default catalogId, so rows built without it attach to the catalog CatalogWithItemsDB loads.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SimpleCategoryItemDB(
        @PrimaryKey
        @ColumnInfo
        val itemId: Int,

        @ColumnInfo
        val catalogCreatorId: Int = 1,

        @ColumnInfo
        val label: String,

        @ColumnInfo
        val context: String,

        @ColumnInfo
        val gridImage: String?,

        @ColumnInfo
        val listImage: String?,

        @ColumnInfo
        val productsCount: Int,

        @ColumnInfo
        val isAlcohol: Boolean
)
