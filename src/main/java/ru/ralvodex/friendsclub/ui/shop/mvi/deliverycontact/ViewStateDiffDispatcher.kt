/*
 * Holds a lateinit controller; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

class ViewStateDiffDispatcher {
    lateinit var controller: DeliveryContactController
}
