package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import java.math.BigDecimal

/**
 * Используется для хранения списка товаров, добавленных в корзину.
 * */
data class ShoppingCart(
    val id: Int,

    val currency: Currency,
    /**
     * Итоговая стоимость всех товаров в корзине
     * */
    val totalPrice: Money? = null,

    val discountTotalPrice: Money? = null,
    
    /**
     * Минимальная стоимость всех товаров в корзине
     * */
    val minTotalPrice: Money,
    
    //Описание корзины
    val description: String? = null,
    
    val estimatedDelivery: String? = null,
    
    val deliveryShop: DeliveryShop? = null,
    
    val coupons: List<Coupon>? = null,
    
    val shippingMethod: ShippingMethod? = null,
    
    val replacementOption: ReplacementOption? = null,
    
    val shippingAddress: ShippingAddress? = null,
    
    val shippingDateTime: ShippingDateTime? = null,
    
    /**
     * Список объектов CartItem
     */
    val items: List<CartItem>? = null,
    
    
    val paymentMethod: PaymentMethod? = null,
    
    /**
     * Стоимость доставки для заказа
     */
    val shippingPrice: Money? = null,
    
    /**
     * Стоимость сборки заказа
     */
    val assemblyPrice: Money? = null,
    
    /**
     * Лимит заказа по весу
     */
    val weightLimit: BigDecimal? = null,
    
    /**
     * Лимит заказа по количеству товаров
     */
    val productsLimit: BigDecimal? = null,
    
    /**
     * Доступность доставки
     * если да = true
     */
    val deliveryAvailable: Boolean = false,
    
    /**
     * Упаковка
     * */
    val orderPackage: OrderPackage? = null,
    
    //Информация о покупателе
    val customer: Customer
) {
    
    /**
     * The id value -1 marks a cart as empty, so a real cart's id should never be -1.
     */
    companion object {
        
        /** ID корзины, в случае если она пустая */
        const val SHOPPING_CART_EMPTY_ID = -1
        
        /**
         * One shared placeholder for "no cart". Every optional field is null and deliveryAvailable
         * is false. minTotalPrice is zero and customer is built from empty strings, because
         * neither has a default. Since this is a data class, == against EMPTY compares every
         * field, so a copy that changes any field no longer equals it.
         */
        val EMPTY = ShoppingCart(
            id = SHOPPING_CART_EMPTY_ID,
            currency = Currency.RUB,
            totalPrice = null,
            discountTotalPrice = null,
            minTotalPrice = Money(BigDecimal.ZERO),
            description = null,
            estimatedDelivery = null,
            deliveryShop = null,
            coupons = null,
            shippingMethod = null,
            replacementOption = null,
            shippingAddress = null,
            shippingDateTime = null,
            items = null,
            paymentMethod = null,
            shippingPrice = null,
            assemblyPrice = null,
            weightLimit = null,
            productsLimit = null,
            deliveryAvailable = false,
            orderPackage = null,
            customer = Customer("", "", "")
        )
    }
}
