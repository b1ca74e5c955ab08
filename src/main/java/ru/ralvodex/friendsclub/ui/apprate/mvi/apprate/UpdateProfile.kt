/*
 * Action carrying loaded profile content into the screen state.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateProfile(val profile: Profile) : ScreenAction()
