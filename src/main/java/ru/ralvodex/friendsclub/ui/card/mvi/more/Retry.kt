/*
 * Single-instance action that asks to reload the page after an error.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

object Retry : ScreenAction()
