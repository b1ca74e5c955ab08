/*
 * Action wrapping an LceState of Profile, whereas UpdateProfile carries a bare Profile value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateLceState(val lce: LceState<Profile>) : ScreenAction()
