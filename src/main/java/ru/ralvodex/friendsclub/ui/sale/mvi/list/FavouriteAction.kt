/*
 * Screen action that carries the Sale it refers to and is compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class FavouriteAction(val model: Sale) : ScreenAction()
