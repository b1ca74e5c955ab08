/*
 * A singleton action that carries no data and asks for the games to be refreshed.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

object RefreshIntent : ScreenAction()
