/*
 * ScreenAction wrapping a ProductSwipeMenuState; equality is decided by that state.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState

data class ProductSwipeMenuStateChange(val state: ProductSwipeMenuState) : ScreenAction()
