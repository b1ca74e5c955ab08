/*
 * Builds a SendMessageModelImpl for Toothpick by resolving its four constructor dependencies from
 * the given scope and passing them in the constructor's parameter order.
 */
package ru.ralvodex.friendsclub.domain.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class SendMessageModelImpl__Factory : Factory<SendMessageModelImpl> {
  override fun createInstance(scope: Scope): SendMessageModelImpl {
    // The dependencies are looked up in the scope returned by getTargetScope, which here is the
    // caller's own scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    val param2 = targetScope.getInstance(ProfileRepository::class.java) as ru.ralvodex.friendsclub.repository.profile.ProfileRepository
    val param3 = targetScope.getInstance(OrderRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.OrderRepository
    val param4 = targetScope.getInstance(GoOrderRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.GoOrderRepository
    // The argument order must match the constructor: schedulers, profile repository, order
    // repository, go order repository.
    return SendMessageModelImpl(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags are false because the class carries no scope, singleton, releasable
   * or provides annotation.
   */
  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
