/*
 * Holds an optional reference to the tabs controller, unset by default.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

class ViewStateDiffDispatcher {
    var controller: UnauthorizedTabsController? = null
}
