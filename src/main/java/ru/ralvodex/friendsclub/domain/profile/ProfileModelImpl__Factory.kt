/*
 * Builds ProfileModelImpl for Toothpick from three dependencies taken from the requesting scope:
 * AppSchedulers, ProfileRepository and UserMajorityRepository, passed in that constructor order.
 */
package ru.ralvodex.friendsclub.domain.profile

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ProfileModelImpl__Factory : Factory<ProfileModelImpl> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The arguments are passed by position, so param1 to param3 must stay in the constructor's
   * parameter order.
   */
  override fun createInstance(scope: Scope): ProfileModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.profile.ProfileRepository::class.java)
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepository::class.java)
    return ProfileModelImpl(
       param1, param2, param3)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * There is no singleton flag here, so without another binding each lookup makes a fresh
   * ProfileModelImpl.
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
