/*
 * Payload-free singleton action; any two references to it are equal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal object NewsErrorClear : Action()
