/*
 * A screen action that carries one Sale and is compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class FavouriteAction(val model: Sale) : ScreenAction()
