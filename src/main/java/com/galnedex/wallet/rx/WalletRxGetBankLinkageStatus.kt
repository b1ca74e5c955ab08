/*
 * Fetches a bank linkage status by link ID from the wallet; null passes through unchanged.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.BankLinkageResult

suspend fun WalletRx.fetchBankLinkageStatus(
    linkId: Int
): BankLinkageResult? = wallet
    .getBankLinkageStatus(linkId)
