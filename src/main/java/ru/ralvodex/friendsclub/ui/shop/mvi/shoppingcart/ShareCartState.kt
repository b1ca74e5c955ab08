/*
 * Action wrapping an LceStateGeneric whose star projections accept any type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShareCartState(
        val state: LceStateGeneric<*, *>
) : Action()
