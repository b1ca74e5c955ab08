/*
 * Builds TicketsRepositoryImpl for Toothpick with no scope, singleton or releasable flags set, so
 * each createInstance call resolves five dependencies from the given scope and constructs a new
 * repository.
 */
package ru.ralvodex.friendsclub.repository.tickets

import db.AppDatabase
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistence
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class TicketsRepositoryImpl__Factory : Factory<TicketsRepositoryImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Dependencies come from the scope passed in; no parent scope is chosen.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every call returns a distinct instance, and nothing here caches it.
   */
  override fun createInstance(scope: Scope): TicketsRepositoryImpl {
      val targetScope = getTargetScope(scope)
      // Arguments are positional, in constructor order: schedulers, database, middleware server,
      // showcase data source, then ticket promo persistence.
      val param1 = targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java)
      val param2 = targetScope.getInstance<AppDatabase>(AppDatabase::class.java)
      val param3 = targetScope.getInstance<MiddlewareServer>(MiddlewareServer::class.java)
      val param4 = targetScope.getInstance<ShowcaseDataSource>(ShowcaseDataSource::class.java)
      val param5 = targetScope.getInstance<TicketPromoPersistence>(TicketPromoPersistence::class.java)
      val TicketsRepositoryImpl = TicketsRepositoryImpl(
          param1,
          param2,
          param3,
          param4,
          param5
      )
      return TicketsRepositoryImpl
  }
}
