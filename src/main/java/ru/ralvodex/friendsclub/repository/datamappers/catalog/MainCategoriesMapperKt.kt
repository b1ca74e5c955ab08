/*
 * Converts main catalog categories between three forms: the network response, the domain
 * MainCategoryList, and the database CatalogWithItemsDB with its promo and simple category rows.
 * Context strings from both the network and the database go through toCatalogScreenContext, and
 * toApiString turns them back into strings when storing. A catalog written to the database and
 * read again therefore keeps its contexts, except ADD_PRODUCT, which comes back as NONE. A null
 * isAlcohol from the network becomes false.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoryNM
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogWithItemsDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.PromoCategoryItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList

/**
 * Matching is exact and case-sensitive: both "Product" and "none" give NONE.
 */
fun String.toCatalogScreenContext(): CatalogScreenContext {
    return when (this) {
        "subcategory" -> CatalogScreenContext.SUBCATEGORY
        "product" -> CatalogScreenContext.PRODUCT
        "promotion" -> CatalogScreenContext.PROMOTION
        // unknown contexts map to CatalogScreenContext.NONE
        else -> CatalogScreenContext.NONE
    }
}

/**
 * Inverse of toCatalogScreenContext. The when has no else branch, so adding a context value forces
 * a case to be added here.
 */
fun CatalogScreenContext.toApiString(): String {
    return when (this) {
        CatalogScreenContext.SUBCATEGORY -> "subcategory"
        CatalogScreenContext.PRODUCT -> "product"
        CatalogScreenContext.PROMOTION -> "promotion"
        // NONE and ADD_PRODUCT share "none", so the two cannot be told apart once stored.
        CatalogScreenContext.NONE, CatalogScreenContext.ADD_PRODUCT -> "none"
    }
}

/**
 * The arguments are positional, so their order must follow MainCategory's constructor parameters:
 * context, grid image, id, label, list image, product count, alcohol flag.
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

/**
 * Grid view is chosen only for the exact string "grid_3"; any other value gives list view.
 */
fun MainCategoriesResponseNM.toMainCategoryList(): MainCategoryList = MainCategoryList(
    categories = categories.map { it.toMainCategory() },
    isGridListView = defaultListViewType == "grid_3",
    isSwitcherVisible = listSwitcherVisible,
    promo = promo.toMainCategory(),
    title = title
)

fun CatalogWithItemsDB.toMainCategoryList(): MainCategoryList = MainCategoryList(
    categories = categories.map {
        // Stored rows carry itemId, which fills MainCategory's id slot. isAlcohol is passed as
        // stored, without the false default that the network mapping applies.
        MainCategory(it.context.toCatalogScreenContext(), it.gridImage, it.itemId, it.label, it.listImage, it.productsCount, it.isAlcohol)
    },
    isGridListView = catalog.isGridListView,
    isSwitcherVisible = catalog.isSwitcherVisible,
    promo = with(catalog.promo) {
        MainCategory(context.toCatalogScreenContext(), gridImage, itemId, label, listImage, productsCount, isAlcohol)
    },
    title = catalog.title
)

/**
 * Contexts are stored in their API form. The catalog id keeps its default value, so a stored
 * catalog is always the one row that fetch reads.
 */
fun MainCategoryList.toCatalogWithItemsDB(): CatalogWithItemsDB = CatalogWithItemsDB(
    CatalogDB(
        title = title,
        isGridListView = isGridListView,
        isSwitcherVisible = isSwitcherVisible,
        promo = PromoCategoryItemDB(
            promo.id,
            promo.label,
            promo.context.toApiString(),
            promo.gridImage,
            promo.listImage,
            promo.productsCount,
            promo.isAlcohol
        )
    ),
    categories.map { category ->
        SimpleCategoryItemDB(
            category.id,
            label = category.label,
            context = category.context.toApiString(),
            gridImage = category.gridImage,
            listImage = category.listImage,
            productsCount = category.productsCount,
            isAlcohol = category.isAlcohol
        )
    }
)
