/*
 * Singleton screen action without payload for going to history.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

object GotoHistory : ScreenAction()
