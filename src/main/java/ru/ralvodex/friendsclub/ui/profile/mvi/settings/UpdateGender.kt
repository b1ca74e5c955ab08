/*
 * Data class action carrying one Gender; equal genders make equal actions.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.friendsclub.domain.entities.profile.Gender

data class UpdateGender(val gender: Gender) : ScreenAction()
