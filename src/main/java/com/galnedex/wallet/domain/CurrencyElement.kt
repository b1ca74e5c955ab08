/*
 * Pairs a nullable id with a nullable symbol as an immutable value.
 */
package com.galnedex.wallet.domain

data class CurrencyElement(
    val id: String?,
    val symbol: String?
)
