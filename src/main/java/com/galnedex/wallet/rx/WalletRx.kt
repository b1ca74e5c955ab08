/*
 * Exposes a wallet's suspending API to RxJava 2 callers by wrapping each call in a Single,
 * Completable or Observable. The private constructor builds an internal Wallet from a Config
 * through WalletKtx.Builder, and the nested Builder turns its create parameters into that Config.
 * Most methods put runBlocking inside fromCallable or fromAction. The wallet call therefore runs
 * only when subscribed, once per subscription, and blocks whatever thread the caller subscribes
 * on. Two wallet flags are exposed as Observables through asObservable instead.
 */
package com.galnedex.wallet.rx

import android.content.Context
import com.galnedex.wallet.Wallet
import com.galnedex.wallet.WalletBuilder
import com.galnedex.wallet.WalletKtx
import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.runBlocking
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * Context and config are only used while the wallet field is initialised; the instance keeps no
 * other reference to the Config.
 */
class WalletRx private constructor(context: Context, config: Config) {
    companion object {
        const val SDK_VERSION_RX = "1.6.0"
    }

    /**
     * Each Config field is copied into the builder, so retry count and retry interval take effect
     * inside the wallet, not in the Rx chains here; being internal, this Wallet is reachable from
     * the rest of the module.
     */
    internal val wallet: Wallet = WalletKtx.Builder(context)
        .setBuyerId(config.buyerId)
        .setAppVersion(config.appVersion)
        .setPlatform(config.platform)
        .setScreenSize(config.screenSize)
        .setNumberRetries(config.numberRetries)
        .setRetriesIntervalMills(config.retriesIntervalMills)
        .build()

    // ========== Auth ==========

    /**
     * Принудительное обновление ключа
     * @return [Completable]
     */
    fun updateClientPublicKey(deviceId: String): Completable =
        Completable.fromAction {
            // runBlocking holds the subscribing thread until the suspend call returns; an
            // exception thrown there reaches the subscriber as onError instead of onComplete.
            runBlocking { wallet.updateClientPublicKey(deviceId) }
        }
    // ========== Accounts ==========

    /**
     * Проверка авторизации пользователя
     * Пример:
     *```
     *  wallet.isAuthorized()
     *      .subscribe { isAuthorized -> }
     *```
     * @return [Single]
     */
    fun isAuthorized(): Single<Boolean?> = Single.fromCallable {
        // RxJava 2 Singles cannot emit null, so although the type says Boolean?, a null from the
        // wallet reaches the subscriber as an error rather than as a value.
        runBlocking {
            wallet.isAuthorized()
        }
    }
    /**
     * Вход пользователя в аккаунт
     * @param userPhone `required`
     * - Номер телефона
     * @param userBasePhone
     *  - Основной номер телефона
     * @param userName
     *  - Имя пользователя
     * @param deviceInfo
     *  - Информация об устройстве
     */
    fun login(
        userPhone: String,
        userBasePhone: String? = null,
        userName: String? = null,
        deviceInfo: DeviceInfo,
        loyaltyId: String? = null
    ): Single<Int> = Single.fromCallable {
        // The Int result of the wallet's login is passed through unchanged, and the optional
        // arguments are forwarded by name.
        runBlocking {
            wallet.login(
                userPhone = userPhone,
                userBasePhone = userBasePhone,
                userName = userName,
                deviceInfo = deviceInfo,
                loyaltyId = loyaltyId
            )
        }
    }

    /**
     * Подтверждение ввода кода подтверждения с телефона
     * @param code `required`
     * @param fcmToken `required`
     */
    fun confirmCode(
        code: String,
        fcmToken: String,
        referrerId: String?
    ): Single<WalletAccountResult> = Single.fromCallable {
        runBlocking {
           // Arguments are passed by position in the order code, fcmToken, referrerId; referrerId
           // has no default, so callers must pass it even when it is null.
           wallet.confirmCode(
                code,
               fcmToken,
               referrerId
            )
        }

    }

    /**
     * Логаут
     */
    fun logout(): Completable = Completable.fromAction {
        runBlocking {
            wallet.logout()
        }
    }

    /**
     * Ping
     */
    fun ping(): Completable = Completable.fromAction {
        runBlocking {
            wallet.ping()
        }
    }

