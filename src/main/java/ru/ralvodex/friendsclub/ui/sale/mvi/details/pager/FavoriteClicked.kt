/*
 * Action carrying the Sale whose favourite control was clicked.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class FavoriteClicked(val sale: Sale) : ScreenAction()
