/*
 * Screen action carrying a loading state together with the profile it concerns.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

data class CardState(
        val state: LceStateGeneric<*, *>,
        val profile: ProfileInfo
) : ScreenAction()
