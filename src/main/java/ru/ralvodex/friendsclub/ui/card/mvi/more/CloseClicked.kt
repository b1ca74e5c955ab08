/*
 * A single data-free ScreenAction; every reference shares one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

object CloseClicked : ScreenAction()
