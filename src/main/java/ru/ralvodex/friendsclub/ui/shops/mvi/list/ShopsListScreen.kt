/*
 * Defines the list screen's contract. The View exposes user events as observables (filter,
 * refresh, and shop ids for picking or choosing) and renders a ViewState.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

class ShopsListScreen {

    interface View : MviView<ViewState> {
        val applyShopsFilter: Observable<Unit>
        val refreshShopsList: Observable<Unit>
        val shopPicked: Observable<String>
        val shopChosen: Observable<String>
    }

    /**
     * shops is null until the first list arrives, which keeps that case apart from an empty list.
     */
    data class ViewState(
        val isLoading: Boolean,
        val error: String?,
        val shops: List<ShopUM>?,
        val location: GeoPoint?,
        val isDelivery: Boolean
    )
}
