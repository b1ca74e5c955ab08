/*
 * Outer request body that nests the field list under one data property.
 */
package com.galnedex.wallet.data.network.dto.requests

data class FieldsDraftRequest(
    val data: FieldsDraftDataRequest
)
