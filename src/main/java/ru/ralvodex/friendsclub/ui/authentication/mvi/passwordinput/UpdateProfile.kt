/*
 * Pairs a Profile with an integer onboardingState; the mapper builds it from a Pair.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

internal data class UpdateProfile(
        val profile: Profile,
        val onboardingState: Int
) : ScreenAction()
