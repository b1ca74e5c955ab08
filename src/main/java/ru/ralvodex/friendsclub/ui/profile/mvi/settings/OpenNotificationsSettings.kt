/*
 * Stateless screen action; as an object it needs no construction.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object OpenNotificationsSettings : ScreenAction()
