/*
 * Contract for turning a unit type and a quantity into display text; implementations are invoked
 * like a plain function.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import java.math.BigDecimal

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

interface ProductQuantityToStringTransformer :
    (ProductUnitType, BigDecimal) -> String
