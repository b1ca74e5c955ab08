/*
 * Singleton action with no payload, so all its uses are identical.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal object LastPageRetryClicked : Action()
