/*
 * Screen action carrying one boolean, the do-not-show-again choice, compared by value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class PelmeDorBackdropDoNotShowAgain(val doNotShowAgain: Boolean) : ScreenAction()
