/*
 * Payload-free action object that the screen emits to request a refresh.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

object Refresh : ScreenAction()
