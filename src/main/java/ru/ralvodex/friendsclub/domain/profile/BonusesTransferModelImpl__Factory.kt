/*
 * Builds BonusesTransferModelImpl for Toothpick by taking AppSchedulers and BonusesRepository from
 * the requesting scope and passing them to the constructor in that order.
 */
package ru.ralvodex.friendsclub.domain.profile

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class BonusesTransferModelImpl__Factory : Factory<BonusesTransferModelImpl> {

  /**
   * Returns the scope it is given, so both dependencies resolve from the scope that asked.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): BonusesTransferModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.profile.BonusesRepository::class.java)
    return BonusesTransferModelImpl(
       param1, param2)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * With every flag false and no binding that adds one, each lookup builds a new instance.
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
