/*
 * Pairs an order id with a deep link string as one immutable value.
 */
package utils

data class SbpPayState(val orderId: Int, val deepLink: String)
