package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Raw loading state; its error is localized before being stored.
 */
internal data class UpdateLceState(val lceState: LceStateGeneric<*, *>) : ScreenAction()
