/*
 * Pairs the string and drawable resource ids that IconTextVertical displays.
 */
package ru.ralvodex.friendsclub.ui.core.views

data class IconTextVerticalModel(val textId: Int, val iconId: Int)
