/*
 * Holds the card networks and authentication methods accepted for Google Pay.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.googlepay

object GPayConstants {

    val CARD_NETWORKS: List<String> = listOf("AMEX", "JCB", "MASTERCARD", "VISA")
    val AUTH_METHODS: List<String> = listOf("CRYPTOGRAM_3DS")
}
