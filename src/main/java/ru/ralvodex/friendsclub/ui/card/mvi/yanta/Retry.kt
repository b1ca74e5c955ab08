/*
 * Action with no payload; all occurrences share one object instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

object Retry : ScreenActions()
