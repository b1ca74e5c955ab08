/*
 * Action carrying the full list of shops to place on the map.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

data class UpdateShops(val shops: List<ShopUM>) : ScreenAction()
