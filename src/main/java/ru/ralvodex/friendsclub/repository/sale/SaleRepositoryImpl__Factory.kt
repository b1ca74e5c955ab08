/*
 * A Toothpick factory that creates a SaleRepositoryImpl by fetching its seven dependencies from
 * the scope it receives and passing them to the constructor. It declares no scope, singleton or
 * releasable annotation, so any reuse of the repository has to be set up where it is bound.
 */
package ru.ralvodex.friendsclub.repository.sale

import db.AppDatabase
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistence
import toothpick.Factory
import toothpick.Scope

class SaleRepositoryImpl__Factory : Factory<SaleRepositoryImpl> {

  override fun createInstance(scope: Scope): SaleRepositoryImpl {

    var targetScope = getTargetScope(scope)

        val middlewareServer = targetScope.getInstance(MiddlewareServer::class.java) as MiddlewareServer
        val kdPayServer = targetScope.getInstance(KdPayServer::class.java) as KdPayServer
        val cardPersistence = targetScope.getInstance(CardPersistence::class.java) as CardPersistence
        val sessionPersistence = targetScope.getInstance(SessionPersistence::class.java) as SessionPersistence
        val database = targetScope.getInstance(AppDatabase::class.java) as AppDatabase
        val personalPromotionsPersistence = targetScope.getInstance(PersonalPromotionsPersistence::class.java) as PersonalPromotionsPersistence
        val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        // The arguments are positional and follow the constructor's order: middleware server,
        // KdPay server, card, session, database, promotions persistence, then schedulers.
        return SaleRepositoryImpl(
    middlewareServer, kdPayServer, cardPersistence, sessionPersistence, database, personalPromotionsPersistence, schedulers)
  }

  /**
   * Returning the incoming scope unchanged means each dependency is resolved from the scope that
   * asked for the repository.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

}
