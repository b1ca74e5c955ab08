/*
 * Holds three nullable load states: the favorites response, next-page loading progress, and the
 * result of setting a favorite.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse

data class FavoritesState(
    val favorites: LceStateGeneric<FavoriteResponse, Throwable>?,
    val nextPageLoadingState: LceStateGeneric<Unit, Throwable>?,
    val setFavoriteState: LceStateGeneric<Pair<Int, Boolean>, Throwable>?
)
