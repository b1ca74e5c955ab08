/*
 * Wraps a coupon code string so it is typed apart from plain text.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class Coupon(val code: String)