    /**
     * Not wrapped in runBlocking: asObservable converts the wallet's flag, so values are delivered
     * as the wallet produces them for as long as the subscription lasts.
     */
    fun needUpdateUserDevice(): Observable<Boolean> = wallet.needUpdateUserDevice.asObservable()

    /**
     * Converted the same way as needUpdateUserDevice.
     */
    fun needUpdateClientPublicKey(): Observable<Boolean> = wallet.needUpdateClientPublicKey.asObservable()

    /**
     * Отправка информации об устройстве
     */
    fun updateUserDevice(deviceId: String, fcmToken: String): Completable =
        Completable.fromCallable {
            // Completable.fromCallable discards whatever updateUserDevice returns; subscribers see
            // only completion or an error.
            runBlocking {
                wallet.updateUserDevice(deviceId, fcmToken)
            }
        }


    /**
     * Получение информации о пользователе
     */
    fun getUserPreview(
        cached: Boolean = false,
        manzanaUserId: String?,
        loyaltyId: String?,
        source: String?
    ): Single<WalletAccountResult> = Single.fromCallable {
            // cached defaults to false but sits before three parameters that have no default, so
            // named arguments are needed to omit it.
            runBlocking { wallet.getUserPreview(
                cached = cached,
                manzanaUserId = manzanaUserId,
                loyaltyId = loyaltyId,
                source = source
            )
            }
        }


    //  ========== Account ==========

    fun getAccount(
        cached: Boolean = false,
        referrerId: String? = null,
        variant: String? = null
    ): Single<WalletAccountResult> = Single.fromCallable {
        runBlocking {
            wallet.getAccount(
                cached,
                referrerId,
                variant
            )
        }
    }

    /**
     * Ключ истек
     */
    fun observeKeyExpired(): Single<Boolean> {
        // isKeyExpired is called without runBlocking, so it is not a suspend call here. The Single
        // emits the current value once per subscription and does not track later changes.
        return Single.fromCallable { wallet.isKeyExpired()}

    }

    /**
     * Получить UserId
     */
    fun getUserId(): Single<UserInfo> {
        // The userInfo property is read at subscription time, not when this method is called; a
        // null there becomes an error signal.
        return Single.fromCallable { wallet.userInfo}

    }


    fun getProfile(): Single<Profile> = Single.fromCallable {
        runBlocking {
            wallet.getProfile()
        }
    }


    /**
     * Получение расширенных данных профиля
     */
    fun getProfileDetails(): Single<ProfileDetails?> = Single.fromCallable {
            // As with isAuthorized, a null ProfileDetails cannot be emitted and surfaces as an
            // error despite the nullable type.
            runBlocking { wallet.getProfileDetails() }
     }

    /**
     * Получение "Вам доступно фандинга на"
     */
    fun getFundingInfo(cacheInterval: Long, cacheUnit: TimeUnit): Single<FundingInfo> =
        Single.fromCallable {
            // The cache interval and its unit are forwarded as given; any caching decision is made
            // inside the wallet.
            runBlocking { wallet.getFundingInfo(cacheInterval,cacheUnit) }
        }
    /**
     * Получение статуса пополнения
     */
    fun getReplenishmentStatus(): Single<ReplenishmentStatus> = Single.fromCallable {
        runBlocking { wallet.getReplenishmentStatus() }
    }
    /**
     * Пополнить кошелек
     */
    fun replenishment(bankId: Int, sumValue: String, sumCurrency: String): Single<ReplenishmentStatus> = Single.fromCallable {
        // The amount travels as a String value plus a currency String and is not parsed or checked
        // here.
        runBlocking { wallet.replenishment(bankId,sumValue,sumCurrency) }
    }
    //  ========== Bank ==========


    fun getBankLinkageStatus(linkId: Int): Single<BankLinkageResult> = Single.fromCallable {
        // The linkId is forwarded unchanged and the wallet's BankLinkageResult is emitted as is.
        runBlocking { wallet.getBankLinkageStatus(linkId) }
    }

