/*
 * Builds WalletSettingModelImpl for the Toothpick injector. It resolves four dependencies from the
 * requesting scope and passes them to the constructor in order. The target scope is the caller's
 * own scope. Because every annotation flag returns false, a new instance is created for each
 * injection rather than shared.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepository
import toothpick.Factory
import toothpick.Scope

class WalletSettingModelImpl__Factory : Factory<WalletSettingModelImpl> {

  override fun createInstance(scope: Scope): WalletSettingModelImpl {
    // Lookups resolve from this scope or its parents, and fail if no binding exists.
    val targetScope: Scope = getTargetScope(scope)
    val appSchedulers: AppSchedulers =
        targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java)
    val walletSettingsRepository: WalletSettingsRepository =
        targetScope.getInstance<WalletSettingsRepository>(WalletSettingsRepository::class.java)
    val deviceInfo: DeviceInfo =
        targetScope.getInstance<DeviceInfo>(DeviceInfo::class.java)
    val appInfo: AppInfo = targetScope.getInstance<AppInfo>(AppInfo::class.java)
    // The argument order must follow the constructor's parameter order.
    return WalletSettingModelImpl(appSchedulers, walletSettingsRepository, deviceInfo, appInfo)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With all flags false, nothing is cached across injections.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
