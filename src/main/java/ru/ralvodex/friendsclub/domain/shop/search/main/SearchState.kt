/*
 * Holds search state: the latest query result, the accumulated product list, the barcode lookup
 * result and the last requested page, which starts at 1.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse

data class SearchState(
    val searchResult: LceStateGeneric<CatalogSearchResponse, Throwable>? = null,
    val searchList: List<ProductItem>? = null,
    val barcodeSearchState :LceStateGeneric<ProductItem, Throwable>? = null,
    val lastPage: Int = 1
)
