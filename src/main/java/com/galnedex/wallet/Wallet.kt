/*
 * Declares the wallet client contract: phone and code authentication, profile and cashback
 * queries, operation history, bank linking and default bank choice, one-off and automatic
 * replenishment, OTP code supply and QR string generation, dynamic forms, experiments and client
 * key upkeep. Every function except isKeyExpired is suspending, so callers need a coroutine, and
 * most return nullable results that callers must check. Two StateFlow flags, needUpdateUserDevice
 * and needUpdateClientPublicKey, sit alongside the matching updateUserDevice and
 * updateClientPublicKey calls, so collectors can read the current flag and react to changes.
 */
package com.galnedex.wallet

import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankAccountLinkageResult
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.BankLinkageResult
import com.galnedex.wallet.domain.CashbackInfo
import com.galnedex.wallet.domain.DeviceInfo
import com.galnedex.wallet.domain.FaqItem
import com.galnedex.wallet.domain.FundingInfo
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.domain.Operations
import com.galnedex.wallet.domain.Profile
import com.galnedex.wallet.domain.ProfileDetails
import com.galnedex.wallet.domain.ReplenishmentStatus
import com.galnedex.wallet.domain.SnacksShownStatus
import com.galnedex.wallet.domain.UserInfo
import com.galnedex.wallet.domain.VersionResult
import com.galnedex.wallet.domain.WalletAccountResult
import com.galnedex.wallet.domain.forms.Form
import com.galnedex.wallet.domain.forms.FormDraft

import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.StateFlow

interface Wallet {

    /**
     * Read synchronously, unlike the suspending OTP calls below; its type is a non-null Int, so it
     * always yields a count.
     */
    val remainingOtpCodes: Int

    /**
     * Non-suspending and non-null, so it can be read anywhere without a null check.
     */
    val userInfo: UserInfo

    /**
     * Returns true if user is authorized.
     */
    suspend fun isAuthorized(): Boolean?

    suspend fun login(
        userPhone: String,
        userBasePhone: String? = null,
        userName: String? = null,
        deviceInfo: DeviceInfo,
        loyaltyId: String? = null
    ): Int?

    suspend fun confirmCode(
        code: String,
        fcmToken: String,
        referrerId: String? = null
    ): WalletAccountResult?

    suspend fun logout()

    /**
     * Returns user profile details.
     */
    suspend fun getProfileDetails(): ProfileDetails?

    suspend fun getProfile(): Profile?

    suspend fun getCashbackInfo(
        prevMonth: Int,
        scenario: String,
        collapsed: Boolean,
        source: String
    ): CashbackInfo?

    suspend fun getCashbackInfo(parameters: Map<String, String>): CashbackInfo?

    suspend fun getOperations(
        cursor: String? = null,
        type: OperationElement.OperationType?=null,
        partner: String? = null,
        datetimeStart: String? = null,
        datetimeFinish: String? = null,
        status: OperationElement.Status? = null
    ): Operations?

    suspend fun getOperation(
        id: Int,
        type: OperationElement.OperationType
    ): OperationElement?

    suspend fun getBankLinkageStatus(linkId: Int): BankLinkageResult?

    suspend fun addNewBank(
        bankId: Int,
        fundingSum: String? = null,
        bankLinkType: BankLinkType? = null
    ): BankAccountLinkageResult?

    suspend fun updateUserDevice(deviceId: String, fcmToken: String)

    suspend fun getUnusedOtpCode(): String?

    suspend fun getBanks(bankLinkType: BankLinkType? = null): List<Bank>?

    suspend fun deleteBank(bankId: Int, bankLinkType: BankLinkType?)

    suspend fun setDefaultBank(bankId: Int, bankLinkType: BankLinkType?): List<Bank>?

    suspend fun getAccount(
        cached: Boolean = false,
        referrerId: String? = null,
        variant: String? = null
    ): WalletAccountResult?

    suspend fun getUserPreview(
        cached: Boolean = false,
        manzanaUserId: String?,
        loyaltyId: String?,
        source: String?
    ): WalletAccountResult?

    suspend fun getFaq(
        cacheInterval: Long = 3600,
        cacheUnit: TimeUnit = TimeUnit.SECONDS
    ): List<FaqItem>?

    suspend fun replenishment(bankId: Int, sumValue: String, sumCurrency: String): ReplenishmentStatus?

    suspend fun getReplenishmentStatus(): ReplenishmentStatus?

    suspend fun getFundingInfo(cacheInterval: Long, cacheUnit: TimeUnit): FundingInfo?

    suspend fun toggleAutoReplenishment(
        isActive: Boolean,
        bankId: Int,
        sumValue: String?,
        sumCurrency: String?
    )

    /**
     * Its return type comes from the network dto package, while the other results come from the
     * domain package.
     */
    suspend fun getAutoReplenishmentInfo(): AutoReplenishmentInfo?

    suspend fun haveOtpCode(): Boolean?

    suspend fun generateQRString(loyaltyId: String, numberOfCodes: Int): String?

    suspend fun requestOtpCodes(amount: Int = 10)

    /**
     * Shares the default batch size of 10 with requestOtpCodes, so calling both without arguments
     * asks for the same amount.
     */
    suspend fun requestOtpCodesIfRequired(amount: Int = 10)

    suspend fun ping()

    /**
     * Defaults to a cache interval of 0, unlike getFaq and getUserExperiment, whose 3600 with
     * TimeUnit.SECONDS equals one hour.
     */
    suspend fun checkLibraryVersion(
        cacheInterval: Long = 0,
        cacheUnit: TimeUnit = TimeUnit.SECONDS
    ): VersionResult?

    suspend fun getFormSuggestions(fieldId: Int, value: String): Map<Int, String>

    /**
     * Every parameter here is nullable, whereas sendFormDraft and sendFormCommit require a
     * non-null type and take field values keyed by Int id.
     */
    suspend fun getForm(
        type: String?,
        formId: Int?,
        version: Int?
    ): Form?

    suspend fun sendFormDraft(
        type: String,
        formId: Int?,
        version: Int?,
        draftFields: Map<Int, String>
    ): FormDraft?

    suspend fun sendFormCommit(
        type: String,
        formId: Int?,
        version: Int?,
        draftFields: Map<Int, String>
    ): FormDraft?

    suspend fun getUserExperiment(
        phone: String,
        applicationVersion: String,
        deviceId: String?,
        loyaltyId: String,
        cacheInterval: Long = 3600,
        cacheUnit: TimeUnit = TimeUnit.SECONDS
    ): List<String>?

    suspend fun notifySnacksShown(shownSnacks: Map<Int, Long>): List<SnacksShownStatus>

    suspend fun updateClientPublicKey(deviceId: String)

    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
    fun isKeyExpired(): Boolean

    /**
     * As a StateFlow it always holds a current value, so a new collector receives the latest flag
     * at once.
     */
    val needUpdateUserDevice: StateFlow<Boolean>

    /**
     * Follows the same StateFlow rules as needUpdateUserDevice; the related action is
     * updateClientPublicKey.
     */
    val needUpdateClientPublicKey: StateFlow<Boolean>
}
