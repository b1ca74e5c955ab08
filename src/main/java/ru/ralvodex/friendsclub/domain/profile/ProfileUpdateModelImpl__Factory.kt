/*
 * Builds ProfileUpdateModelImpl for Toothpick from five dependencies resolved in the requesting
 * scope: AppSchedulers, ProfileRepository, RProcRepository, PushsettingRepository and AppInfo.
 */
package ru.ralvodex.friendsclub.domain.profile

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ProfileUpdateModelImpl__Factory : Factory<ProfileUpdateModelImpl> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The arguments are passed by position, so param1 to param5 must stay in the constructor's
   * parameter order.
   */
  override fun createInstance(scope: Scope): ProfileUpdateModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.profile.ProfileRepository::class.java)
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.main.RProcRepository::class.java)
    val param4 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository::class.java)
    val param5 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.app.AppInfo::class.java)
    return ProfileUpdateModelImpl(
       param1, param2, param3, param4, param5)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * All annotation flags are false, so no scope is bound. Unless a binding adds one, every lookup
   * creates a new instance.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

}
