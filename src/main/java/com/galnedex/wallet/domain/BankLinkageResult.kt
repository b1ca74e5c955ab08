/*
 * Maps the network linkage result to the domain one. Where the status lookup gives null, the
 * status becomes PENDING, and finalStoryId is copied as is.
 */
package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.BankLinkageResult as BankLinkageResultDto

data class BankLinkageResult(
    val status: BankLinkageStatus,
    val finalStoryId: Int?
)

fun BankLinkageResultDto.toBankLinkageResult() = BankLinkageResult(
    status = BankLinkageStatus.getByItemName(status) ?: BankLinkageStatus.PENDING,
    finalStoryId = finalStoryId
)
