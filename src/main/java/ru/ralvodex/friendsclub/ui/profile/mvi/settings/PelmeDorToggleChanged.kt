/*
 * Screen action with a toggle Boolean and a nullable Profile.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class PelmeDorToggleChanged(val isPelmeDorEnabled: Boolean, val profile: Profile?) : ScreenAction()
