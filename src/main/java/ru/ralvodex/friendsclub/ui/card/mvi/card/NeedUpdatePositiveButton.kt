/*
 * Screen action that carries the link string exactly as given; nothing here checks its format.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class NeedUpdatePositiveButton(val link: String) : ScreenAction()
