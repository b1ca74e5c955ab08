/*
 * Screen action that bundles the isAuthorized flag, a raw Int onboardingState, a VersionInfo and
 * the needUpdateIsShown flag into one value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

data class ShowOnboadrind(
    val isAuthorized: Boolean,
    val onboardingState: Int,
    val versionInfo: VersionInfo,
    val needUpdateIsShown: Boolean
) : ScreenAction()
