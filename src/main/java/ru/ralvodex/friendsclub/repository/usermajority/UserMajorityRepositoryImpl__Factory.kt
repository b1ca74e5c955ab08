/*
 * Toothpick factory for UserMajorityRepositoryImpl. It looks up UserMajorityPersistence in the
 * scope it is given and passes that object to the constructor. Every annotation check returns
 * false, so the factory asks for no scope, singleton or releasable handling itself.
 */
package ru.ralvodex.friendsclub.repository.usermajority

import ru.ralvodex.friendsclub.data.storage.persistence.UserMajorityPersistence
import toothpick.Factory
import toothpick.Scope

class UserMajorityRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepositoryImpl> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Returns the given scope unchanged, so dependencies are resolved where the request was made.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(UserMajorityPersistence::class.java) as UserMajorityPersistence
    return ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepositoryImpl(param1)
  }
}
