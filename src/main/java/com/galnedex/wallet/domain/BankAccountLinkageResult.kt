/*
 * Maps network link responses to domain types: an AddNewBankResponse without a link gives a result
 * with a null link. Otherwise its link is converted like any BankLinkResponse.
 */
package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.AddNewBankResponse
import com.galnedex.wallet.data.network.dto.BankLinkResponse

data class BankAccountLinkageResult(
    val link: BankLink?
)

fun AddNewBankResponse.toBankAccountLinkageResult(): BankAccountLinkageResult {
    return BankAccountLinkageResult(
        link = link?.toBankLink()
    )
}

fun BankLinkResponse.toBankLink(): BankLink {
    return BankLink(
        id = id,
        url = url,
        expireTimeout = expireTimeout
    )
}
