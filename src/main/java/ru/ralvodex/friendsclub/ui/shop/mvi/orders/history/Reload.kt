/*
 * Stateless Action singleton; every Reload reference is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

object Reload : Action()
