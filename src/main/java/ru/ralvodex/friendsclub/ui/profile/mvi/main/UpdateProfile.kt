/*
 * Action carrying one Profile value, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateProfile(val profile: Profile) : ScreenAction()
