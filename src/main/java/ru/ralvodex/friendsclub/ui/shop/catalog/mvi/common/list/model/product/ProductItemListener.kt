/*
 * Callbacks a product row fires for a tap on the row, on increment and on decrement.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product

interface ProductItemListener {
    fun onItemClick()
    fun onIncrementClick()
    fun onDecrementClick()
}
