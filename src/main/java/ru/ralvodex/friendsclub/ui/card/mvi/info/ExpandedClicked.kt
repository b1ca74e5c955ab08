/*
 * Singleton screen action without payload for the expand click.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

object ExpandedClicked : ScreenAction()
