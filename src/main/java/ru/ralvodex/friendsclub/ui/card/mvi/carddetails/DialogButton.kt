/*
 * Payload-free action object signalling the dialog button, with no data attached.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

object DialogButton : ScreenAction()
