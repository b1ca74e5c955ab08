/*
 * Fetches the wallet's bank list for one link type; a null list passes through unchanged.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankLinkType

suspend fun WalletRx.fetchBanks(
    bankLinkType: BankLinkType
): List<Bank>? = wallet
    .getBanks(bankLinkType)
