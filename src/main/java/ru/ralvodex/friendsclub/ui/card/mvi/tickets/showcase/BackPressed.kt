/*
 * A stateless singleton screen action for a back press, so every use refers to the same object.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object BackPressed : ScreenAction()
