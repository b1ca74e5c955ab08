/*
 * Lists the two ways a product is measured: by weight or in pieces.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.unit

enum class ProductUnitType {
  WEIGHT,
  PIECES
}
