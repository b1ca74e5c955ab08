/*
 * Builds HistoryModelImpl for Toothpick by fetching its HistoryRepository, ProfileRepository and
 * AppSchedulers from the given scope, in constructor order. It targets that same scope and reports
 * no scope, singleton or releasable annotation, so any shared-instance behaviour must come from
 * the binding in DomainPurchaseHistoryModule.
 */
package ru.ralvodex.friendsclub.domain.history

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.history.HistoryRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import toothpick.Factory
import toothpick.Scope

class HistoryModelImpl__Factory : Factory<HistoryModelImpl> {
  override fun createInstance(scope: Scope): HistoryModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(HistoryRepository::class.java) as HistoryRepository
    val param2 = targetScope.getInstance(ProfileRepository::class.java) as ProfileRepository
    val param3 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    return HistoryModelImpl(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
