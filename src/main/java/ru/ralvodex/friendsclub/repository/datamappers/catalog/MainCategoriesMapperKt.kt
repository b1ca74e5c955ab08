package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoryNM
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory

fun String.toCatalogScreenContext(): CatalogScreenContext {
    // Matching is case-sensitive, so "Product" maps to NONE.
    return when (this) {
        "subcategory" -> CatalogScreenContext.SUBCATEGORY
        "product" -> CatalogScreenContext.PRODUCT
        "promotion" -> CatalogScreenContext.PROMOTION
        // unknown contexts map to CatalogScreenContext.NONE
        else -> CatalogScreenContext.NONE
    }
}

fun CatalogScreenContext.toApiString(): String {
    // Not an exact inverse of toCatalogScreenContext: ADD_PRODUCT is sent as "none" and reads back
    // as NONE.
    return when (this) {
        CatalogScreenContext.SUBCATEGORY -> "subcategory"
        CatalogScreenContext.PRODUCT -> "product"
        CatalogScreenContext.PROMOTION -> "promotion"
        CatalogScreenContext.NONE, CatalogScreenContext.ADD_PRODUCT -> "none"
    }
}

/**
 * Arguments are positional, so their order must follow MainCategory's constructor. A missing
 * isAlcohol counts as false.
 */
fun MainCategoryNM.toMainCategory(): MainCategory = MainCategory(
    this.context.toCatalogScreenContext(),
    this.gridImage,
    this.id,
    this.label,
    this.listImage,
    this.productsCount,
    this.isAlcohol ?: false
)
