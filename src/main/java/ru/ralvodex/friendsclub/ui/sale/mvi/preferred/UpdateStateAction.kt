package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

/**
 * result is never null, while ViewState.sales may be.
 */
internal data class UpdateStateAction(
    val result: List<OldSale.Item>,
) : Action()
