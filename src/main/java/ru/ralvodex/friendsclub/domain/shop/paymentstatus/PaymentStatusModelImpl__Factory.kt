/*
 * Builds PaymentStatusModelImpl for Toothpick by resolving AppSchedulers and OrderRepository from
 * the scope it is given. Every annotation flag returns false, and getTargetScope returns that same
 * scope, so this factory requests no scoping or singleton handling of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

import toothpick.Factory
import toothpick.Scope

class PaymentStatusModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl> {
  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl {
    val targetScope = getTargetScope(scope)
    
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.OrderRepository::class.java)
    // Arguments are passed by position, so they must follow the constructor's parameter order:
    // schedulers first, then the order repository.
    return ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl(
        param1 as ru.ralvodex.base.core.util.AppSchedulers,
        param2 as ru.ralvodex.friendsclub.repository.shop.OrderRepository
    )
  }
}
