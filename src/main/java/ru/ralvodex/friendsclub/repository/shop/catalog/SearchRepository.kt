/*
 * Declares the two lookups catalog repositories share: paged text search and single-product lookup
 * by barcode, both as RxJava Singles.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse

interface SearchRepository {
    fun search(page: Int, query: String): Single<CatalogSearchResponse>
    fun barcodeSearch(barcode: String): Single<ProductItem>
}
