/*
 * Requests the favorites model handles: reload from page 1, append a numbered page, or set one
 * product's favorite flag.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites

sealed class FavoritesRequest {

    object Refresh : FavoritesRequest()
    data class LoadPageByNumber(val pageNumber: Int) : FavoritesRequest()
    data class SetFavoriteRequest(
        val productId: Int,
        val isFavorite: Boolean
    ) : FavoritesRequest()
}
