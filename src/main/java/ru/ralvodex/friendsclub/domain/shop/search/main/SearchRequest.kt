/*
 * Inputs to the search model: a paged text query or a barcode lookup.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main

sealed class SearchRequest {

    data class SearchQueryRequest(val query: String, val page: Int, val pageSize: Int = 30) : SearchRequest()

    data class BarcodeSearchRequest(val barcode: String) : SearchRequest()
}
