/*
 * Holds a MarketPlacePresenter reference and defines no behavior of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

class ActionsReducer (
    val presenter: MarketPlacePresenter
) {

}
