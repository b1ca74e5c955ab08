/*
 * Builds RProcModelImpl for Toothpick by pulling each constructor dependency from the scope it is
 * given. Every annotation flag returns false, so the factory itself asks for no scoping, singleton
 * or releasable behaviour. DomainMainModule's binding is what makes RProcModelImpl a singleton.
 */
package ru.ralvodex.friendsclub.domain.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import toothpick.Factory
import toothpick.Scope

class RProcModelImpl__Factory : Factory<RProcModelImpl> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): RProcModelImpl {
    val targetScope = getTargetScope(scope)
    // Dependencies are resolved in constructor order: schedulers, profile, RProc and
    // wallet-settings repositories, then AppInfo and DeviceInfo; any one missing from the scope
    // makes the lookup fail.
    return RProcModelImpl(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.repository.profile.ProfileRepository::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.repository.main.RProcRepository::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepository::class.java), targetScope.getInstance(AppInfo::class.java), targetScope.getInstance(DeviceInfo::class.java))
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
