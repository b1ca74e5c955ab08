/*
 * Logout is a payload-free singleton action, so every dispatch shares one instance and matches by
 * identity.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object Logout : ScreenAction()
