/*
 * Implements Wallet as a thin facade: every call is forwarded unchanged to one interactor taken
 * from Core.instance, and its result is returned as is. An instance can only be built through the
 * nested Builder, whose create packs the validated builder values into a Config and passes it,
 * with the Context, to the private constructor, where init hands both to Core.init. The interactor
 * properties are getters with no backing field, so each access reads Core.instance again. The user
 * interactor covers sign-in, keys, profile, FAQ, operations and cashback, and the account
 * interactor covers accounts and banks; OTP, forms, replenishment and auto-replenishment each have
 * their own interactor.
 */
package com.galnedex.wallet

import android.content.Context
import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
import com.galnedex.wallet.di.Core
import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankAccountLinkageResult
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.BankLinkageResult
import com.galnedex.wallet.domain.CashbackInfo
import com.galnedex.wallet.domain.Config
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
import com.galnedex.wallet.interactors.WalletInteractor
import com.galnedex.wallet.interactors.account.AccountInteractor
import com.galnedex.wallet.interactors.autoreplenishment.AutoReplenishmentInteractor
import com.galnedex.wallet.interactors.forms.FormInteractor
import com.galnedex.wallet.interactors.otp.OtpInteractor
import com.galnedex.wallet.interactors.replenishment.ReplenishmentInteractor
import com.galnedex.wallet.interactors.user.UserInteractor
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.TimeUnit
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.flow.StateFlow

