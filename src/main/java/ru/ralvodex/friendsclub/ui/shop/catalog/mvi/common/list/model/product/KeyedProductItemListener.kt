/*
 * Wraps a ProductItemListener together with a ProductItem key through KeyedListener, and forwards
 * each of the three callbacks unchanged to the wrapped listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener

class KeyedProductItemListener(
    key: ProductItem,
    listener: ProductItemListener
) : KeyedListener<ProductItemListener>(key, listener), ProductItemListener {

    /**
     * listener is the wrapped instance held by KeyedListener.
     */
    override fun onItemClick() {
        listener.onItemClick()
    }

    override fun onIncrementClick() {
        listener.onIncrementClick()
    }

    override fun onDecrementClick() {
        listener.onDecrementClick()
    }
}
