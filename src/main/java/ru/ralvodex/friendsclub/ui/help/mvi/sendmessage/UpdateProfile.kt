/*
 * Wraps a Profile as a ScreenAction for the send-message screen.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateProfile(
    val profile: Profile
) : ScreenAction()
