/*
 * Holds the product list state as three separate nullable LceStateGeneric slots, each with a
 * Throwable error type: the products with their categories, the next-page load, and the filters
 * and sorting.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

data class ProductListState(
        val products: LceStateGeneric<ProductListWithCategories, Throwable>?,
        val nextPageLoadingState: LceStateGeneric<Unit, Throwable>?,
        val filtersAndSorting: LceStateGeneric<ProductFiltersAndSorting, Throwable>?
)
