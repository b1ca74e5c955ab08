/*
 * Declares the suspending calls the wallet makes to its backend: login and one-time code
 * confirmation, key exchange, user, profile and operation reads, bank linking, replenishment,
 * snack notifications, version and experiment lookups. Most calls take a session id and a user id,
 * and login is the call that returns that user id. Failures reach callers as thrown ErrorMessage
 * subclasses, apart from the methods that return a BaseWalletResponse, which leave the error block
 * for the caller to read. NetworkServiceImpl backs each method with one of its injected API
 * interfaces.
 */
package com.galnedex.wallet.data.network

import com.galnedex.wallet.data.network.dto.AddNewBankResponse
import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
import com.galnedex.wallet.data.network.dto.BankLinkageResult
import com.galnedex.wallet.data.network.dto.BankResponseElement
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.CashbackInfoResponse
import com.galnedex.wallet.data.network.dto.ConfirmCodeResponse
import com.galnedex.wallet.data.network.dto.DraftCodeResponse
import com.galnedex.wallet.data.network.dto.FaqResponse
import com.galnedex.wallet.data.network.dto.FundingResponse
import com.galnedex.wallet.data.network.dto.OperationElementResponse
import com.galnedex.wallet.data.network.dto.OperationsResponse
import com.galnedex.wallet.data.network.dto.ProfileDetailResponse
import com.galnedex.wallet.data.network.dto.ProfileResponse
import com.galnedex.wallet.data.network.dto.ReplenishmentResponse
import com.galnedex.wallet.data.network.dto.ReplenishmentStatusResponse
import com.galnedex.wallet.data.network.dto.ServerPublicKeyResponse
import com.galnedex.wallet.data.network.dto.SnackNotification
import com.galnedex.wallet.data.network.dto.SnackShownResponseData
import com.galnedex.wallet.data.network.dto.User
import com.galnedex.wallet.data.network.dto.requests.OtpCodeRequest
import com.galnedex.wallet.data.network.dto.responses.VersionDataResponse
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.DeviceInfo
import unnamed.ErrorMessage

@Suppress("TooManyFunctions")
interface NetworkService {
    /**
     * Returns the user id from the login response; the implementation throws
     * ErrorMessage.Undefined when the response carries none.
     */
    suspend fun login(
        userPhone: String,
        userBasePhone: String?,
        userName: String?,
        lastReceivedUserId: Int?,
        deviceInfo: DeviceInfo,
        loyaltyId: String?
    ): Int

    /**
     * appId is sent as the buyer id, and the user, account, external id and number of codes come
     * from request.
     */
    suspend fun requestDraftCodes(
        sessionId: String,
        appId: Int,
        request: OtpCodeRequest
    ): DraftCodeResponse

    /**
     * Authorization is thrown when the confirmed response has no public key, so a returned
     * ConfirmCodeResponse always has one.
     */
    @Throws(ErrorMessage.Client.Authorization::class)
    suspend fun confirmCode(
        sessionId: String,
        code: Int,
        publicKey: String,
        userId: Int,
        fcmToken: String,
        referrerId: String?,
        externalId: String?
    ): ConfirmCodeResponse

    suspend fun getServerPublicKey(sessionId: String, userId: Int): ServerPublicKeyResponse

    suspend fun sendPublicKey(sessionId: String, userId: Int, deviceId: String, key: String)

    /**
     * BadServerResponse is also thrown when the user has no first account, that is when accounts
     * is null, empty or starts with null.
     */
    @Throws(ErrorMessage.Server.BadServerResponse::class)
    suspend fun getUser(
        sessionId: String,
        clientDatetime: String,
        userId: Int,
        externalId: String?,
        referrerId: String?
    ): User

    suspend fun getFaq(sessionId: String, userId: Int): FaqResponse

    /**
     * A missing banks list throws BadServerResponse, while an empty list is returned as is.
     */
    @Throws(ErrorMessage.Server.BadServerResponse::class)
    suspend fun getBanks(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankLinkType: BankLinkType?
    ): List<BankResponseElement>

