/*
 * Lists the requests the product list model accepts. Every variant except ChangeFilter names the
 * category it applies to, while ChangeFilter carries a whole ProductFiltersAndSorting value
 * instead.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting

sealed class ProductListRequest {
    data class LoadFilter(val categoryId: Int) : ProductListRequest()
    data class Refresh(val categoryId: Int) : ProductListRequest()
    data class LoadPageByNumber(val categoryId: Int, val pageNumber: Int) : ProductListRequest()
    data class ChangeSorting(val categoryId: Int, val sortedItemId: String) : ProductListRequest()
    data class FilterCategories(val categoryId: Int, val filterCategories: List<Int>) : ProductListRequest()
    data class ChangeFilter(val filterAndSorting: ProductFiltersAndSorting): ProductListRequest()
}
