package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Wraps an LceStateGeneric; equality delegates to that state's own equals.
 */
data class UpdateLceState(val state: LceStateGeneric<*, *>) : ScreenAction()