    suspend fun getOperations(
        sessionId: String,
        userId: Int,
        cursor: String?,
        type: String?,
        partner: String?,
        datetimeStart: String?,
        datetimeFinish: String?,
        status: String?
    ): OperationsResponse

    suspend fun getOperation(
        sessionId: String,
        userId: Int,
        id: Int,
        type: String
    ): OperationElementResponse

    suspend fun getProfile(sessionId: String, userId: Int): ProfileResponse

    suspend fun getProfileDetails(sessionId: String, userId: Int): ProfileDetailResponse

    suspend fun getFundingInfo(sessionId: String, userId: Int): FundingResponse

    /**
     * These defaults apply to every implementation, because overrides cannot declare their own.
     */
    suspend fun getCashbackInfo(
        sessionId: String,
        userId: Int,
        parameters: Map<String, String> = emptyMap(),
        prevMonth: Int? = null,
        scenario: String? = null,
        collapsed: Boolean? = null,
        source: String? = null
    ): CashbackInfoResponse

    suspend fun deleteBank(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankId: Int,
        bankLinkType: BankLinkType?
    )

    /**
     * Returns the bank list from the response and throws BadServerResponse when that list is
     * missing.
     */
    @Throws(ErrorMessage.Server.BadServerResponse::class)
    suspend fun setDefaultBank(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankId: Int,
        bankLinkType: BankLinkType?
    ): List<BankResponseElement>

    /**
     * Returns null when a successful response carries no data, while a server error block still
     * throws.
     */
    suspend fun addNewBank(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankId: Int,
        fundingSum: String?,
        bankLinkType: BankLinkType?
    ): AddNewBankResponse?

    suspend fun getBankLinkageStatus(
        sessionId: String,
        linkId: Int
    ): BankLinkageResult

    suspend fun updateUserDevice(
        sessionId: String,
        userId: Int,
        deviceId: String,
        fcmToken: String
    )

    /**
     * Unlike getUser, the session and user id may be null, and a null session is passed on as null
     * instead of a cookie.
     */
    suspend fun getUserPreview(
        sessionId: String?,
        clientDatetime: String,
        userId: Int?,
        manzanaUserId: String?,
        loyaltyId: String?,
        source: String?
    ): User

    /**
     * Returns null when the request fails with an IOException; other failures are thrown.
     */
    suspend fun checkLibraryVersion(buyerId: Int, appVersion: String, platform: String): VersionDataResponse?

    suspend fun getAutoReplenishmentInfo(
        sessionId: String,
        clientDatetime: String,
        userId: Int
    ): AutoReplenishmentInfo

    /**
     * Returns the raw response, so the caller has to check its error and data fields.
     */
    suspend fun getReplenishmentStatus(
        session: String,
        clientDatetime: String,
        userId: Int,
        replenishmentId: Int,
        externalId: String
    ): BaseWalletResponse<ReplenishmentStatusResponse>

    /**
     * No sum is sent unless both sumValue and sumCurrency are non-empty.
     */
    suspend fun toggleAutoReplenishment(
        sessionId: String,
        clientDatetime: String,
        version: Int?,
        userId: Int,
        externalId: String,
        isActive: Boolean,
        bankId: Int,
        sumValue: String?,
        sumCurrency: String?
    )

    /**
     * Like getReplenishmentStatus, the response comes back unchecked.
     */
    suspend fun replenishment(
        sessionId: String,
        clientDatetime: String,
        userId: Int,
        externalId: String,
        bankId: Int,
        sumValue: String,
        sumCurrency: String
    ): BaseWalletResponse<ReplenishmentResponse>

    suspend fun ping()

    suspend fun notifySnacksShown(
        sessionId: String,
        snackNotifications: List<SnackNotification>
    ): SnackShownResponseData

    /**
     * Returns null on an IOException or when the response has no experiments list.
     */
    suspend fun getUserExperiments(
        strippedPhone: String,
        loyaltyId: String,
        buyerId: Int,
        deviceId: String,
        applicationVersion: String
    ): List<String>?

    suspend fun logout(sessionId: String, userId: Int): String?
}
