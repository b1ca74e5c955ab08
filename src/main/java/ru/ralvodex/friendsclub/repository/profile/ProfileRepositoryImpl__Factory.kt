/*
 * Toothpick factory that builds ProfileRepositoryImpl, taking all seven constructor dependencies
 * from the scope it is given. createInstance asks getTargetScope which scope to read, and here
 * that is the passed scope itself. It then fetches the schedulers, the API gate, card and account
 * persistence, the middleware server, the database and the messaging-token store by class key.
 * Every annotation hook returns false, so the singleton binding comes only from
 * RepositoriesProfileBindings.
 */
package ru.ralvodex.friendsclub.repository.profile

import db.AppDatabase
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import toothpick.Factory
import toothpick.Scope

class ProfileRepositoryImpl__Factory : Factory<ProfileRepositoryImpl> {


  override fun createInstance(scope: Scope): ProfileRepositoryImpl {
    val api = getTargetScope(scope)
    return ProfileRepositoryImpl(
        appSchedulers = api.getInstance(AppSchedulers::class.java),
        sparApiGate = api.getInstance(SparApiGate::class.java),
        cardPersistence = api.getInstance(CardPersistence::class.java),
        middlewareServer = api.getInstance(MiddlewareServer::class.java),
        appDatabase = api.getInstance(AppDatabase::class.java),
        accountPersistence = api.getInstance(AccountPersistence::class.java),
        firebaseTokenPersistence = api.getInstance(MessagingTokenPersistence::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
