/*
 * Holds a lateinit DeliveryController, and reading it before assignment throws an exception.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

class ViewStateDiffDispatcher {
    lateinit var controller: DeliveryController
}
