/*
 * Pairs a field id with its string value as one request entry.
 */
package com.galnedex.wallet.data.network.dto.requests

data class FieldRequest(
    val id: Int,
    val value: String
)
