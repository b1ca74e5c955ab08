/*
 * Stateless singleton screen action, so every card click is the same instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object CardClick : ScreenAction()
