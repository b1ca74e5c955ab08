package ru.ralvodex.friendsclub.ui.shops.mvi.map

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

/**
 * Whole state handed to View; as a data class, states with equal fields compare equal.
 */
data class ViewState(
    val shops: List<ShopUM>?,
    val selectedShop: MapScreen.ShopUi?,
    val location: GeoPoint?,
    val needAskForMapPermission: Boolean,
    val isDelivery: Boolean,
    val moveToMyLocation: Boolean,
    val myLocation: GeoPoint?,
    val error: SingleEvent<Unit>?,
    val isLoading: Boolean
)
