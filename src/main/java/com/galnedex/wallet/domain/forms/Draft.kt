/*
 * Immutable value pairing a field id with an error code and two message strings.
 */
package com.galnedex.wallet.domain.forms

data class Draft(
    val fieldId: Int,
    val errorCode: String,
    val description: String,
    val userMessage: String,
)
