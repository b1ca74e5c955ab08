/*
 * Creates HistoryRepositoryImpl for Toothpick, taking each constructor argument from the given
 * scope by its declared type.
 */
package ru.ralvodex.friendsclub.repository.history

class HistoryRepositoryImpl__Factory : toothpick.Factory<ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl> {
  override fun createInstance(scope: toothpick.Scope): ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The arguments follow the constructor's order: schedulers, API gate, middleware server,
    // filter persistence, database. The bound AppSchedulers must be a DefaultAppSchedulers and the
    // HistoryFilterPersistence a HistoryFilterPersistenceImpl, because the repository casts to
    // both.
    return ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl(targetScope.getInstance<ru.ralvodex.base.core.util.AppSchedulers>(ru.ralvodex.base.core.util.AppSchedulers::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.network.servers.SparApiGate>(ru.ralvodex.friendsclub.data.network.servers.SparApiGate::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer>(ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.storage.persistence.HistoryFilterPersistence>(ru.ralvodex.friendsclub.data.storage.persistence.HistoryFilterPersistence::class.java), targetScope.getInstance<db.AppDatabase>(db.AppDatabase::class.java))
  }
  /**
   * With no scope annotation, the instance is built in the scope that asked for it.
   */
  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope = scope
  /**
   * All of these flags are false, so the instance is neither scoped, cached as a singleton nor
   * releasable.
   */
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
