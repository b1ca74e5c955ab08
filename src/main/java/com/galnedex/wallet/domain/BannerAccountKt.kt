/*
 * Converts network banner responses into domain banner models from the top down: a response
 * becomes an account, each element becomes an item, and each parameter entry becomes a param, with
 * fields copied one to one.
 */
@file:JvmName("BannerAccountKt")

package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.BannerElementResponse
import com.galnedex.wallet.data.network.dto.BannerParamsResponse
import com.galnedex.wallet.data.network.dto.BannerResponse

/**
 * A null items list stays null here; it is not turned into an empty list.
 */
fun BannerResponse.toBannerAccount(): BannerAccount {
    return BannerAccount(
        positionType = positionType,
        items = items?.map { it.toBannerItems() }

    )
}

fun BannerElementResponse.toBannerItems(): BannerItems {
    return BannerItems(
        id = id,
        type = type,
        params = params.map {
            it.toParams()
        }
    )
}
fun BannerParamsResponse.toParams(): BannerParams {
    return BannerParams(
        name = name,
        value = value,
        textColor = textColor,
        type = type,
        backgroundColor = backgroundColor
    )
}
