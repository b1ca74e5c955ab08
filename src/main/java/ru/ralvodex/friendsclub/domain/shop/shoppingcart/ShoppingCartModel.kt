/*
 * Declares an empty interface, a shopping cart model type with no members.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

interface ShoppingCartModel
