/*
 * Maps a network messages response to MessagesAccount; each message that is present is converted
 * field by field, and an absent one stays null.
 */
@file:JvmName("MessagesAccountKt")

package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.BadStatusResponse
import com.galnedex.wallet.data.network.dto.BadTimeResponse
import com.galnedex.wallet.data.network.dto.MessagesResponse

fun MessagesResponse.toMessages(): MessagesAccount = MessagesAccount(
    badStatusServer = badStatus?.toDomain(),
    badTime = badTime?.toDomain()
)
private fun BadStatusResponse.toDomain(): BadStatusServer = BadStatusServer(title, description)
private fun BadTimeResponse.toDomain(): BadTime = BadTime(title, text, button)
