/*
 * Answers yes-or-no questions over a cart's items, and a null item list always yields false.
 */
@file:JvmName("ShoppingCartKt")

package ru.ralvodex.friendsclub.domain.entities.shoppingcart

fun ShoppingCart.containsUnavailable() = items?.any { !it.isAvailable } ?: false
fun ShoppingCart.containsAlcohol() = items?.any { it.isAlcohol } ?: false
