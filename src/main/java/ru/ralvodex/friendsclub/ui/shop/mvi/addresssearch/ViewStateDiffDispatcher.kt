/*
 * Holds a nullable AddressSearchController reference, which stays null until it is assigned.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal class ViewStateDiffDispatcher {
    var controller: AddressSearchController? = null
}
