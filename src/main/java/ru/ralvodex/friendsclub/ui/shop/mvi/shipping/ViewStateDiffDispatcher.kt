/*
 * Holds an optional ShippingController reference, which stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

class ViewStateDiffDispatcher {
    var shippingController: ShippingController? = null
}
