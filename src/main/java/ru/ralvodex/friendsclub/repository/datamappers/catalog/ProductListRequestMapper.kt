/*
 * Turns the domain's product list parameters into the network request. It copies the category,
 * subcategories and sorting, and turns each filter into a FilterProductParamsNM.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.products.filter.FilterProductParamsNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsRequestNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams

/**
 * A null filter list stays null here rather than becoming empty.
 */
internal fun ProductListParams.toProductsRequest() = ProductsRequestNM(
    categoryId = categoryId,
    filterSubcategories = filterSubcategories,
    filters = filters?.map { FilterProductParamsNM(it.id, it.max, it.min, it.variantIds) },
    sorting = sorting
)