class WalletKtx @Throws(
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    UnrecoverableKeyException::class,
    CertificateException::class,
    NoSuchPaddingException::class
) private constructor(
    context: Context,
    config: Config,
): Wallet {

    /**
     * None of these getters caches its interactor, so each call uses whatever Core.instance holds
     * at call time.
     */
    val interactor: WalletInteractor get() = Core.instance.walletInteractor
    val accountInteractor: AccountInteractor get() = Core.instance.accountInteractor
    val formsInteractor: FormInteractor get() = Core.instance.formsInteractor
    val otpInteractor: OtpInteractor get() = Core.instance.otpInteractor
    val userInteractor: UserInteractor get() = Core.instance.userInteractor
    val replenishmentInteractor: ReplenishmentInteractor get() = Core.instance.replenishmentInteractor
    val autoReplenishmentInteractor: AutoReplenishmentInteractor get() = Core.instance.autoReplenishmentInteractor

    /**
     * This is the only use of context and config, since neither is kept as a property.
     */
    init {
        Core.init(context, config)
    }

    /**
     * ping, checkLibraryVersion and notifySnacksShown are the only calls routed to the general
     * WalletInteractor; every other call goes to a more specific interactor.
     */
    override suspend fun ping() {
        interactor.ping()
    }

    override suspend fun checkLibraryVersion(cacheInterval: Long, cacheUnit: TimeUnit): VersionResult {
        return interactor.checkLibraryVersion(cacheInterval, cacheUnit)
    }

    override suspend fun isAuthorized(): Boolean = userInteractor.isAuthorized()

    /**
     * Arguments are forwarded in declaration order, and nullable values such as userBasePhone,
     * userName, loyaltyId and referrerId reach userInteractor as null, with no defaults applied
     * here.
     */
    override suspend fun login(
        userPhone: String,
        userBasePhone: String?,
        userName: String?,
        deviceInfo: DeviceInfo,
        loyaltyId: String?,
    ): Int = userInteractor.login(userPhone, userBasePhone, userName, deviceInfo, loyaltyId)

    override suspend fun confirmCode(
        code: String,
        fcmToken: String,
        referrerId: String?
    ): WalletAccountResult = userInteractor.confirmCode(code, fcmToken, referrerId)

    override suspend fun logout() {
        userInteractor.logout()
    }

    /**
     * Because this is a getter, every read fetches the StateFlow from userInteractor again instead
     * of holding one flow.
     */
    override val needUpdateClientPublicKey: StateFlow<Boolean> get() =
        userInteractor.needUpdateClientPublicKey

    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
    override fun isKeyExpired(): Boolean = userInteractor.isKeyExpired()

    override suspend fun updateClientPublicKey(deviceId: String) {
        userInteractor.updateClientPublicKey(deviceId)
    }

    override val needUpdateUserDevice: StateFlow<Boolean> get() =
        userInteractor.needUpdateUserDevice

    override suspend fun updateUserDevice(deviceId: String, fcmToken: String) {
        userInteractor.updateUserDevice(deviceId, fcmToken)
    }

    override suspend fun getProfile(): Profile = userInteractor.getProfile()

    override suspend fun getProfileDetails(): ProfileDetails = userInteractor.getProfileDetails()

    // variant is accepted but not forwarded
    override suspend fun getAccount(cached: Boolean, referrerId: String?, variant: String?): WalletAccountResult =
        accountInteractor.getAccount(cached, referrerId)

    /**
     * The interface method name is singular, but the call goes to getUserExperiments; all six
     * arguments pass through in the same order, and a null list is returned unchanged.
     */
    override suspend fun getUserExperiment(
        phone: String,
        applicationVersion: String,
        deviceId: String?,
        loyaltyId: String,
        cacheInterval: Long,
        cacheUnit: TimeUnit
    ): List<String>? {
        return userInteractor.getUserExperiments(
            phone,
            applicationVersion,
            deviceId,
            loyaltyId,
            cacheInterval,
            cacheUnit
        )
    }

    /**
     * manzanaUserId, loyaltyId and source are forwarded by position, so their order must match the
     * interactor's parameter order.
     */
    override suspend fun getUserPreview(
        cached: Boolean,
        manzanaUserId: String?,
        loyaltyId: String?,
        source: String?
    ): WalletAccountResult = accountInteractor.getUserPreview(
        cached,
        manzanaUserId,
        loyaltyId,
        source
    )

    /**
     * Every bank call takes an optional BankLinkType and forwards it unchanged; addNewBank returns
     * null whenever the interactor does, and setDefaultBank returns the interactor's bank list.
     */
    override suspend fun addNewBank(bankId: Int, fundingSum: String?, bankLinkType: BankLinkType?): BankAccountLinkageResult? =
        accountInteractor.addNewBank(bankId, fundingSum, bankLinkType)

    override suspend fun setDefaultBank(bankId: Int, bankLinkType: BankLinkType?): List<Bank> =
        accountInteractor.setDefaultBank(bankId, bankLinkType)

    override suspend fun deleteBank(bankId: Int, bankLinkType: BankLinkType?) {
        accountInteractor.deleteBank(bankId, bankLinkType)
    }

    override suspend fun getBankLinkageStatus(linkId: Int): BankLinkageResult =
        accountInteractor.getBankLinkageStatus(linkId)

    override suspend fun getBanks(bankLinkType: BankLinkType?): List<Bank> =
        accountInteractor.getBanks(bankLinkType)

    /**
     * This property is not suspend, so each read calls accountInteractor.getUserInfo
     * synchronously.
     */
    override val userInfo: UserInfo get() = accountInteractor.getUserInfo()

    override suspend fun getFundingInfo(cacheInterval: Long, cacheUnit: TimeUnit): FundingInfo? =
        accountInteractor.getFundingInfo(cacheInterval, cacheUnit)

    /**
     * FAQ goes through userInteractor, while getFundingInfo above goes through accountInteractor,
     * although both take the same cache interval and unit.
     */
    override suspend fun getFaq(cacheInterval: Long, cacheUnit: TimeUnit): List<FaqItem> {
        return userInteractor.getFaq(cacheInterval, cacheUnit)
    }

    /**
     * Each read asks the OTP interactor again, so the count is never cached here.
     */
    override val remainingOtpCodes: Int get() = otpInteractor.getRemainingOtpCodes()

    override suspend fun getUnusedOtpCode(): String? = otpInteractor.getUnusedOtpCode()

    /**
     * Forwards amount to requestOtpCode; the interface name and the interactor name differ only by
     * the plural.
     */
    override suspend fun requestOtpCodes(amount: Int) {
        otpInteractor.requestOtpCode(amount)
    }

    override suspend fun generateQRString(
        loyaltyId: String,
        numberOfCodes: Int
    ): String {
        return otpInteractor.generateQRString(loyaltyId, numberOfCodes)
    }

    override suspend fun haveOtpCode(): Boolean = otpInteractor.haveOtpCode()

    override suspend fun requestOtpCodesIfRequired(amount: Int) {
        otpInteractor.requestOtpCodesIfRequired(amount)
    }

    override suspend fun getFormSuggestions(fieldId: Int, value: String): Map<Int, String> {
        return formsInteractor.getFormSuggestions(fieldId, value)
    }

    override suspend fun getForm(type: String?, formId: Int?, version: Int?): Form {
        return formsInteractor.getForm(type, formId, version)
    }

    /**
     * type is required for drafts and commits, while getForm accepts null for it; draftFields maps
     * field ids to values and is passed on unchanged.
     */
    override suspend fun sendFormDraft(
        type: String,
        formId: Int?,
        version: Int?,
        draftFields: Map<Int, String>
    ): FormDraft {
        return formsInteractor.sendFormDraft(type, formId, version, draftFields)
    }

    override suspend fun sendFormCommit(
        type: String,
        formId: Int?,
        version: Int?,
        draftFields: Map<Int, String>
    ): FormDraft {
        return formsInteractor.sendFormCommit(type, formId, version, draftFields)
    }

    /**
     * Amounts arrive as strings with a separate currency and are forwarded without parsing.
     */
    override suspend fun replenishment(bankId: Int, sumValue: String, sumCurrency: String): ReplenishmentStatus =
        replenishmentInteractor.replenishment(bankId, sumValue, sumCurrency)

    override suspend fun getReplenishmentStatus(): ReplenishmentStatus = replenishmentInteractor.getReplenishmentStatus()

    override suspend fun getAutoReplenishmentInfo(): AutoReplenishmentInfo = autoReplenishmentInteractor.getAutoReplenishmentInfo()

    /**
     * Here the sum and currency may be null, but bankId is always required.
     */
    override suspend fun toggleAutoReplenishment(isActive: Boolean, bankId: Int, sumValue: String?, sumCurrency: String?) {
        autoReplenishmentInteractor.toggleAutoReplenishment(isActive, bankId, sumValue, sumCurrency)
    }

    /**
     * Every filter, including the cursor, is nullable and is forwarded by position, so null values
     * reach userInteractor as null.
     */
    override suspend fun getOperations(
        cursor: String?,
        type: OperationElement.OperationType?,
        partner: String?,
        datetimeStart: String?,
        datetimeFinish: String?,
        status: OperationElement.Status?
    ): Operations {
        return userInteractor.getOperations(
            cursor,
            type,
            partner,
            datetimeStart,
            datetimeFinish,
            status
        )
    }

    override suspend fun getOperation(id: Int, type: OperationElement.OperationType): OperationElement {
        return userInteractor.getOperation(id, type)
    }

    /**
     * Of the two overloads, this one passes an arbitrary string map and the next one sends typed
     * values; both use named arguments, so each one resolves its interactor overload by parameter
     * name and type.
     */
    override suspend fun getCashbackInfo(
        parameters: Map<String, String>
    ): CashbackInfo {
        return userInteractor.getCashbackInfo(
            parameters = parameters
        )
    }

    override suspend fun getCashbackInfo(
        prevMonth: Int,
        scenario: String,
        collapsed: Boolean,
        source: String
    ): CashbackInfo {
        return userInteractor.getCashbackInfo(
            prevMonth = prevMonth,
            scenario = scenario,
            collapsed = collapsed,
            source = source
        )
    }

    override suspend fun notifySnacksShown(shownSnacks: Map<Int, Long>): List<SnacksShownStatus> {
        return interactor.notifySnacksShown(shownSnacks)
    }

    /**
     * Supplies create for WalletBuilder, so callers chain the setters and then call build(); every
     * build() makes a new WalletKtx, which calls Core.init again with the new Config.
     */
    class Builder(private val context: Context) : WalletBuilder<Wallet>() {

        @Throws(
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            UnrecoverableKeyException::class,
            CertificateException::class,
            NoSuchPaddingException::class
        )
        /**
         * intervalMills is stored as Config.retriesIntervalMills; because every Config argument is
         * named, their order here does not need to match the order in Config's declaration.
         */
        override fun create(
            buyerId: Int,
            platform: String,
            appVersion: String,
            screenSize: String?,
            numberRetries: Int,
            intervalMills: Long
        ): Wallet = WalletKtx(
            context = context,
            config = Config(
                buyerId = buyerId,
                appVersion = appVersion,
                platform = platform,
                screenSize = screenSize,
                numberRetries = numberRetries,
                retriesIntervalMills = intervalMills
            )
        )
    }

    companion object {
        /**
         * SDK version for Kotlin module
         */
        const val SDK_VERSION_KTX = "1.6.0"
    }
}
