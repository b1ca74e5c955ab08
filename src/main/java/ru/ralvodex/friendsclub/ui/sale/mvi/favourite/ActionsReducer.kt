/*
 * Holds a reference to the favourite-sales presenter and declares no behaviour.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

class ActionsReducer(val presenter: FavouriteSalesPresenter)
