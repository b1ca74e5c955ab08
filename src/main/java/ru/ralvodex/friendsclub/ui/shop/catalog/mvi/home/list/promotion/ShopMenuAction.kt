/*
 * Shop menu actions, one for each button in ShopMenuModelView, passed to its listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

sealed class ShopMenuAction {
    object Catalog : ShopMenuAction()
    object HowToBuy : ShopMenuAction()
    object OrdersHistory : ShopMenuAction()
    object Favorite : ShopMenuAction()
}
