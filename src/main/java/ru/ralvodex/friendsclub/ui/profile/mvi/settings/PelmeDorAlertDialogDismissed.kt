/*
 * Stateless screen action; one shared instance compared by identity.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object PelmeDorAlertDialogDismissed : ScreenAction()
