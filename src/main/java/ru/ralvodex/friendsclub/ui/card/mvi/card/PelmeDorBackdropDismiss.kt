/*
 * Data-less singleton screen action, so all dispatches share one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object PelmeDorBackdropDismiss : ScreenAction()
