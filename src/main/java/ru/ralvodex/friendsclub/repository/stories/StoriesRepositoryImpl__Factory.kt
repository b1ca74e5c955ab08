/*
 * Constructs StoriesRepositoryImpl for Toothpick with no scope, singleton or releasable flags set,
 * so each createInstance call resolves six dependencies from the given scope and passes them
 * positionally to the constructor.
 */
package ru.ralvodex.friendsclub.repository.stories

import db.AppDatabase
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistence
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class StoriesRepositoryImpl__Factory : Factory<StoriesRepositoryImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Uses the caller's scope as it is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): StoriesRepositoryImpl {
      val targetScope = getTargetScope(scope)
      // The order must match the constructor's parameters: schedulers, server, database, shown
      // stories, card, then in-memory stories.
      val param1 = targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java)
      val param2 = targetScope.getInstance<KdPayServer>(KdPayServer::class.java)
      val param3 = targetScope.getInstance<AppDatabase>(AppDatabase::class.java)
      // The repository casts these persistence interfaces to their Impl classes, so the scope must
      // bind ShownStoriesPersistence, CardPersistence and StoriesInMemoryPersistence to those
      // implementations, or its calls fail with ClassCastException.
      val param4 = targetScope.getInstance<ShownStoriesPersistence>(ShownStoriesPersistence::class.java)
      val param5 = targetScope.getInstance<CardPersistence>(CardPersistence::class.java)
      val param6 = targetScope.getInstance<StoriesInMemoryPersistence>(StoriesInMemoryPersistence::class.java)
      val StoriesRepositoryImpl = StoriesRepositoryImpl(
          param1,
          param2,
          param3,
          param4,
          param5,
          param6
      )
      return StoriesRepositoryImpl
  }
}
