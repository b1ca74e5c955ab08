/*
 * Stateless screen action; as an object it has one shared instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object ExitConfirmationAlertDialogDismissed : ScreenAction()
