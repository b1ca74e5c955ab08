/*
 * Defines the contract of the shop map screen in an MVI setup. View exposes user and system
 * intents as RxJava Observables and renders a ViewState. ViewState carries the shop list, the
 * selected shop's card as ShopUi, positions, loading and permission flags, and an optional error
 * event.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

interface MapScreen {

    interface View : MviView<ViewState> {
        fun askForMapPermissionIntent(): Observable<Unit>
        fun hideShopCardIntent(): Observable<Unit>
        fun updateLocationIntent(): Observable<GeoPoint>
        /**
         * Star projections let this stream carry any LceStateGeneric instance regardless of its
         * type arguments.
         */
        fun shopsLoadingIntent(): Observable<LceStateGeneric<*, *>>
        fun openShopDetailsIntent(): Observable<Unit>
        fun saveSelectedShopIntent(): Observable<Unit>
        fun mapPermissionAskedIntent(): Observable<Unit>
        fun myLocationOnMapChangedIntent(): Observable<Unit>
    }

    /**
     * shops, selectedShop, location and myLocation are nullable, so renderers must handle their
     * absence.
     */
    data class ViewState(
        val shops: List<ShopUM>?,
        val selectedShop: ShopUi?,
        val location: GeoPoint?,
        val needAskForMapPermission: Boolean,
        val isDelivery: Boolean,
        val moveToMyLocation: Boolean,
        val myLocation: GeoPoint?,
        val error: SingleEvent<Unit>?,
        val isLoading: Boolean
    )

    /**
     * The selected shop's card. workTime, status and distance are ready-made texts; statusColor
     * picks the status text colour.
     */
    data class ShopUi(
        val id: String,
        val workTime: String?,
        val name: String?,
        val address: String?,
        val statusColor: StatusColor,
        val status: String,
        val distance: String?
    ) {
        enum class StatusColor { action, primary, warning }
    }
}
