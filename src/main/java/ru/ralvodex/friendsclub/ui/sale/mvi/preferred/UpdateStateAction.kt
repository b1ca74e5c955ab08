/*
 * Internal action carrying a non-null list of Sale results as its payload.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

internal data class UpdateStateAction(
    val result: List<Sale>,
) : Action()
