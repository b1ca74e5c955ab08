/*
 * Converts the network shopping cart model into the domain ShoppingCart, hands nested parts to
 * other mappers and turns prices into Money through the two toMoney overloads below.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import java.math.BigDecimal
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Money
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OrderPackage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Optional network fields stay null in the domain cart, except deliveryAvailable, which falls back
 * to false; weightLimit and productsLimit are built from their string form, so a value printed as
 * 2.5 becomes BigDecimal 2.5 exactly.
 */
fun ShoppingCartNM.toShoppingCart() = ShoppingCart(
    id = this.id,
    currency = this.currency.let { if (it == "RUB") Currency.RUB else Currency.RUB },
    totalPrice = this.totalPrice?.toMoney(),
    discountTotalPrice = this.discountTotalPrice?.toMoney(),
    minTotalPrice = this.minTotalPrice.toMoney(),
    description = this.description,
    estimatedDelivery = this.estimatedDelivery,
    deliveryShop = this.deliveryShop?.toDeliveryShop(),
    coupons = this.coupons?.map(::Coupon),
    shippingMethod = this.shippingMethod?.toShippingMethod(),
    replacementOption = this.replacementOption?.toReplacementOption(),
    shippingAddress = this.shippingAddress?.nmToShippingAddress(),
    shippingDateTime = this.shippingDateTime?.toShippingDateTime(),
    items = this.items?.mapTo(java.util.ArrayList()) { it.toCartItem() },
    paymentMethod = this.paymentMethod?.toPaymentMethod(),
    shippingPrice = this.shippingPrice?.toMoney(),
    assemblyPrice = this.assemblyPrice?.toMoney(),
    weightLimit = if (this.weightLimit != null) BigDecimal(this.weightLimit.toString()) else null,
    productsLimit = if (this.productsLimit != null) BigDecimal(this.productsLimit.toString()) else null,
    deliveryAvailable = this.deliveryAvailable ?: false,
    orderPackage = this.orderPackage?.let {
        // minPackage is true only when the network flag equals 1; absent product fields become
        // empty strings, so OrderPackageProduct is still built when the network product is
        // missing.
        OrderPackage(
            active = it.active,
            bannerText = it.bannerText,
            minPackage = it.minPackage == 1,
            description = it.description ?: "",
            orderPackageProduct = OrderPackage.OrderPackageProduct(
                id = it.orderPackageProduct?.id ?: "",
                xmlId = it.orderPackageProduct?.xmlId ?: "",
                name = it.orderPackageProduct?.name ?: "",
                url = it.orderPackageProduct?.url ?: "",
                price = it.orderPackageProduct?.price ?: "",
            )
        )
    },
    customer = this.customer.toCustomer(),
)

/**
 * Going through toString keeps the short decimal form, so 0.1 becomes BigDecimal 0.1 rather than
 * the exact binary value of the double.
 */
fun Double.toMoney(): Money {
    return Money(BigDecimal(this.toString()))
}

fun BigDecimal.toMoney(): Money {
    return Money(this)
}
