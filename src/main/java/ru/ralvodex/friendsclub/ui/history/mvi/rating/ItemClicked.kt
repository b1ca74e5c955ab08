/*
 * A ScreenAction that carries one id string; two actions with equal ids are equal.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

data class ItemClicked(val id: String) : ScreenAction()
