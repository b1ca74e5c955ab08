/*
 * Suspending WalletRx call that links a bank through its wallet; a null result becomes an empty
 * Optional instead of null.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.BankAccountLinkageResult
import com.galnedex.wallet.domain.BankLinkType
import java.util.Optional

suspend fun WalletRx.requestAddNewBank(
    bankId: Int,
    fundingSum: String,
    bankLinkType: BankLinkType
): Optional<BankAccountLinkageResult> = Optional.ofNullable(
    wallet.addNewBank(bankId, fundingSum, bankLinkType)
)
