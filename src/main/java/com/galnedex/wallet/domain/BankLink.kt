/*
 * Holds a bank link's id, an optional url and an expiry timeout.
 */
package com.galnedex.wallet.domain

data class BankLink(
    val id: Int,
    val url: String?,
    val expireTimeout: Long
)
