package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.promotions.main.MainPromotionsResponseNM
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotion
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotionList

/**
 * The preview names each promotion's category only by id, label and context: it has no image or
 * parent, and it is never an alcohol category.
 */
fun MainPromotionsResponseNM.toEntity(): MainPromotionList = MainPromotionList(
    isExpanded = expanded,
    title = title,
    promotions = promotions.map { promotion ->
        MainPromotion(
            category = SimpleCategory(
                promotion.categoryId,
                promotion.label,
                null,
                promotion.context.toCatalogScreenContext(),
                false,
                null
            ),
            products = promotion.products.map { it.toProductItem() }
        )
    }
)
