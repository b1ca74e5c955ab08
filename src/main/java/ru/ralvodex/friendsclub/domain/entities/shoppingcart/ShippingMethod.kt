/*
 * Describes one delivery option with its type, display name, price, assembly price, availability
 * flag and an optional map of extra texts.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import java.math.BigDecimal

data class ShippingMethod(
        val type: ShippingMethodType,
        val name: String,
        val price: BigDecimal,
        val isAvailable: Boolean,
        val assemblyPrice: BigDecimal,
        val dictionary: Map<String, String>?
) {
    /**
     * Key names for entries in dictionary; the map itself may be null, so any key can be absent.
     */
    companion object {
        const val DICTIONARY_KEY_EXPRESS_ORDER_TIME =           "EXPRESS_ORDER_TIME"
        const val DICTIONARY_KEY_EXPRESS_DESCRIPTION_UNAVAILABLE =   "EXPRESS_DESCRIPTION_UNAVAILABLE"
        const val DICTIONARY_KEY_EXPRESS_DESCRIPTION_AVAILABLE = "EXPRESS_DESCRIPTION_AVAILABLE"
    	const val DICTIONARY_KEY_EXPRESS_CHECKOUT="EXPRESS_CHECKOUT"
    	const val DICTIONARY_KEY_EXPRESS_DELIVERY_TIME="EXPRESS_DELIVERY_TIME"
    }
}
