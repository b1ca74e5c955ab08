/*
 * Room result type joining one catalog to every SimpleCategoryItemDB whose catalogCreatorId equals
 * its catalogId.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog

import androidx.room.Embedded
import androidx.room.Relation

data class CatalogWithItemsDB(
        @Embedded
        val catalog: CatalogDB,

        @Relation(parentColumn = "catalogId", entityColumn = "catalogCreatorId")
        val categories: List<SimpleCategoryItemDB>
)
