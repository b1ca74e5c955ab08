/*
 * Declares callbacks for enabled and selection toggles, coupon submission, item and delete clicks,
 * and checkout.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

interface ShoppingCartItemListener {

    fun onEnabledChanged(enabled: Boolean)

    fun onSelectionChanged(selected: Boolean)

    fun onCouponSubmit(coupon: String)

    fun onItemClick()

    fun onDeleteClick()

    fun onCheckoutClick()

}
