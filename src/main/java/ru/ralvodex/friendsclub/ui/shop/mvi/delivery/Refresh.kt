package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

/**
 * Single shared Action object that carries no data or state.
 */
object Refresh: Action()
