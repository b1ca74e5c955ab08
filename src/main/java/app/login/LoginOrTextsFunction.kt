/*
 * Turns one of two network calls into a single function value, chosen by which public constructor
 * built it. Built with a wallet model, it takes a DeviceInfo and returns a wallet login call that
 * runs on the repository's IO scheduler. Built with an RProc model, it takes a UserInfo and
 * returns a Completable that requests dynamic texts when the stored expiry time has passed. The
 * phone, code and token are fixed at construction and used by each call.
 */
package app.login

import screenactions.ScreenActionMapper
import repository.ResponseSaver
import io.reactivex.Completable
import java.util.Calendar
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.wallet.DeviceInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletModelImpl
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import ru.ralvodex.friendsclub.util.AndroidAppInfo
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * kind picks the branch in invoke: 1 for RProcModelImpl and 0 for WalletModelImpl. The primary
 * constructor is private, so kind always matches the model type that the casts in invoke depend
 * on.
 */
class LoginOrTextsFunction private constructor(val kind: Int,
                                               val model: ReactiveModel<*, *, *>,
                                               val phone: String,
                                               val code: String,
                                               val token: String) : (Any?) -> Any? {

  constructor(model: RProcModelImpl, phone: String, code: String, token: String)
    : this(1, model, phone, code, token)

  // The fourth argument is accepted but not used.
  constructor(model: WalletModelImpl, phone: String, code: String, ignored: String, token: String)
    : this(0, model, phone, code, token)

  /**
   * The argument must match kind: a DeviceInfo for kind 0 and a UserInfo for any other kind. Any
   * other argument type throws ClassCastException.
   */
  override operator fun invoke(p1: Any?): Any? {
    return when(kind) {
      0 -> {
        val model = model as WalletModelImpl
        val deviceInfo = p1 as DeviceInfo
        // These casts to concrete implementations throw ClassCastException if the model holds any
        // other repository or scheduler implementation.
        val walletRepository = model.walletRepository as WalletRepositoryImpl
        val wr = walletRepository
        // The seven device fields are copied one by one into the wallet library's own DeviceInfo
        // type, and an empty string is passed in the third position.
        return wr.wallet.login(
          phone,
          this.code,
          "",
          com.galnedex.wallet.domain.DeviceInfo(
            deviceInfo.id,
            deviceInfo.platform,
            deviceInfo.vendor,
            deviceInfo.store,
            deviceInfo.model,
            deviceInfo.pushToken,
            deviceInfo.smsHash
          ),
          this.token
        ).subscribeOn((wr.schedulers as DefaultAppSchedulers).ioScheduler)
      }
      else -> {
        val model = model as RProcModelImpl
        val userInfo = p1 as UserInfo
        val rProcRepository = model.rProcRepository
        val appInfo = model.appInfo as AndroidAppInfo
        val appVersion = appInfo.getAppVersion(true)
        val screenSize = appInfo.describeDisplayMetrics()
        // Asks for every id declared in DynamicTextIds, so the request always covers all known
        // texts.
        val textIds = DynamicTextIds.values().map { it.id }
        // userId is null for any UserInfo that is not Exists.
        val userId = (userInfo as? UserInfo.Exists)?.userId
        val rProcRepositoryImpl = rProcRepository as RProcRepositoryImpl
        val preferences = (rProcRepositoryImpl.dynamicTextsPersistence as DynamicTextsPersistenceImpl).preferences as AndroidAppPreferencesImpl
        // Texts are fetched only once the cached ones have expired; fetch errors are swallowed.
        return if (Calendar.getInstance().timeInMillis / 1000 >= preferences.getLongSafe(0L, "dynamic_texts_expire_at")) {
          // doOnError sits before onErrorComplete, so ScreenActionMapper(2) still receives each
          // failure before it is turned into completion. ResponseSaver receives the response on
          // success, and ignoreElement then drops the value.
          rProcRepositoryImpl.kdPayServer.getTexts(
            "1.6.0",
            appVersion,
            "android",
            screenSize,
            textIds,
            userId,
            this.phone,
            this.code,
            this.token,
            "ru-RU"
          ).doOnError(ScreenActionMapper(2)::invoke)
            .doOnSuccess(ResponseSaver(rProcRepositoryImpl, 0)::invoke)
            .ignoreElement().onErrorComplete()
        } else Completable.complete()
      }
    }
  }
}
