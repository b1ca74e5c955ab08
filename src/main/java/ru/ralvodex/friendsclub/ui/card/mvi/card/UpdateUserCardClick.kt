/*
 * Singleton screen action with no payload, so every dispatch shares one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

 object UpdateUserCardClick : ScreenAction()
