/*
 * Suspending WalletRx call that removes a bank link of one type through its wallet.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.BankLinkType

suspend fun WalletRx.performDeleteBank(
    bankId: Int,
    bankLinkType: BankLinkType
) {
    wallet.deleteBank(bankId, bankLinkType)
}
