/*
 * Declares a reducer class that only holds a shop details presenter.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

class ActionsReducer (private val presenter: ShopDetailsPresenter)
