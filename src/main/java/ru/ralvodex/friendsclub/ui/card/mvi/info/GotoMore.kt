/*
 * Singleton screen action without payload for going to more.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

object GotoMore : ScreenAction()
