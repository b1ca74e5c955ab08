/*
 * Wraps an Int id; as a data class, two instances with the same id compare equal.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail.di

data class OrderId(val id: Int)
