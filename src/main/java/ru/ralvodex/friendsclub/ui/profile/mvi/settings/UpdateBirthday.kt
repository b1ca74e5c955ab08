/*
 * Data class action carrying one date; equal dates make equal actions.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import org.threeten.bp.LocalDate

data class UpdateBirthday(val birthday: LocalDate) : ScreenAction()
