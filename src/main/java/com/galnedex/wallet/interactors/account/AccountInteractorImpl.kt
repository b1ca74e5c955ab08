/*
 * Connects the account screens to the network API and the local wallet cache. It loads the user's
 * wallet account, manages linked banks and reads funding info. Most calls take the session id from
 * SessionManager and the user and account ids from WalletRepository, then call NetworkService and
 * map the DTO to a domain type. A non-cached getUserPreview or getAccount call stores the first
 * account in walletRepository.account, and the bank methods that need an account id read it from
 * there. Funding info is cached with a timestamp and refreshed in the background once it is stale.
 */
package com.galnedex.wallet.interactors.account

import androidx.annotation.RequiresApi

import com.galnedex.wallet.data.manager.externalid.ExternalIdManager
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.dto.User
import com.galnedex.wallet.data.network.sessionToCookie
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankAccountLinkageResult
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.BankLinkageResult
import com.galnedex.wallet.domain.FundingInfo
import com.galnedex.wallet.domain.UserInfo
import com.galnedex.wallet.domain.WalletAccountResult
import com.galnedex.wallet.domain.toBank
import com.galnedex.wallet.domain.toBankAccountLinkageResult
import com.galnedex.wallet.domain.toBankLinkageResult
import com.galnedex.wallet.domain.toFundingInfo
import com.galnedex.wallet.domain.toResult
import com.galnedex.wallet.domain.toWalletAccount
import com.galnedex.wallet.interactors.user.UserInteractor
import com.galnedex.wallet.utils.WalletScopes
import com.galnedex.wallet.utils.clientDateTime
import com.galnedex.wallet.utils.isCacheValid

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import unnamed.ErrorMessage

