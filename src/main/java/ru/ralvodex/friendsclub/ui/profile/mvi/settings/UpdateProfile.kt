package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * For updating profile LCE state
 */
data class UpdateProfile(val profile: LceStateGeneric<*, *>) : ScreenAction()
