/*
 * Builds WalletModelImpl for the Toothpick injector. It resolves seven dependencies from the
 * requesting scope and passes them to the constructor in declaration order. getTargetScope returns
 * the given scope unchanged, so the dependencies come from whichever scope asked for the model.
 * Every annotation flag returns false, so Toothpick treats the class as unscoped and non-singleton
 * and calls createInstance for each injection, rather than caching one instance.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.app.AppHashGenerator
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletRepository
import toothpick.Factory
import toothpick.Scope

class WalletModelImpl__Factory : Factory<WalletModelImpl> {

  override fun createInstance(scope: Scope): WalletModelImpl {
    // All lookups below go through this scope, so a binding missing from it or its parents makes
    // creation fail.
    val targetScope: Scope = getTargetScope(scope)
    // Each getInstance call may itself build a new object if its binding is unscoped.
    val appSchedulers: AppSchedulers =
        targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java)
    val walletRepository: WalletRepository =
        targetScope.getInstance<WalletRepository>(WalletRepository::class.java)
    val biometricRepository: BiometricRepository =
        targetScope.getInstance<BiometricRepository>(BiometricRepository::class.java)
    val deviceInfo: DeviceInfo =
        targetScope.getInstance<DeviceInfo>(DeviceInfo::class.java)
    val appHashGenerator: AppHashGenerator =
        targetScope.getInstance<AppHashGenerator>(AppHashGenerator::class.java)
    val installReferrerPersistence: InstallReferrerPersistence =
        targetScope.getInstance<InstallReferrerPersistence>(InstallReferrerPersistence::class.java)
    val messagingTokenPersistence: MessagingTokenPersistence =
        targetScope.getInstance<MessagingTokenPersistence>(MessagingTokenPersistence::class.java)
    // The argument order must match the WalletModelImpl constructor exactly. Adding a constructor
    // parameter requires a matching lookup here.
    return WalletModelImpl(appSchedulers, walletRepository, biometricRepository, deviceInfo,
        appHashGenerator, installReferrerPersistence, messagingTokenPersistence
    )
  }

  /**
   * No scope annotation, so the caller's scope is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Together with the flags below, this makes each injection produce a fresh WalletModelImpl.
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
