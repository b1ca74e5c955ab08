/*
 * Groups field id and value entries into one list, kept in given order.
 */
package com.galnedex.wallet.data.network.dto.requests

data class FieldsDraftDataRequest(
    val fields: List<FieldRequest>
)
