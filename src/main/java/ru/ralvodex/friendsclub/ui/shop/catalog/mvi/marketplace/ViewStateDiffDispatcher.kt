/*
 * Holds a mutable MarketPlaceController reference that stays null until assigned.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

class ViewStateDiffDispatcher {

    var controller: MarketPlaceController? = null
}
