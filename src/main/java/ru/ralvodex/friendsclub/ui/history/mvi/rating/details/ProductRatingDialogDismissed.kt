/*
 * Data-free action for the product rating dialog being dismissed; one instance is shared.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

object ProductRatingDialogDismissed : ScreenAction()
