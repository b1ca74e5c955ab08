/*
 * Singleton screen action without payload that signals a refresh.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

object Refresh : ScreenAction()
