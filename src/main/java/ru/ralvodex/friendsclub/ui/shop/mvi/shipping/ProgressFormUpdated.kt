/*
 * Action carrying a form progress state as a star-projected LceStateGeneric.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProgressFormUpdated(
    val state: LceStateGeneric<*, *>
) : Action()
