/*
 * Stateless singleton screen action, so all offline card clicks share one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object CardOfflineClick : ScreenAction()
