/*
 * A singleton Action; there is nothing to carry, so one instance serves every dispatch.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object CancelOrderClicked : Action()
