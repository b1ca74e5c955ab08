/*
 * Lists the actions the search model's act step emits and reduce applies: no change, a query
 * result with its page number, or a barcode lookup result.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse

sealed class SearchAction {
    object DoNothing : SearchAction()

    /**
     * page is the page that was requested, and reduce copies it into lastPage.
     */
    data class Response(
        val state: LceStateGeneric<CatalogSearchResponse, Throwable>,
        val page: Int
    ) : SearchAction()

    data class BarcodeSearchResponse(val state: LceStateGeneric<ProductItem, Throwable>) : SearchAction()
}
