/*
 * Pairs a required name with an optional description as an immutable value.
 */
package com.galnedex.wallet.domain

data class FromAndToElement(
    val name: String,
    val description: String?
)
