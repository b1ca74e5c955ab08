/*
 * Asks the presenter to open the details screen for this shop id.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

data class ShowShopDetails(
    val shopId: String
) : ScreenAction()
