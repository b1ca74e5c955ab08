/*
 * Pairs an integer id with a status held as free text.
 */
package com.galnedex.wallet.domain

data class SnacksShownStatus(
    val id: Int,
    val status: String
)
