/*
 * A ScreenAction wrapping an LceStateGeneric with unconstrained type arguments, compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PublishSales(val sales: LceStateGeneric<*, *>) : ScreenAction()
