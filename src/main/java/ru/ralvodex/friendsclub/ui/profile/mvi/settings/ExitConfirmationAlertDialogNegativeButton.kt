/*
 * Stateless screen action, a single object instance compared by identity.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object ExitConfirmationAlertDialogNegativeButton : ScreenAction()
