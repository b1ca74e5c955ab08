/*
 * A ScreenAction carrying one Sale, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class Favourite(val sale: Sale) : ScreenAction()
