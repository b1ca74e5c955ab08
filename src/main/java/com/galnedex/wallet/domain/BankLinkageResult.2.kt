package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.BankLinkageResult as BankLinkageResultDto

/**
 * An unknown or missing status becomes PENDING, so mapping never fails.
 */
fun BankLinkageResultDto.toBankLinkageResult() = BankLinkageResult(
    status = BankLinkageStatus.getByItemName(status) ?: BankLinkageStatus.PENDING,
    finalStoryId = finalStoryId
)
