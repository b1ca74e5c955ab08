/*
 * An Action with no data, declared as an object so one instance is reused.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object NewsErrorClear : Action()
