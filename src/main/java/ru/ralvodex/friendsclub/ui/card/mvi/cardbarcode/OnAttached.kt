/*
 * Payload-free ScreenAction singleton, so a when branch can match it directly.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object OnAttached : ScreenAction()
