/*
 * Holds a PagerPresenter passed to its constructor and declares no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

class ActionsReducer(
        private val presenter: PagerPresenter
)