    fun getBanks(bankLinkType: BankLinkType?): Single<List<Bank>> = Single.fromCallable {
        runBlocking { wallet.getBanks(bankLinkType) }
    }
    fun addNewBank(bankId: Int, fundingSum: String? = null, bankLinkType: BankLinkType? = null): Single<Optional<BankAccountLinkageResult>> =
        Single.fromCallable {
            // Optional.ofNullable lets a null result from addNewBank reach the subscriber as an
            // empty Optional instead of a null-emission error.
            runBlocking { Optional.ofNullable(wallet.addNewBank(bankId,
                fundingSum,
                bankLinkType)) }
        }

    /**
     * Emits the bank list returned by the wallet after the default bank is set, so callers can
     * refresh from this result.
     */
    fun setDefaultBank(bankId:Int, bankLinkType: BankLinkType? = null):Single<List<Bank>> = Single.fromCallable {
        runBlocking {  wallet.setDefaultBank(bankId,bankLinkType)}
    }

    fun getAutoReplenishmentInfo():Single<AutoReplenishmentInfo> = Single.fromCallable {
        runBlocking {  wallet.getAutoReplenishmentInfo() }
    }

    fun toggleAutoReplenishment(  isActive: Boolean,
                                  bankId:Int,
                                  sumValue: String?,
                                  sumCurrency:String?):Completable = Completable.fromAction {
        // sumValue and sumCurrency are nullable and are forwarded without checks, whether isActive
        // is true or false.
        runBlocking { wallet.toggleAutoReplenishment(isActive,
            bankId,
            sumValue,
            sumCurrency) }
    }

    fun deleteBank(bankId: Int, bankLinkType: BankLinkType? = null): Completable = Completable.fromAction {
        // A Completable: the wallet's result is not exposed, only success or an error.
        runBlocking { wallet.deleteBank(bankId,bankLinkType) }
    }

    //  ========== History ==========

    fun getOperations(cursor: String? = null,
                      type: OperationElement.OperationType? = null,
                      partner:String? = null,
                      datetimeStart:String? = null,
                      datetimeFinish: String? = null,
                      status: OperationElement.Status? =  null): Single<Operations> = Single.fromCallable {
            // Every filter defaults to null and is passed by position in the declared order, so
            // the wallet's parameter order must match this list.
            runBlocking {
                wallet.getOperations(cursor,
                    type,
                    partner,
                    datetimeStart,
                    datetimeFinish,
                    status) }
        }

    fun getOperation(id: Int, type: OperationElement.OperationType): Single<OperationElement> = Single.fromCallable {
        runBlocking {
            // Both the id and the operation type are forwarded to the wallet lookup.
            wallet.getOperation(id,
                type) }
    }

    //  ========== PinCodes ==========
    /** Получение текущего количества доступных QR-кодов */
    fun getRemainingOtpCodes(): Single<Int?> = Single.fromCallable {
        // The count is read directly, without runBlocking; a null count fails the Single rather
        // than emitting null.
        wallet.remainingOtpCodes
    }

    /**
     * Запрос QR-кодов
     */
    fun requestOtpCodes(amount: Int = 10): Completable = Completable.fromAction {
        // amount defaults to 10; whether to request at all is not checked here, unlike
        // requestOtpCodesIfRequired.
        runBlocking {
            wallet.requestOtpCodes(amount)
        }
    }
    /**
     * Запрос QR-кодов, если их не хватает
     */
    fun requestOtpCodesIfRequired(amount: Int = 10): Completable = Completable.fromAction {
        // The wallet decides whether codes are missing; this wrapper only blocks until that call
        // finishes.
        runBlocking {
            wallet.requestOtpCodesIfRequired(amount)
        }
    }

    fun haveOtpCode(): Single<Boolean> = Single.fromCallable {
        // After the check, also runs requestOtpCodesIfRequired with its default amount inside the
        // same runBlocking. The Single emits only after that top-up returns, and an exception from
        // it fails the Single even though the check itself succeeded.
        runBlocking {  wallet.haveOtpCode().also {
            wallet.requestOtpCodesIfRequired()
        }  }
    }
    fun getOtpCode(): Single<String> = Single.fromCallable {
        // Same pattern as haveOtpCode: the code is fetched first and the top-up runs afterwards,
        // before the code is emitted.
        runBlocking {  wallet.getUnusedOtpCode().also {
            wallet.requestOtpCodesIfRequired()
        }  }
    }
    fun generateQRString(loyaltyId: String,numberOfCodes: Int = 10): Single<String> = Single.fromCallable {
        // numberOfCodes defaults to 10 and both values are passed by name to the wallet.
        runBlocking {  wallet.generateQRString(loyaltyId = loyaltyId, numberOfCodes = numberOfCodes)
        }  }
    //  ========== Banners ==========

