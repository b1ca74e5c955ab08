package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class MembersScreen {

  /**
   * members is nullable, so renderers must handle null as well as each LceStateGeneric state.
   */
  data class ViewState(
    val members: LceState<Members>?
  )
}
