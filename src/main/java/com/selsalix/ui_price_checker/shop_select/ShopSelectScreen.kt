package com.selsalix.ui_price_checker.shop_select

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

/**
 * Screen contract: the view renders ViewState snapshots through the MviView contract.
 */
interface ShopSelectScreen {
    interface View : MviView<ViewState>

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
