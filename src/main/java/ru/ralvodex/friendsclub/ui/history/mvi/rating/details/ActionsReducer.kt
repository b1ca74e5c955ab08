/*
 * Holds a ProductRatingDetailsPresenter in a public property and adds no state or behaviour.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

internal class ActionsReducer(
        val presenter: ProductRatingDetailsPresenter
)
