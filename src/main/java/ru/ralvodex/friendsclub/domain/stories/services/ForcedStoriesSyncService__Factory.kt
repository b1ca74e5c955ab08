/*
 * Toothpick factory for ForcedStoriesSyncService. It calls the no-argument constructor, then fills
 * the @Inject fields through ForcedStoriesSyncService__MemberInjector from the requested scope. No
 * scope, singleton or releasable flags are set, so each call yields a new instance.
 */
package ru.ralvodex.friendsclub.domain.stories.services

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class ForcedStoriesSyncService__Factory : Factory<ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService> {
  /**
   * One injector is created per factory and reused for every service instance it builds.
   */
  private val memberInjector: MemberInjector<ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService> = ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService__MemberInjector()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService {
    // The target scope is the caller's own scope, so the fields resolve from it.
    val targetScope = getTargetScope(scope)
    val forcedStoriesSyncService = ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService()
    // Injection has to follow construction because the fields are lateinit and the constructor
    // takes no arguments.
    memberInjector.inject(forcedStoriesSyncService, targetScope)
    return forcedStoriesSyncService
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
