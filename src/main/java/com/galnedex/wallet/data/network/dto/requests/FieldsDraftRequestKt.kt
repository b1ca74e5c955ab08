/*
 * Converts an id-to-value map into the nested request, one entry per key; an empty map gives an
 * empty list.
 */
@file:JvmName("FieldsDraftRequestKt")

package com.galnedex.wallet.data.network.dto.requests

fun Map<Int, String>.toDTO() = FieldsDraftRequest(
    FieldsDraftDataRequest(
        toList().map { FieldRequest(id = it.first, value = it.second) }
    )
)
