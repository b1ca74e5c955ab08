/*
 * Action wrapping an LceStateGeneric with star-projected type arguments for shipping date and time
 * loading.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingDateTimeLoading(
    val state: LceStateGeneric<*, *>
) : Action()
