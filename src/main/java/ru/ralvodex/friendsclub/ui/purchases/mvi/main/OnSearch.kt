/*
 * A ScreenAction that carries a text string; two instances with the same text compare equal.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

data class OnSearch(val text: String) : ScreenAction()
