/*
 * Holds a late-set controller; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

class ViewStateDiffDispatcher {
    lateinit var controller: HistoryTabsController
}
