/*
 * Holds a reference to the rating presenter and has no other members.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

class ActionsReducer(val presenter: ProductRatingPresenter)
