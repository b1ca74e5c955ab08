/*
 * Parcelable screen key whose createController returns a new OrdersHistoryController on every
 * call.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class OrdersHistoryKey : ScreenKey() {
    override fun createController(): Controller {
        return OrdersHistoryController()
    }
}
