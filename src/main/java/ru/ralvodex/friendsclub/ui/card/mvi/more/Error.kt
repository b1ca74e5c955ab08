/*
 * A ScreenAction carrying an error message, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

data class Error(val error: String) : ScreenAction()
