/*
 * Holds an optional rating presenter and declares no members of its own.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

class ActionsReducer(private val presenter: ShopRatingPresenter?) {
}
