package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub.SubCategoryNM
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory

/**
 * A missing isAlcohol flag becomes false, as it does for simple categories.
 */
internal val SubCategoryNM.toSubCategory get() = SubCategory(
    id = id,
    context = context.toCatalogScreenContext(),
    image = image,
    label = label,
    productsCount = productsCount,
    isAlcohol = isAlcohol ?: false
)
