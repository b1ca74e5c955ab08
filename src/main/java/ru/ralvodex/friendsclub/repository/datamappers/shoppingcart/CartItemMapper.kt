/*
 * Turns one network cart row into a domain CartItem and hands the unit and price conversions to
 * the catalog mappers.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import java.math.BigDecimal

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CartItemsNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductMeasureUnit
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductPrice

fun CartItemsNM.toCartItem(): CartItem {
    // Quantity is rebuilt from its printed text, so a printed 1.5 becomes BigDecimal 1.5, and text
    // that is not a number throws NumberFormatException. A missing isAlcohol counts as false.
    return CartItem(
        id = id,
        productId = productId,
        name = name,
        cartProductUnit = cartProductUnit.toProductMeasureUnit(),
        image = image,
        quantity = BigDecimal(quantity.toString()),
        price = price.toProductPrice(),
        isAvailable = isAvailable,
        isAlcohol = isAlcohol ?: false
    )
}
