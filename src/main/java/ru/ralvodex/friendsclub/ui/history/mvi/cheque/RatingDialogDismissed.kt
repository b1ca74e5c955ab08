/*
 * Payload-free ScreenAction singleton, so every dispatch is the same shared instance.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

object RatingDialogDismissed : ScreenAction()
