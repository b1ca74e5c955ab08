/*
 * Maps a catalog search response into its domain form. It reuses the category, product and
 * pagination mappers from the product list mapping.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.simple.SimpleCategoryNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.catalog.search.CatalogSearchResponseNM
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.catalog.search.SearchContent

/**
 * Unlike the product list mapping, null category or product lists stay null here instead of
 * becoming empty. The content object itself is read without a null check.
 */
internal fun CatalogSearchResponseNM.toCatalogSearchResponse() = CatalogSearchResponse(
    content = SearchContent(
        categories = content.categories?.map(SimpleCategoryNM::toSimpleCategory),
        products = content.products?.map(ProductItemNM::toProductItem)
    ),
    pageable = pageable.toPageable()
)
