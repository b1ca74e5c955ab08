/*
 * Stateless screen action; every use refers to the same object.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object ExitConfirmationAlertDialogPositiveButton : ScreenAction()
