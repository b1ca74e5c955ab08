/*
 * Lists the two unit kinds a product is measured in: weight or pieces.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit

enum class ProductUnitTypeDB {
    WEIGHT,
    PIECES
}
