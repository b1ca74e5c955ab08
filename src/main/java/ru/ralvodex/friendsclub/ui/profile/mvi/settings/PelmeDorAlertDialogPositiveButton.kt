/*
 * Stateless screen action, a single object with no fields.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object PelmeDorAlertDialogPositiveButton : ScreenAction()
