/*
 * Immutable snapshot of the cart list screen: the coupon text with its error and enable flag, the
 * product rows, the id of the row whose swipe menu is open, and a uuid string. Being data classes,
 * states get value equality and copy() for building the next state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

data class CartState(
    val coupon: String?,
    val couponError: String?,
    val isCouponEnable: Boolean,
    val products: List<Product>,
    val swipeMenuVisibleProductId: Int?,
    val uuid: String
) {
    /**
     * One cart row: prices, totals and quantity are held as strings, with flags for increment,
     * unit change and availability.
     */
    data class Product(
        val id: Int,
        val productId: Int,
        val name: String,
        val description: String?,
        val image: String?,
        val isSale: Boolean,
        val price: String,
        val total: String?,
        val totalWithDiscount: String,
        val quantity: String,
        val isIncrementEnabled: Boolean,
        val currentType: ProductUnitType,
        val canChangeUnitType: Boolean,
        val maxQuantityTextLength: Int,
        val isAvailable: Boolean,
        val overloadError: String?
    )
}
