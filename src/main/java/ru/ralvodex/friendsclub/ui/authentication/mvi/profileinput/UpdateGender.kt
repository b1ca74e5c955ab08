/*
 * Action carrying a selected gender value to apply to the profile form.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import ru.ralvodex.friendsclub.domain.entities.profile.Gender

data class UpdateGender(
    val gender: Gender
) : ScreenAction()
