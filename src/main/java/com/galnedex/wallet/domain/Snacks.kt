/*
 * Groups a list of Snack items under one type string.
 */
package com.galnedex.wallet.domain

data class Snacks(
    val type: String,
    val items: List<Snack>
)
