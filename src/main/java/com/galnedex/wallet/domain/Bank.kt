/*
 * Defines the domain Bank and maps the network BankResponseElement into it field by field. Link
 * type and status strings become enums: an unmatched link type falls back to ME_2_ME, while the
 * status lookup may yield null.
 */
package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.BankResponseElement

data class Bank(
    val id: Int,
    val linkType: BankLinkType,
    val name: String,
    val imageLink: String?,
    val isLinked: Boolean = false,
    val isDefault: Boolean = false,
    val linkStatus: BankLinkageStatus?,
    val isRetryPossible: Boolean = false,
    val instructionUrl: String
)

fun BankResponseElement.toBank(): Bank {
    return Bank(
        id = id,
        linkType = BankLinkType.getByItemName(bankLinkType),
        linkStatus = BankLinkageStatus.getByItemName(linkStatus),
        name = name,
        imageLink = imageLink,
        isLinked = isLinked,
        isDefault = isDefault,
        isRetryPossible = isRetryPossible,
        instructionUrl = instructionUrl
    )
}
