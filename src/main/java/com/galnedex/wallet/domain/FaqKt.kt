/*
 * Maps a FaqResponse to the domain Faq, copying each item's id and rebuilding its params field by
 * field.
 */
@file:JvmName("FaqKt")

package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.FaqResponse

fun FaqResponse.toDomain(): Faq {
    val items = items.map {
        FaqItem(
            id = it.id,
            params = it.params?.map {
                // The fourth and fifth Param arguments keep their defaults
                Param(
                    name = it.name,
                    type = it.type,
                    value = it.value,
                    textColor = it.textColor,
                    backgroundColor = it.backgroundColor,
                    onClick = Param.Action(
                        type = it.onClick?.type,
                        value = it.onClick?.value
                    )
                )
            }
        )
    }
    return Faq(items)
}
