/*
 * Action carrying a loading state as an LceStateGeneric with star-projected arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadStateUpdated(
    val loading: LceStateGeneric<*, *>
) : Action()
