/*
 * Declares the members screen contract: a view renders ViewState, whose members field carries
 * member lists with String errors and may be null.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel

sealed class MembersScreen {
  interface View : MviView<ViewState>


  data class ViewState(
    val members: LceStateGeneric<List<MemberModel>, String>?
  )
}
