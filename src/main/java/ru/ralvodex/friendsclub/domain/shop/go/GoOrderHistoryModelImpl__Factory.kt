/*
 * Toothpick factory that builds GoOrderHistoryModelImpl from the scope it is asked in, taking an
 * AppSchedulers and a GoOrderRepository from that same scope. Every annotation flag returns false,
 * so the factory declares no scope, singleton or releasable binding, and each createInstance call
 * constructs a new model.
 */
package ru.ralvodex.friendsclub.domain.shop.go

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository
import toothpick.Factory
import toothpick.Scope

class GoOrderHistoryModelImpl__Factory : Factory<GoOrderHistoryModelImpl> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): GoOrderHistoryModelImpl {
    val targetScope = getTargetScope(scope)
    // Arguments go in constructor order: schedulers first, then the repository.
    return GoOrderHistoryModelImpl(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(GoOrderRepository::class.java) as GoOrderRepository)
  }
}
