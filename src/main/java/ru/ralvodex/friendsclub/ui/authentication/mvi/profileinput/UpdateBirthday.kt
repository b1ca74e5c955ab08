/*
 * Action carrying a chosen birthday date to apply to the profile form.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import org.threeten.bp.LocalDate

data class UpdateBirthday(
    val birthday: LocalDate
) : ScreenAction()
