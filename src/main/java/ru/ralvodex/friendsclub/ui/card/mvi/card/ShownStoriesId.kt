/*
 * Screen action that carries story ids as a list of Strings, and an empty list is allowed.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class ShownStoriesId(val list: List<String>) : ScreenAction()
