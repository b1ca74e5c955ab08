/*
 * Action pairing a Profile with an Int onboarding state value.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateProfile(val profile: Profile, val onboardingState: Int) : ScreenAction()
