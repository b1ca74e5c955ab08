/*
 * A Toothpick factory that builds a PushsettingRepositoryImpl from the middleware repository and
 * push persistence found in the given scope. Every annotation flag returns false, so the factory
 * asks for no caching. The one shared instance comes from the singleton binding in
 * RepositoriesPushSettingBindings.
 */
package ru.ralvodex.friendsclub.repository.pushsetting

import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import toothpick.Factory
import toothpick.Scope

class PushsettingRepositoryImpl__Factory : Factory<PushsettingRepositoryImpl> {

  override fun createInstance(scope: Scope): PushsettingRepositoryImpl {

    var targetScope = getTargetScope(scope)

        val middlewareRepository = targetScope.getInstance(MiddlewareRepository::class.java) as MiddlewareRepository
        val pushPersistence = targetScope.getInstance(PushPersistence::class.java) as PushPersistence
        return PushsettingRepositoryImpl(
    middlewareRepository, pushPersistence)
  }

  /**
   * The incoming scope is used as is for both dependency lookups.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

}
