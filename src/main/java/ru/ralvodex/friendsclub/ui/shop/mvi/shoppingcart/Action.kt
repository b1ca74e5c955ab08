/*
 * Sealed root of the shopping-cart actions declared alongside it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

sealed class Action
