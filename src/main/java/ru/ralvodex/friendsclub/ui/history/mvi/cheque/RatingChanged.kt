/*
 * Action carrying the new evaluation value; zero disables the rating dialog.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

internal data class RatingChanged(val evaluation: Int) : ScreenAction()
