/*
 * Stateless screen action; one shared object serves every send.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object NotificationScheduleClicked: ScreenAction()