    /** Получение баннера со скидкой */
    fun getCashbackInfo(parameters: Map<String, String>):Single<CashbackInfo> = Single.fromCallable {
        // The parameter map is forwarded without changes.
        runBlocking { wallet.getCashbackInfo(parameters) }
    }

    /**
     * This overload shares the name getCashbackInfo but delegates to the wallet's prevMonth
     * overload, not to the map-based request.
     */
    fun getCashbackInfo(prevMonth:Int,scenario:String,collapsed: Boolean, source: String): Single<CashbackInfo> =
        Single.fromCallable { runBlocking {
            // Arguments are passed by position in the order prevMonth, scenario, collapsed,
            // source.
            wallet.getCashbackInfo(prevMonth,scenario,collapsed, source)
        }
    }
    /**
     * The default is 3600 with no unit parameter, so its unit is whatever wallet.getFaq assumes.
     */
    fun getFaq(cacheInterval :Long = 3600L): Single<List<FaqItem>> = Single.fromCallable {
        runBlocking { wallet.getFaq(cacheInterval) }
    }

    /**
     * The default interval is 0, passed straight to the wallet.
     */
    fun checkLibraryVersion(cacheInterval: Long = 0L): Single<VersionResult> = Single.fromCallable {
        runBlocking { wallet.checkLibraryVersion(cacheInterval) }
    }

    fun getForm(type: String?, formId: Int?, version: Int?): Single<Form> = Single.fromCallable {
        // All three selectors are nullable and forwarded unchanged.
        runBlocking { wallet.getForm(type,formId,version) }
    }

    fun sendFormDraft(type: String, formId: Int?, version: Int?, draftFields: Map<Int, String>):Single<FormDraft> = Single.fromCallable {
        // draftFields is a map from Int keys to String values.
        runBlocking { wallet.sendFormDraft(type,formId,version,draftFields) }
    }
    fun sendFormCommit(type: String, formId: Int?, version: Int?, draftFields: Map<Int, String>):Single<FormDraft> = Single.fromCallable {
        // Takes the same arguments as sendFormDraft; only the wallet method called differs.
        runBlocking { wallet.sendFormCommit(type,formId,version,draftFields) }
    }
    fun getFormSuggestions(fieldId:Int, value: String):Single<Map<Int, String>> = Single.fromCallable {
        // Emits the map returned by the wallet for the given field id and value.
        runBlocking { wallet.getFormSuggestions(fieldId, value) }
    }
    fun getUserExperiments(phone: String, applicationVersion: String, deviceId:String?, loyaltyId: String, cacheInterval: Long = 3600L): Single<List<String>> = Single.fromCallable {
        // Delegates to wallet.getUserExperiment; cacheInterval defaults to 3600 and is passed
        // last.
        runBlocking { wallet.getUserExperiment(phone,applicationVersion,deviceId,loyaltyId,cacheInterval) }
    }
    fun notifySnacksShown(shownSnacks: Map<Int, Long>): Single<List<SnacksShownStatus>> = Single.fromCallable {
        // The map of Int keys to Long values is forwarded and the wallet's status list is emitted.
        runBlocking { wallet.notifySnacksShown(shownSnacks) }
    }

    /**
     * Implements create from WalletBuilder<WalletRx> and keeps the Context so the private WalletRx
     * constructor can receive it.
     */
    class Builder(private val context: Context) : WalletBuilder<WalletRx>() {
        override fun create(
            buyerId: Int,
            platform: String,
            appVersion: String,
            screenSize: String?,
            numberRetries: Int,
            intervalMills: Long
        ): WalletRx {
            // Inside with, this is the new Config; intervalMills is stored as
            // retriesIntervalMills, which the wallet field later reads.
            return with(
                Config(
                    buyerId = buyerId,
                    appVersion = appVersion,
                    platform = platform,
                    screenSize = screenSize,
                    numberRetries = numberRetries,
                    retriesIntervalMills = intervalMills
                )
            ) {
                // Each create call builds a new WalletRx and so a new underlying Wallet.
                WalletRx(context = context, config = this)
            }
        }
    }

}
