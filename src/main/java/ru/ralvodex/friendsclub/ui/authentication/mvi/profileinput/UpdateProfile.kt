/*
 * Action carrying a complete Profile value to apply to the screen state.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateProfile(
    val profile: Profile
) : ScreenAction()
