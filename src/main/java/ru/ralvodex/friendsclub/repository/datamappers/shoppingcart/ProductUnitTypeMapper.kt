/*
 * Maps product unit types one to one between the domain and database enums, WEIGHT to WEIGHT and
 * PIECES to PIECES.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductUnitTypeDB
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

/**
 * There is no else branch, so a new constant in either enum stops compilation until the mapping
 * covers it.
 */
fun ProductUnitType.toProductUnitTypeDB(): ProductUnitTypeDB = when(this) {
    ProductUnitType.WEIGHT -> ProductUnitTypeDB.WEIGHT
    ProductUnitType.PIECES -> ProductUnitTypeDB.PIECES
}

fun ProductUnitTypeDB.toProductUnitType(): ProductUnitType = when(this) {
    ProductUnitTypeDB.WEIGHT -> ProductUnitType.WEIGHT
    ProductUnitTypeDB.PIECES -> ProductUnitType.PIECES
}
