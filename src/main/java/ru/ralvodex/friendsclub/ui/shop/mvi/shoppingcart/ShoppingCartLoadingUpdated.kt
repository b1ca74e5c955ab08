/*
 * Action wrapping an LceStateGeneric; star projections leave its type arguments unchecked.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingUpdated(
        val lce: LceStateGeneric<*, *>
) : Action()
