/*
 * Action carrying the chosen start time of the sleep period.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import org.threeten.bp.LocalTime

data class UpdateSleepStartTime(val time: LocalTime) : ScreenAction()
