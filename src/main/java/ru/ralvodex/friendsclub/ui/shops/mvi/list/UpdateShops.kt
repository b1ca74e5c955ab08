/*
 * Action that carries a list of shops to apply on the shop list screen.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

data class UpdateShops(val shops: List<Shop>) : ScreenAction()
