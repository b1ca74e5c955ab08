/*
 * Action that carries a generic LCE state for updating invitations.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateInvitations(val state: LceStateGeneric<*, *>) : Action()
