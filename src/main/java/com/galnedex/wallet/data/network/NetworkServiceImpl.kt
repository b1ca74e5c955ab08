/*
 * Implements NetworkService by building request DTOs from plain arguments, formatting the session
 * id as a session_id cookie for most calls, and sending them through six injected API interfaces
 * grouped by area. Most methods go through runBlockAndGetData, so a server error block or
 * malformed JSON becomes a thrown ErrorMessage and a missing data payload becomes
 * BadServerResponse; some methods then also check fields they need. addNewBank, deleteBank and
 * sendPublicKey use runBlockAndGetResult and accept empty data, while replenishment,
 * getReplenishmentStatus, toggleAutoReplenishment and ping call the API directly and leave the
 * response unchecked. The class keeps no state between calls beyond its API references.
 */
package com.galnedex.wallet.data.network

import android.util.Log

import com.galnedex.wallet.data.network.api.AccountApi
import com.galnedex.wallet.data.network.api.CommonApi
import com.galnedex.wallet.data.network.api.ConfigurationApi
import com.galnedex.wallet.data.network.api.OtpApi
import com.galnedex.wallet.data.network.api.ServerApi
import com.galnedex.wallet.data.network.api.UserApi
import com.galnedex.wallet.data.network.dto.AddNewBankResponse
import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
import com.galnedex.wallet.data.network.dto.BankLinkageResult
import com.galnedex.wallet.data.network.dto.BankResponseElement
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.ConfirmCodeResponse
import com.galnedex.wallet.data.network.dto.ConfirmRequest
import com.galnedex.wallet.data.network.dto.ConfirmRequestDataBlock
import com.galnedex.wallet.data.network.dto.DeleteUserAccountBank
import com.galnedex.wallet.data.network.dto.DeleteUserAccountBankBlock
import com.galnedex.wallet.data.network.dto.DeleteUserAccountBankBlockId
import com.galnedex.wallet.data.network.dto.DeviceNM
import com.galnedex.wallet.data.network.dto.DraftCodeRequest
import com.galnedex.wallet.data.network.dto.DraftCodeRequestBlock
import com.galnedex.wallet.data.network.dto.DraftCodeResponse
import com.galnedex.wallet.data.network.dto.FcmTokenRequest
import com.galnedex.wallet.data.network.dto.FundingResponse
import com.galnedex.wallet.data.network.dto.LinkUserAccountBank
import com.galnedex.wallet.data.network.dto.LinkUserAccountBankBlock
import com.galnedex.wallet.data.network.dto.LoginRequest
import com.galnedex.wallet.data.network.dto.LoginRequestBlock
import com.galnedex.wallet.data.network.dto.LogoutRequest
import com.galnedex.wallet.data.network.dto.LogoutRequestBlock
import com.galnedex.wallet.data.network.dto.LogoutUserRequestBlock
import com.galnedex.wallet.data.network.dto.OperationElementResponse
import com.galnedex.wallet.data.network.dto.OperationsResponse
import com.galnedex.wallet.data.network.dto.ProfileDetailResponse
import com.galnedex.wallet.data.network.dto.ProfileResponse
import com.galnedex.wallet.data.network.dto.ReplenishmentRequest
import com.galnedex.wallet.data.network.dto.ReplenishmentResponse
import com.galnedex.wallet.data.network.dto.ReplenishmentStatusResponse
import com.galnedex.wallet.data.network.dto.SendPublicKeyRequest
import com.galnedex.wallet.data.network.dto.ServerPublicKeyResponse
import com.galnedex.wallet.data.network.dto.SnackNotification
import com.galnedex.wallet.data.network.dto.SnackShownData
import com.galnedex.wallet.data.network.dto.SnackShownRequest
import com.galnedex.wallet.data.network.dto.SnackShownResponseData
import com.galnedex.wallet.data.network.dto.Sum
import com.galnedex.wallet.data.network.dto.ToggleAutoReplenishmentRequest
import com.galnedex.wallet.data.network.dto.User
import com.galnedex.wallet.data.network.dto.requests.OtpCodeRequest
import com.galnedex.wallet.data.network.dto.responses.VersionDataResponse
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.DeviceInfo

import java.io.IOException

import unnamed.ErrorMessage

private const val TAG = "SPAR.SDK"

