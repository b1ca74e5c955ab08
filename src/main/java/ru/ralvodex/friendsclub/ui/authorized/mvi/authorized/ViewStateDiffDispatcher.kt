/*
 * Holds a mutable controller reference that stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

internal class ViewStateDiffDispatcher {
  var controller: AuthorizedTabsController? = null
}
