/*
 * A ScreenAction that carries a name string; two instances with the same string compare equal.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

data class NameChanged(val name: String) : ScreenAction()
