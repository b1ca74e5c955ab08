/*
 * Singleton Action with no fields, so it carries no target expanded value of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object ProductListExpandedChanged : Action()
