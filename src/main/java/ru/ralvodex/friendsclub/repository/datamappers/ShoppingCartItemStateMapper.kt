package ru.ralvodex.friendsclub.repository.datamappers

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemStateNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemState

/**
 * Unit types go out as the numbers the server sends them in: 0 pieces, 1 weight.
 */
fun toDto(itemState: ShoppingCartItemState): ShoppingCartItemStateNM = ShoppingCartItemStateNM(
    id = itemState.id,
    currentType = when (itemState.currentType) {
        ProductUnitType.PIECES -> 0
        ProductUnitType.WEIGHT -> 1
    },
    quantity = itemState.quantity.toDouble()
)
