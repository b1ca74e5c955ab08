package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Action holding an LceStateGeneric, whose star projection accepts any type arguments.
 */
data class ProgressFormUpdated(val state: LceStateGeneric<*, *>): Action()
