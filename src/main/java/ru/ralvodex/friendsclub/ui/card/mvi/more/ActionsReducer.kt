/*
 * Holds the MorePresenter given at construction and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

class ActionsReducer(val presenter: MorePresenter)
