/*
 * Wraps a MapTabsPresenter as a public read-only property and adds no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

class ActionsReducer(val presenter: MapTabsPresenter)
