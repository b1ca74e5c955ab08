/*
 * Function type mapping a unit type and quantity to text.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

interface ProductQuantityToStringTransformer : (ProductUnitType, BigDecimal) -> String
