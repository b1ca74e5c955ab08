/*
 * Action carrying a new ProductSwipeMenuState for the shopping cart list.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState

data class ProductSwipeMenuStateChange(
        val state: ProductSwipeMenuState
) : Action()
