/*
 * Action carrying a replacement LceStateGeneric for the accept request; its type arguments stay
 * unconstrained.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateAcceptState(
    val state: LceStateGeneric<*, *>
) : Action()
