package ru.ralvodex.friendsclub.ui.shared.accounts.success

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Its state is non-null, unlike ViewState.registerState.
 */
data class UpdateRegisterState(
        val state: LceStateGeneric<*, *>
) : Action()
