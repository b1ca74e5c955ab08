/*
 * Action carrying the shop whose card the map screen should show.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

data class ShowShopCard(val shop: ShopUM) : ScreenAction()
