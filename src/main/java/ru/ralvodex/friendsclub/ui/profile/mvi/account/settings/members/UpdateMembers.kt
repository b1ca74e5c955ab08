/*
 * Action carrying a new members list state with String errors, as a subtype of the members
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel

data class UpdateMembers(val members: LceStateGeneric<List<MemberModel>, String>) : ScreenAction()
