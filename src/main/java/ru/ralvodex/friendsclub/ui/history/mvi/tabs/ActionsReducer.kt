/*
 * Only holds the presenter, which passes itself in; its reduce reads its dependencies through this
 * field.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

class ActionsReducer(val presenter: HistoryTabsPresenter) {

}