/**
 * accountApi serves banks and funding, userApi login, profile, operations, replenishment and
 * device calls, otpApi one-time codes, serverApi the server key, commonApi version, snacks and
 * ping, and configurationApi experiments.
 */
internal class NetworkServiceImpl(
    private val configurationApi: ConfigurationApi,
    private val commonApi: CommonApi,
    private val userApi: UserApi,
    private val accountApi: AccountApi,
    private val otpApi: OtpApi,
    private val serverApi: ServerApi,
) : NetworkService {

    /**
     * Uses runBlockAndGetResult rather than runBlockAndGetData, so a successful response with no
     * data yields null instead of BadServerResponse; an error block or malformed JSON still
     * throws.
     */
    override suspend fun addNewBank(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankId: Int,
        fundingSum: String?,
        bankLinkType: BankLinkType?
    ): AddNewBankResponse? =
        runBlockAndGetResult {
            // accountId and userId go both into the call arguments and into the body, and
            // bankLinkType is sent by its itemName, or null when no type is given.
            val body = LinkUserAccountBank(
                data = LinkUserAccountBankBlock(
                    bankId = bankId,
                    accountId = accountId,
                    userId = userId,
                    bankLinkType = bankLinkType?.itemName,
                    fundingSum = fundingSum
                )
            )
            accountApi.addNewBank(sessionId, accountId, userId, body)
        }.data

    override suspend fun checkLibraryVersion(
        buyerId: Int,
        appVersion: String,
        platform: String
    ): VersionDataResponse? {
        // Only IOException is caught here: it is logged and turned into null, while an error
        // block, malformed JSON or a missing payload still throws ErrorMessage.
        return try {
            runBlockAndGetData {
                commonApi.getVersionInfo(
                    platform = platform,
                    buyerId = buyerId,
                    appVersion = appVersion
                )
            }
        } catch (i: IOException) {
            Log.e("WALLET.SDK", i.message, i)
            null
        }
    }

    /**
     * Builds the confirmation body from the code, public key and push token, and sends the
     * referrer and external ids as separate call arguments even when they are null.
     */
    override suspend fun confirmCode(
        sessionId: String,
        code: Int,
        publicKey: String,
        userId: Int,
        fcmToken: String,
        referrerId: String?,
        externalId: String?,
    ): ConfirmCodeResponse =
        ConfirmRequest(
            ConfirmRequestDataBlock(
                phoneCode = code,
                publicKey = publicKey,
                fcmToken = fcmToken,
            )
        ).let { request ->
            val response: ConfirmCodeResponse = runBlockAndGetData {
                userApi.confirmCode(
                    session = sessionId.sessionToCookie,
                    userId = userId,
                    referrerId = referrerId,
                    externalId = externalId,
                    request = request
                )
            }
            // A confirmation that comes back without a public key counts as failed authorization,
            // so callers can rely on response.publicKey being set after a normal return.
            if (response.publicKey == null) throw ErrorMessage.Client.Authorization("Bad public key")
            response
        }

    override suspend fun deleteBank(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankId: Int,
        bankLinkType: BankLinkType?
    ) {
        // The response is discarded; runBlockAndGetResult is used only for its error checks, so an
        // empty data payload is not an error here.
        runBlockAndGetResult {
            val request = DeleteUserAccountBank(
                data = DeleteUserAccountBankBlock(bank = DeleteUserAccountBankBlockId(bankId))
            )
            // The link type goes by its itemName, or null when bankLinkType is null.
            accountApi.deleteBank(
                session = sessionId,
                userId = userId,
                accountId = accountId,
                body = request,
                type = bankLinkType?.itemName
            )
        }
    }

    /**
     * The client datetime string is forwarded unchanged, and a missing payload throws
     * BadServerResponse.
     */
    override suspend fun getAutoReplenishmentInfo(
        sessionId: String,
        clientDatetime: String,
        userId: Int
    ): AutoReplenishmentInfo =
        runBlockAndGetData {
            userApi.getAutoReplenishmentInfo(
                session = sessionId.sessionToCookie,
                clientDatetime = clientDatetime,
                userId = userId
            )
        }

    override suspend fun getBankLinkageStatus(sessionId: String, linkId: Int): BankLinkageResult =
        runBlockAndGetData {
            accountApi.getBankLinkageStatus(sessionId.sessionToCookie, linkId = linkId)
        }

    /**
     * Two checks apply in order: runBlockAndGetData throws when data is missing, and the elvis
     * throws when data has no banks list; banks = [] passes and returns an empty list.
     */
    override suspend fun getBanks(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankLinkType: BankLinkType?
    ): List<BankResponseElement> =
        (runBlockAndGetData {
            accountApi.getBanks(
                session = sessionId.sessionToCookie,
                accountId = accountId,
                userId = userId,
                bankLinkType = bankLinkType?.itemName
            )
        }.banks ?: throw ErrorMessage.Server.BadServerResponse(message = "No banks for user/account"))

    /**
     * The defaults are inherited from the interface, so a caller that omits them sends an empty
     * parameter map and null for prevMonth, scenario, collapsed and source.
     */
    override suspend fun getCashbackInfo(
        sessionId: String,
        userId: Int,
        parameters: Map<String, String>,
        prevMonth: Int?,
        scenario: String?,
        collapsed: Boolean?,
        source: String?
    ) = runBlockAndGetData {
        userApi.getCashbackInfo(
            session = sessionId.sessionToCookie,
            userId = userId,
            parameters = parameters,
            prevMonth = prevMonth,
            scenario = scenario,
            collapsed = collapsed,
            source = source
        )
    }

    override suspend fun getFaq(sessionId: String, userId: Int) =  runBlockAndGetData {
        userApi.getFaq(sessionId, userId)
    }

    override suspend fun getFundingInfo(sessionId: String, userId: Int): FundingResponse =
        runBlockAndGetData {
            accountApi.getFundingInfo(
                session = sessionId.sessionToCookie,
                userId = userId
            )
        }

    override suspend fun getOperation(
        sessionId: String,
        userId: Int,
        id: Int,
        type: String
    ): OperationElementResponse =
        runBlockAndGetData {
            userApi.operation(
                session = sessionId.sessionToCookie,
                userId = userId,
                id = id,
                type = type
            )
        }

    /**
     * Every filter, including the cursor, is forwarded unchanged and may be null; no value is
     * checked here.
     */
    override suspend fun getOperations(
        sessionId: String,
        userId: Int,
        cursor: String?,
        type: String?,
        partner: String?,
        datetimeStart: String?,
        datetimeFinish: String?,
        status: String?
    ): OperationsResponse =
        runBlockAndGetData {
            userApi.operations(
                session = sessionId.sessionToCookie,
                userId = userId,
                cursor = cursor,
                type = type,
                partner = partner,
                datetimeStart = datetimeStart,
                datetimeFinish = datetimeFinish,
                status = status,
            )
        }

    override suspend fun getProfile(sessionId: String, userId: Int): ProfileResponse =
        runBlockAndGetData {
            userApi.getProfile(
                session = sessionId.sessionToCookie,
                userId = userId
            )
        }

    override suspend fun getProfileDetails(sessionId: String, userId: Int): ProfileDetailResponse =
        runBlockAndGetData {
            userApi.getProfileDetails(
                session = sessionId.sessionToCookie,
                userId = userId
            )
        }

    /**
     * Skips runBlockAndGetData, so an error block is not thrown and malformed JSON is not turned
     * into BadServerResponse; the caller reads error and data from the returned wrapper.
     */
    override suspend fun getReplenishmentStatus(
        session: String,
        clientDatetime: String,
        userId: Int,
        replenishmentId: Int,
        externalId: String
    ): BaseWalletResponse<ReplenishmentStatusResponse> = userApi.getReplenishmentStatus(
        session = session.sessionToCookie,
        clientDatetime = clientDatetime,
        userId = userId,
        replenishmentId = replenishmentId,
        externalId = externalId
    )

    override suspend fun getServerPublicKey(sessionId: String, userId: Int): ServerPublicKeyResponse =
        runBlockAndGetData {
            serverApi.getServerPublicKey(
                session = sessionId,
                userId = userId
            )
        }

    /**
     * The user is accepted only when accounts has a non-null first element: for accounts = null or
     * accounts = [], firstOrNull gives null and BadServerResponse is thrown.
     */
    override suspend fun getUser(
        sessionId: String,
        clientDatetime: String,
        userId: Int,
        externalId: String?,
        referrerId: String?
    ): User =
        runBlockAndGetData {
            userApi.getUser(
                session = sessionId.sessionToCookie,
                clientDatetime = clientDatetime,
                userId = userId,
                externalId = externalId,
                referrerId = referrerId
            )
        }.takeIf { it.accounts?.firstOrNull() != null } ?: throw ErrorMessage.Server.BadServerResponse(message = "No account for this user")

    /**
     * As in checkLibraryVersion, only an IOException is logged and turned into null; a response
     * whose experiments field is null also yields null.
     */
    override suspend fun getUserExperiments(
        strippedPhone: String,
        loyaltyId: String,
        buyerId: Int,
        deviceId: String,
        applicationVersion: String
    ): List<String>? =
        try {
            runBlockAndGetData {
                configurationApi.experiments(
                    applicationVersion = applicationVersion,
                    buyerId = buyerId,
                    deviceId = deviceId,
                    loyaltyId = loyaltyId,
                    phone = strippedPhone
                )
            }.experiments
        } catch (i: IOException) {
            Log.e("WALLET.SDK", i.message, i)
            null
        }

    /**
     * The safe call keeps a null sessionId as null instead of building a cookie, and a null userId
     * is forwarded as well.
     */
    override suspend fun getUserPreview(
        sessionId: String?,
        clientDatetime: String,
        userId: Int?,
        manzanaUserId: String?,
        loyaltyId: String?,
        source: String?
    ): User =
        runBlockAndGetData {
            userApi.getUserPreview(
                session = sessionId?.sessionToCookie,
                clientDatetime = clientDatetime,
                userId = userId,
                manzanaUserId = manzanaUserId,
                loyaltyId = loyaltyId,
                source = source
            )
        }

    override suspend fun login(
        userPhone: String,
        userBasePhone: String?,
        userName: String?,
        lastReceivedUserId: Int?,
        deviceInfo: DeviceInfo,
        loyaltyId: String?
    ): Int {
        // Device fields are copied from DeviceInfo into the request block, and lastReceivedUserId
        // is sent as userId so the server gets the last known id, or null when there is none.
        val request = LoginRequest(
            data = LoginRequestBlock(
                phone = userPhone,
                basePhone = userBasePhone,
                name = userName,
                userId = lastReceivedUserId,
                device = DeviceNM(
                    deviceId = deviceInfo.id,
                    platform = deviceInfo.platform,
                    vendor = deviceInfo.vendor,
                    store = deviceInfo.store,
                    model = deviceInfo.model,
                    pushToken = deviceInfo.pushToken,
                    smsHash = deviceInfo.smsHash
                ),
                loyaltyId = loyaltyId
            )
        )

        // login sends no session, because no session id is passed to this method.
        val response = runBlockAndGetData { userApi.login(request) }

        // A response without a user id throws ErrorMessage.Undefined instead of returning.
        return response.userId.takeIf { it != null } ?: throw ErrorMessage.Undefined(message = "No user id")
    }

    /**
     * Any ErrorMessage, such as an error block, malformed JSON or a missing data payload, is
     * caught and reported as a null status instead of being thrown.
     */
    override suspend fun logout(sessionId: String, userId: Int): String? {
        return try {
            LogoutRequest(data = LogoutRequestBlock(user = LogoutUserRequestBlock(userId))).let { request ->
                runBlockAndGetData {
                    userApi.logout(sessionId, request)
                }.status
            }
        } catch (i: ErrorMessage) {
            null
        }
    }

    override suspend fun notifySnacksShown(
        sessionId: String,
        snackNotifications: List<SnackNotification>
    ): SnackShownResponseData {
        // The snacks list is wrapped unchanged, so an empty list is still sent as a request.
        val request = SnackShownRequest(
            data = SnackShownData(snacks = snackNotifications)
        )
        return runBlockAndGetData {
            commonApi.notifySnacksShown(
                session = sessionId.sessionToCookie,
                body = request
            )
        }
    }

    /**
     * Calls the endpoint directly with no result unwrapping, so only exceptions raised by the call
     * itself reach the caller.
     */
    override suspend fun ping() {
        commonApi.ping()
    }

    /**
     * Builds the body from the bank id and the sum, with value and currency kept as strings, and
     * returns the raw response for the caller to check.
     */
    override suspend fun replenishment(
        sessionId: String,
        clientDatetime: String,
        userId: Int,
        externalId: String,
        bankId: Int,
        sumValue: String,
        sumCurrency: String
    ): BaseWalletResponse<ReplenishmentResponse> {
        val request = ReplenishmentRequest(
            data = ReplenishmentRequest.Data(
                bankId = bankId,
                sum = Sum(
                    value = sumValue,
                    currency = sumCurrency
                )
            )
        )
        return userApi.replenishment(
            sessionId.sessionToCookie,
            clientDatetime,
            userId,
            externalId,
            request
        )
    }

    /**
     * appId becomes buyerId, and the user, account, external id and number of codes are copied
     * from the domain OtpCodeRequest.
     */
    override suspend fun requestDraftCodes(
        sessionId: String,
        appId: Int,
        request: OtpCodeRequest
    ): DraftCodeResponse =
        DraftCodeRequest(
            data = DraftCodeRequestBlock(
                buyerId = appId,
                userId = request.userId,
                accountId = request.accountId,
                externalId = request.externalId,
                numberOfCodes = request.numberOfCodes
            )
        ).let {
            runBlockAndGetData {
                otpApi.requestOtpCode(session = sessionId.sessionToCookie, body = it)
            }
        }

    override suspend fun sendPublicKey(
        sessionId: String,
        userId: Int,
        deviceId: String,
        key: String,
    ) {
        // The response is discarded; runBlockAndGetResult only raises error blocks and malformed
        // JSON, so a reply without data is accepted.
        runBlockAndGetResult {
            val request = SendPublicKeyRequest(SendPublicKeyRequest.Data(key))
            userApi.sendPublicKey(
                session = sessionId.sessionToCookie,
                userId = userId,
                deviceId = deviceId,
                request = request,
            )
        }
    }

    /**
     * Reuses the link body with fundingSum set to null, then applies the same two checks as
     * getBanks: missing data and a missing banks list both throw BadServerResponse.
     */
    override suspend fun setDefaultBank(
        sessionId: String,
        userId: Int,
        accountId: Int,
        bankId: Int,
        bankLinkType: BankLinkType?
    ): List<BankResponseElement> =
        (runBlockAndGetData {
            accountApi.setDefaultBank(
                session = sessionId,
                accountId = accountId,
                userId = userId,
                body = LinkUserAccountBank(
                    LinkUserAccountBankBlock(
                        bankId = bankId,
                        accountId = accountId,
                        userId = userId,
                        bankLinkType = bankLinkType?.itemName,
                        fundingSum = null,
                    )
                ),
            )
        }.banks ?: throw ErrorMessage.Server.BadServerResponse(message = "No banks for user/account"))

    override suspend fun toggleAutoReplenishment(
        sessionId: String,
        clientDatetime: String,
        version: Int?,
        userId: Int,
        externalId: String,
        isActive: Boolean,
        bankId: Int,
        sumValue: String?,
        sumCurrency: String?
    ) {
        // A sum is sent only when both parts are non-empty: sumValue = "100" with sumCurrency = ""
        // gives sum = null, and so does a null value.
        val data = ToggleAutoReplenishmentRequest.Data(
            isActive = isActive,
            bankId = bankId,
            sum = if (sumValue.isNullOrEmpty() || sumCurrency.isNullOrEmpty()) null
                else Sum(value = sumValue, currency = sumCurrency)
        )
        // The API result is not inspected, so a server error block does not raise anything here.
        userApi.toggleAutoReplenishment(
            session = sessionId.sessionToCookie,
            clientDatetime = clientDatetime,
            version = version,
            userId = userId,
            externalId = externalId,
            request = ToggleAutoReplenishmentRequest(data = data)
        )
    }

    /**
     * Uses runBlockAndGetData and drops the value, so unlike sendPublicKey a reply without data
     * throws BadServerResponse.
     */
    override suspend fun updateUserDevice(sessionId: String, userId: Int, deviceId: String, fcmToken: String) {
        runBlockAndGetData {
            // The push token is wrapped in FcmTokenRequest and sent for the given device id.
            userApi.updateUserDevice(
                session = sessionId.sessionToCookie,
                userId = userId,
                deviceId = deviceId,
                fcmTokenRequest = FcmTokenRequest(FcmTokenRequest.Data(fcmToken))
            )
        }
    }
}
