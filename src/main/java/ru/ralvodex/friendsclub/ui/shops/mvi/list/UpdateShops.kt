package ru.ralvodex.friendsclub.ui.shops.mvi.list

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

/**
 * Action carrying a whole list of shops as one payload.
 */
data class UpdateShops(val shops: List<ShopUM>) : ScreenAction()
