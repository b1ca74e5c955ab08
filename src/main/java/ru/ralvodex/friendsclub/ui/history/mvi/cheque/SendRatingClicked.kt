/*
 * ScreenAction carrying an integer evaluation, compared by that value as a data class.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

data class SendRatingClicked(val evaluation: Int) : ScreenAction()
