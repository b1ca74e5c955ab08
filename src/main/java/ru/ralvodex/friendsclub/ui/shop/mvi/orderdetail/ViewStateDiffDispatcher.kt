/*
 * Class whose only content is a late-assigned reference to an OrderDetailController.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class ViewStateDiffDispatcher {
    /**
     * Must be assigned before any read; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderDetailController: OrderDetailController
}
