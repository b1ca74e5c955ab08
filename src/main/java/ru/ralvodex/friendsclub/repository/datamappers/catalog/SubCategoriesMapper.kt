/*
 * Maps subcategory responses to domain lists. Each entry's context is converted, and a missing
 * isAlcohol is set to false.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub.SubCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub.SubCategoryNM
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList

internal fun SubCategoryNM.toSubCategory() = SubCategory(
    id = id,
    context = context.toCatalogScreenContext(),
    image = image,
    label = label,
    productsCount = productsCount,
    isAlcohol = isAlcohol ?: false
)

/**
 * The categories list is mapped directly, with no null fallback, and its order is kept as
 * received.
 */
fun SubCategoriesResponseNM.toSubCategoryList() = SubCategoryList(
    title = title,
    categories = categories.map { it.toSubCategory() }
)
