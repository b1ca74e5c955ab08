/*
 * Action carrying the chosen end time of the sleep period.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import org.threeten.bp.LocalTime

data class UpdateSleepEndTime(val time: LocalTime) : ScreenAction()
