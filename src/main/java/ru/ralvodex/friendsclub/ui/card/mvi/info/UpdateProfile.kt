/*
 * Screen action bundling profile info and benefits with an advantage LceStateGeneric whose
 * star-projected type arguments accept any state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

data class UpdateProfile(
    val profileInfo: ProfileInfo,
    val benefits: ProfileBenefits,
    val advantage: LceStateGeneric<*, *>
) : ScreenAction()
