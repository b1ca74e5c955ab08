/*
 * Holds one named string parameter of a snack, with an optional type.
 */
package com.galnedex.wallet.domain

data class SnackParams(
    val name: String,
    val type: String?,
    val value: String
)
