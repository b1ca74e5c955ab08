/*
 * Holds a nullable ShopsListController reference, which is null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

class ViewStateDiffDispatcher {

    var controller: ShopsListController? = null
}