internal class AccountInteractorImpl(private val networkService: NetworkService,
                                     private val walletRepository: WalletRepository,
                                     private val sessionManager: SessionManager,
                                     private val userInteractor: UserInteractor,
                                     private val externalIdManager: ExternalIdManager
): AccountInteractor {

    /**
     * With cached set, this returns the stored account without any network call or session check.
     * Otherwise the session and user ids are passed to the network as they are, even when null,
     * unlike getAccount. The first returned account, or null if the list is null or empty, becomes
     * the cached account.
     */
    override suspend fun getUserPreview(cached: Boolean, manzanaUserId: String?, loyaltyId: String?, source: String?): WalletAccountResult {
        if (cached) return walletRepository.account.toResult()
        val sessionId = sessionManager.sessionId
        val userId = walletRepository.userId
        val clientDatetime = clientDateTime
        val user = networkService.getUserPreview(sessionId, clientDatetime, userId, manzanaUserId, loyaltyId, source)
        // Clears the cached external id under the same "getAccount" key that getAccount reads.
        externalIdManager.clearCachedId("getAccount")
        return user.toWalletAccount().also {
            walletRepository.account = it.accounts?.firstOrNull()
        }
    }

    @RequiresApi
    override suspend fun getAccount(cached: Boolean, referrerId: String?): WalletAccountResult {
        if (cached) return walletRepository.account.toResult()
        if (userInteractor.isAuthorized().not()) throw ErrorMessage.Client.NotAuthorized("Not authorized")
        // These non-null assertions rely on isAuthorized returning true only when both the session
        // id and the user id are stored.
        val sessionId = sessionManager.sessionId!!
        val userId = walletRepository.userId!!
        // The external id is read under the "getAccount" key, but it is only sent when referrerId
        // is non-blank. Otherwise null is sent.
        val externalId = externalIdManager.getExternalId("getAccount").let { if (referrerId.isNullOrBlank()) null else it }
        val clientDatetime = clientDateTime
        val user = getUser(sessionId, clientDatetime, userId, externalId, referrerId)
        externalIdManager.clearCachedId("getAccount")
        val accounts = user.accounts
        // A user with a null or empty account list is rejected before caching, so
        // walletRepository.account keeps its previous value in that case.
        if (accounts.isNullOrEmpty()) throw ErrorMessage.Server.BadServerResponse(message = "No account for this user")
        return user.toWalletAccount().also { walletRepository.account = it.accounts?.firstOrNull() }
    }

    override suspend fun addNewBank(bankId: Int, fundingSum: String?, bankLinkType: BankLinkType?): BankAccountLinkageResult? {
        // The guards run in a fixed order. A missing session throws NotAuthorized, a missing user
        // id throws Authorization, and no cached account throws NoAccount. The same three guards
        // repeat in deleteBank, getBanks and setDefaultBank.
        val session = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val accountId = walletRepository.account?.id ?: throw ErrorMessage.Client.NoAccount()
        // The session is sent in its sessionToCookie form here. A null response from the network
        // gives a null result instead of an exception.
        return networkService.addNewBank(
            sessionId = session.sessionToCookie,
            userId = userId,
            accountId = accountId,
            bankId,
            fundingSum, bankLinkType
        )?.toBankAccountLinkageResult()
    }

    override suspend fun deleteBank(bankId: Int, bankLinkType: BankLinkType?) {
        val session = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val accountId = walletRepository.account?.id ?: throw ErrorMessage.Client.NoAccount()
        return networkService.deleteBank(
            sessionId = session.sessionToCookie,
            userId, accountId, bankId, bankLinkType
        )
    }

    /**
     * Only a session is required, because the link id alone identifies the linkage being polled.
     */
    override suspend fun getBankLinkageStatus(linkId: Int): BankLinkageResult {
        val session = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        return networkService.getBankLinkageStatus(session, linkId).toBankLinkageResult()
    }

    override suspend fun getBanks(bankLinkType: BankLinkType?): List<Bank> {
        val session = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val accountId = walletRepository.account?.id ?: throw ErrorMessage.Client.NoAccount()
        // Unlike addNewBank, this call passes the raw session id rather than its cookie form.
        return networkService.getBanks(
            sessionId = session,
            userId = userId,
            accountId = accountId,
            bankLinkType = bankLinkType
        ).map { it.toBank() }
    }

    /**
     * Returns the bank list from the response, mapped to domain banks, so callers can refresh
     * their list without a separate getBanks call.
     */
    override suspend fun setDefaultBank(bankId: Int, bankLinkType: BankLinkType?): List<Bank> {
        val session = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val accountId = walletRepository.account?.id ?: throw ErrorMessage.Client.NoAccount()
            return networkService.setDefaultBank(
                session.sessionToCookie,
                userId, accountId, bankId = bankId, bankLinkType = bankLinkType
            ).map { it.toBank() }
        }

    /**
     * Always goes to the network. It writes both the funding info and the current time in
     * milliseconds to the repository, and the public overload checks that timestamp for staleness.
     */
    private suspend fun getFundingInfo(): FundingInfo {
        val sessionId = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val apiFundingInfo = networkService.getFundingInfo(sessionId, userId)
        return apiFundingInfo.toFundingInfo().also {
            walletRepository.fundingInfo = it
            walletRepository.fundingInfoTimestamp = Calendar.getInstance().timeInMillis
        }
    }

    /**
     * When a cached value exists, it is returned at once. If isCacheValid reports the stored
     * timestamp as expired, a refresh is launched on WalletScopes.io and is not awaited, so the
     * caller gets the old value this time. A missing timestamp is treated as 0. With no cached
     * value, the fetch runs inline and its errors reach the caller.
     */
    override suspend fun getFundingInfo(cacheInterval: Long, cacheUnit: TimeUnit): FundingInfo = walletRepository.fundingInfo?.also {
        val timestamp = walletRepository.fundingInfoTimestamp ?: 0L
        if (isCacheValid(timestamp, cacheInterval, cacheUnit).not()) WalletScopes.io.launch {
            try {
                getFundingInfo()
            } catch (e: Exception) {
                // Background refresh failures are ignored; the cached value is still returned
            }
        }
    } ?: getFundingInfo()

    /**
     * Reads only the stored user id and makes no network call. A null id gives NotExists.
     */
    override fun getUserInfo(): UserInfo = walletRepository.userId?.let { UserInfo.Exists(it) }?: UserInfo.NotExists

    @Throws(ErrorMessage.Server.BadServerResponse::class)
    private suspend fun getUser(sessionId: String, clientDatetime: String, userId: Int, externalId: String?, referrerId: String?): User {
        return networkService.getUser(sessionId, clientDatetime, userId, externalId, referrerId)
    }
}
