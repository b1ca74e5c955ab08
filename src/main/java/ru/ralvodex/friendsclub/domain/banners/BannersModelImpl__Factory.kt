/*
 * Builds BannersModelImpl for Toothpick by resolving AppSchedulers and BannersRepository from the
 * given scope and passing them in constructor order.
 */
package ru.ralvodex.friendsclub.domain.banners

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.banners.BannersRepository
import toothpick.Factory
import toothpick.Scope

class BannersModelImpl__Factory : Factory<BannersModelImpl> {
  override fun createInstance(scope: Scope): BannersModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(BannersRepository::class.java) as BannersRepository
    return BannersModelImpl(param1, param2)
  }

  /**
   * The given scope is used as is and every flag below is false, so this factory adds no scoping
   * of its own; the singleton comes from DomainBannersModule's binding.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
