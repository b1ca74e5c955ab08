/*
 * Payload-free action object signalling that the dialog was dismissed.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

object DialogDismissed : ScreenAction()
