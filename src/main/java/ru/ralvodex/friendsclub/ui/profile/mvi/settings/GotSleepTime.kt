/*
 * Screen action holding an untyped pair; readers must cast both items.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

data class GotSleepTime(val pair: kotlin.Pair<*, *>) : ScreenAction()
