package ru.ralvodex.friendsclub.domain.shop.product.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Each part is nullable, so a state can exist before anything has been loaded.
 */
data class FavoritesState(
    val favorites: LceStateGeneric<FavoritesWithCategories, Throwable>?,
    val nextPageLoadingState: LceStateGeneric<Unit, Throwable>?,
    val setFavoriteState: LceStateGeneric<SetFavoriteResponse, Throwable>?
)
