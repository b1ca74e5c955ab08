package com.selsalix.ui_price_checker.shop_select

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

/**
 * Screen contract: the view renders ViewState snapshots through the MviView contract.
 */
interface ShopSelectScreen {
    /**
     * The streams the presenter turns into actions; shopChosen carries the shop tapped in the list
     * or confirmed in the nearest-shop dialog, geoPermissionsResult whether location may be used.
     */
    interface View : MviView<ViewState> {
        val viewCreated: Observable<Unit>
        val viewDestroyed: Observable<Unit>
        val geoPermissionsResult: Observable<Boolean>
        val nearPressed: Observable<Unit>
        val nearestShopShown: Observable<Unit>
        val cantFindShown: Observable<Unit>
        val refresh: Observable<Unit>
        val shopChosen: Observable<ShopUM>
        val backPressed: Observable<Unit>
        val backdropContinue: Observable<Unit>
        val backdropCreateNew: Observable<Unit>
        val backdropDismissed: Observable<Unit>
        val backdropCanceled: Observable<Unit>
    }

    /**
     * Only isDraneVanEmpty has a default (true), so every other field must be passed
     * explicitly.
     */
    data class ViewState(
        val shops: List<ShopUM>,
        val isLoading: Boolean,
        val error: String?,
        val askGeoPermissions: Boolean,
        val userLocation: GeoPoint?,
        val nearestShopFoundPopup: ShopUM?,
        val cantFindGeoPopup: Boolean,
        val isOpenDraneVanExist: Boolean,
        val isDraneVanEmpty: Boolean = true,
        val shopId: Long?,
        val bucketId: Long?,
        val isDifferentShop: Boolean,
        val isAlreadyExistBucketAvailable: Boolean
    )
}
