/*
 * Holds an optional ShopDetailsController reference, which is null until it is assigned.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

internal class ViewStateDiffDispatcher {

    var controller: ShopDetailsController? = null
}
