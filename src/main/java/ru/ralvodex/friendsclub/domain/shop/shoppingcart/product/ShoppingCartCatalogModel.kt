package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

/**
 * Declares no members. ShoppingCartCatalogModelImpl is bound to it as a singleton.
 */
interface ShoppingCartCatalogModel {
}
