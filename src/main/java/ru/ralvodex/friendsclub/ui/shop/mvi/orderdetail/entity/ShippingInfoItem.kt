/*
 * One line of shipping information, shown as a title and its text value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity

data class ShippingInfoItem(val title: String, val value: String)
