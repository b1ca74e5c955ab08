/*
 * Room entity for the catalog row; catalogId defaults to 1 like catalogCreatorId, and @Embedded
 * stores promo's columns flat in this same table.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CatalogDB(
        @PrimaryKey
        @ColumnInfo
        val catalogId: Int = 1,

        @ColumnInfo
        val title: String,

        @ColumnInfo
        val isGridListView: Boolean,

        @ColumnInfo
        val isSwitcherVisible: Boolean,

        @Embedded
        val promo: PromoCategoryItemDB
)
