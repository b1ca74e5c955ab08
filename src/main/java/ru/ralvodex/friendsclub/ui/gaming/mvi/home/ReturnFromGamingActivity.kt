/*
 * A singleton action with no data, sent when the gaming activity has been left.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

object ReturnFromGamingActivity : ScreenAction()
