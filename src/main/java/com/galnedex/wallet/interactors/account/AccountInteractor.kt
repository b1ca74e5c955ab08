/*
 * Declares the account operations: reading user info, loading the wallet account or a user
 * preview, and linking, listing, defaulting and deleting banks, with most bank calls taking an
 * optional BankLinkType. Only getUserInfo is non-suspending, so every other member must be called
 * from a coroutine.
 */
package com.galnedex.wallet.interactors.account

import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankAccountLinkageResult
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.BankLinkageResult
import com.galnedex.wallet.domain.FundingInfo
import com.galnedex.wallet.domain.UserInfo
import com.galnedex.wallet.domain.WalletAccountResult
import java.util.concurrent.TimeUnit

interface AccountInteractor {
    fun getUserInfo(): UserInfo
    suspend fun getAccount(cached: Boolean = false, referrerId: String? = null): WalletAccountResult
    /**
     * cached has a default but the three ids after it do not, so callers that omit cached must
     * pass the ids as named arguments.
     */
    suspend fun getUserPreview(
        cached: Boolean = false, manzanaUserId: String?, loyaltyId: String?, source: String?,
    ): WalletAccountResult

    suspend fun getBankLinkageStatus(linkId: Int): BankLinkageResult
    /**
     * The result is nullable, so callers must handle a null linkage result. The funding sum is
     * passed as text rather than a number.
     */
    suspend fun addNewBank(
        bankId: Int,
        fundingSum: String?,
        bankLinkType: BankLinkType?,
    ): BankAccountLinkageResult?

    suspend fun getFundingInfo(cacheInterval: Long, cacheUnit: TimeUnit): FundingInfo?
    suspend fun setDefaultBank(bankId: Int, bankLinkType: BankLinkType?): List<Bank>
    suspend fun getBanks(bankLinkType: BankLinkType?): List<Bank>
    suspend fun deleteBank(bankId: Int, bankLinkType: BankLinkType?)
}
