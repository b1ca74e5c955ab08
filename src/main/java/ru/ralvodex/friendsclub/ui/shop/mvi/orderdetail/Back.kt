/*
 * An Action with no payload, kept as one shared object instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object Back : Action()
