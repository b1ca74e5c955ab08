/*
 * Declares a function type that takes a unit type and a quantity and returns an Int.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import java.math.BigDecimal

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

interface ProductMaxQuantityLengthMeasurer : (ProductUnitType, BigDecimal) -> Int {
}
