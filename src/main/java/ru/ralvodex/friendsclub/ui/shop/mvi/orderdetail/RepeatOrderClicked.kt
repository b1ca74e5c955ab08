/*
 * Singleton Action without data, carrying no order identifier of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object RepeatOrderClicked : Action()
