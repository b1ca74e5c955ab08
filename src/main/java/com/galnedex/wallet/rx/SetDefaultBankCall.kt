/*
 * Holds a bank id and link type, and on invocation passes them to walletRx.wallet.setDefaultBank,
 * returning its bank list.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankLinkType

internal class SetDefaultBankCall(
    private val walletRx: WalletRx,
    private val bankId: Int,
    private val bankLinkType: BankLinkType
) {
    /**
     * A null list from the wallet is passed through without a check.
     */
    suspend operator fun invoke(): List<Bank>? {
        return walletRx.wallet.setDefaultBank(
            bankId,
            bankLinkType
        )
    }
}
