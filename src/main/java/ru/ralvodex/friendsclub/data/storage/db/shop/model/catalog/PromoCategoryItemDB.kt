/*
 * Column group embedded into CatalogDB rather than a table; @Embedded adds no prefix, so its
 * column names must stay distinct from CatalogDB's.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog

import androidx.room.ColumnInfo

data class PromoCategoryItemDB(
        @ColumnInfo
        val itemId: Int,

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
