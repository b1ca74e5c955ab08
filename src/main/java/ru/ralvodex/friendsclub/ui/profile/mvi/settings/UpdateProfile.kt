package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/**
 * For updating profile LCE state
 */
data class UpdateProfile(val profile: LceStateGeneric<Profile, Throwable>) : ScreenAction()
