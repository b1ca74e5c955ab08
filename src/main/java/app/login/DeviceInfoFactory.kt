/*
 * Does one of two jobs, chosen by kind, using collaborators read from the wallet model. Kind 0
 * takes a wallet account result, clears the stored install referrer and returns Unit. Any other
 * kind turns a token string into a DeviceInfo built from the Android id, the build manufacturer
 * and model, and an app hash.
 */
package app.login

import android.os.Build
import kotlin.jvm.functions.Function1
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.wallet.DeviceInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.wallet.WalletModelImpl
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo
import ru.ralvodex.friendsclub.util.AppHashGeneratorImpl

// Shared lambda body of the wallet model: clears the referrer or builds the device info.
class DeviceInfoFactory(val walletModel: WalletModelImpl, val kind: Int) :
  Function1<Any?, Any?> {
  override operator fun invoke(parameter: Any?): Any? =
    when (kind) {
      0 -> {
          // The cast only checks the argument's type; its value is not used further.
          parameter as WalletAccountResult
          (walletModel.referrerPersistence as InstallReferrerPersistenceImpl).clearReferrer()
          Unit
      }
      else -> {
          val token = parameter as String
          val deviceInfo = walletModel.deviceInfo
          val androidId = (deviceInfo as AndroidDeviceInfo).getAndroidId()
          val vendor = Build.MANUFACTURER
          val model = Build.MODEL
          // Any Exception from hash generation is caught, and the DeviceInfo is then built with a
          // null hash instead of failing.
          var appHash = try {
              (walletModel.appHashGenerator as AppHashGeneratorImpl).generateAppHash()
          } catch (e: Exception) {
              null
          }
          DeviceInfo(
            androidId,
            "android",
            vendor,
            "google_play",
            model,
            token,
            appHash)
      }
    }
}
