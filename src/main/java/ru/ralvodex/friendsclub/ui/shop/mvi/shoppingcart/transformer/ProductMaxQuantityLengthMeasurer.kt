/*
 * Function type mapping a unit type and quantity to its formatted length.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

interface ProductMaxQuantityLengthMeasurer : (ProductUnitType, BigDecimal) -> Int
