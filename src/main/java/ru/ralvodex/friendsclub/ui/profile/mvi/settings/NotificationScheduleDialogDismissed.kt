/*
 * Stateless screen action, one object instance shared by all senders.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object NotificationScheduleDialogDismissed : ScreenAction()
