/*
 * A ScreenAction that carries a show flag; as a data class, two instances with the same flag
 * compare equal.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

data class AddButtonToggle(val show: Boolean) : ScreenAction()
