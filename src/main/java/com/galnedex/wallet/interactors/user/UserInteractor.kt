/*
 * Defines the user operations of the wallet: phone login and code confirmation, authorization
 * checks, reads of the profile and operation history, FAQ, experiment and cashback queries, key
 * and device updates, and logout. The two StateFlow properties expose flags telling callers when
 * the client public key or the user device should be sent again. login returns a user id, and
 * confirmCode exchanges the received code for the account. requireAuthorized declares
 * NotAuthorized, and isAuthorized reports the same check as a boolean. getFaq and
 * getUserExperiments take a cache interval and unit that bound how old stored results may be
 * before they are refreshed.
 */
package com.galnedex.wallet.interactors.user

import com.galnedex.wallet.domain.CashbackInfo
import com.galnedex.wallet.domain.DeviceInfo
import com.galnedex.wallet.domain.FaqItem
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.domain.Operations
import com.galnedex.wallet.domain.Profile
import com.galnedex.wallet.domain.ProfileDetails
import com.galnedex.wallet.domain.WalletAccountResult
import kotlinx.coroutines.flow.StateFlow
import unnamed.ErrorMessage
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.TimeUnit

interface UserInteractor {
    val needUpdateClientPublicKey: StateFlow<Boolean>

    val needUpdateUserDevice: StateFlow<Boolean>

    suspend fun isAuthorized(): Boolean

    suspend fun confirmCode(
        code: String,
        fcmToken: String,
        referrerId: String?,
    ): WalletAccountResult

    suspend fun getProfile(): Profile

    suspend fun getProfileDetails(): ProfileDetails

    suspend fun getOperations(
        cursor: String?,
        type: OperationElement.OperationType?,
        partner: String?,
        datetimeStart: String?,
        datetimeFinish: String?,
        status: OperationElement.Status?,
    ): Operations

    suspend fun getOperation(
        id: Int,
        type: OperationElement.OperationType,
    ): OperationElement

    suspend fun login(
        userPhone: String,
        userBasePhone: String?,
        userName: String?,
        deviceInfo: DeviceInfo,
        loyaltyId: String?,
    ): Int

    suspend fun updateClientPublicKey(deviceId: String)

    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
    fun isKeyExpired(): Boolean

    suspend fun getFaq(
        cacheInterval: Long,
        cacheUnit: TimeUnit,
    ): List<FaqItem>

    suspend fun getUserExperiments(
        phone: String,
        applicationVersion: String,
        deviceId: String?,
        loyaltyId: String,
        cacheInterval: Long,
        cacheUnit: TimeUnit,
    ): List<String>

    suspend fun getCashbackInfo(
        parameters: Map<String, String> = emptyMap(),
        prevMonth: Int? = null,
        scenario: String? = null,
        collapsed: Boolean? = null,
        source: String? = null,
    ): CashbackInfo

    suspend fun updateUserDevice(
        deviceId: String,
        fcmToken: String,
    )

    @Throws(ErrorMessage.Client.NotAuthorized::class)
    suspend fun requireAuthorized()

    suspend fun logout()
}
