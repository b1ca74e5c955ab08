/*
 * Action carrying a non-null onboarding state, which ViewState stores as nullable Int.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

data class UpdateOnboardingState(
    val onboardingState: Int
) : ScreenAction()
