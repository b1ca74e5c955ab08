/*
 * Actions the favorites model reduces into state, one for each state field, plus a no-op.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse

sealed class FavoritesAction {

    data class FavoritesUpdate(val state: LceStateGeneric<FavoriteResponse, Throwable>) : FavoritesAction()
    data class NextPageLoadingStateUpdate(val state: LceStateGeneric<Unit, Throwable>) : FavoritesAction()
    /**
     * The Pair holds the product id and the requested favorite flag.
     */
    data class FavoriteState(val state: LceStateGeneric<Pair<Int, Boolean>, Throwable>) : FavoritesAction()
    /**
     * Reduce returns the previous state unchanged for this action.
     */
    object DoNothing : FavoritesAction()

}
