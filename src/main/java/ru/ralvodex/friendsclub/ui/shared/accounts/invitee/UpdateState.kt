/*
 * An action that carries a new, already localized invite request state.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateState(val state: LceStateGeneric<*, *>) : ScreenAction()
