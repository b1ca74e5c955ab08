/*
 * Holds an optional title plus required text and button strings.
 */
package com.galnedex.wallet.domain

data class BadTime(
    val title: String?,
    val text: String,
    val button: String
)
