package com.galnedex.wallet.domain

/**
 * status is always present; finalStoryId may be null.
 */
data class BankLinkageResult(
    val status: BankLinkageStatus,
    val finalStoryId: Int?
)
