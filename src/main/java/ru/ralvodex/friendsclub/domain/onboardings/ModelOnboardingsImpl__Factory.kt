/*
 * Toothpick factory for ModelOnboardingsImpl: it pulls AppSchedulers, OnboardingPersistence and
 * EMailChecksPersistence from the given scope and passes them to the constructor in that order.
 * The scope is used as-is and every annotation query answers false, so no singleton is kept and
 * each request builds a new model with its own reactive state.
 */
package ru.ralvodex.friendsclub.domain.onboardings

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistence

import toothpick.Factory
import toothpick.Scope

class ModelOnboardingsImpl__Factory : Factory<ModelOnboardingsImpl> {
  override fun createInstance(scope: Scope): ModelOnboardingsImpl {
    val targetScope = getTargetScope(scope)
    return ModelOnboardingsImpl(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(OnboardingPersistence::class.java) as OnboardingPersistence, targetScope.getInstance(EMailChecksPersistence::class.java) as EMailChecksPersistence)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
