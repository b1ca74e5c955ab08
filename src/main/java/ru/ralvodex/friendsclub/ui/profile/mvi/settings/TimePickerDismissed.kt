/*
 * Singleton ScreenAction with no fields; its type alone identifies it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object TimePickerDismissed : ScreenAction()
