/*
 * Converts a network shipping method into the domain form, resolving its type string and turning
 * the prices into BigDecimal.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import java.math.BigDecimal

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

fun ShippingMethodNM.toShippingMethod(): ShippingMethod {
    // The match is exact and case-sensitive, so "Courier" or any unknown value becomes NONE.
    val methodType = when(type) {
        "express" -> ShippingMethodType.EXPRESS
        "courier" -> ShippingMethodType.COURIER
        "self" -> ShippingMethodType.SELF
        else -> ShippingMethodType.NONE
    }
    // A missing isAvailable means available. assemblyPrice goes through toLong, so the resulting
    // BigDecimal has scale 0.
    return ShippingMethod(
        type = methodType,
        name = name,
        price = BigDecimal(price.toString()),
        isAvailable = isAvailable ?: true,
        assemblyPrice = BigDecimal.valueOf(assemblyPrice.toLong()),
        dictionary = dictionary
    )
}
