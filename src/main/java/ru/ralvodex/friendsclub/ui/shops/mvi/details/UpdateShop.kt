/*
 * Action that puts the converted shop into the view state, sent after content loads.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

data class UpdateShop(val shop: ShopUM) : ScreenAction()
