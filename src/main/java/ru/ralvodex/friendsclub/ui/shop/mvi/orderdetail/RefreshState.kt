/*
 * Singleton Action with no fields; it names no specific part of the state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object RefreshState : Action()
