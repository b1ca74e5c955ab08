/*
 * Screen action holding one String, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

data class PelmeDorClicked(val pelmeDorUrl: String) : ScreenAction()
