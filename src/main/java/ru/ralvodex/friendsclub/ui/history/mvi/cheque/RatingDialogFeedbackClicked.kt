/*
 * Payload-free ScreenAction singleton, compared by identity since it has no state.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

object RatingDialogFeedbackClicked : ScreenAction()
