/*
 * Builds LaunchRepositoryImpl for Toothpick by resolving its ten constructor arguments from the
 * given scope, by declared type, in the constructor's order. The factory requests no scope,
 * singleton or release handling, so every lookup returns a new repository built in the scope that
 * asked.
 */
package ru.ralvodex.friendsclub.repository.launch

class LaunchRepositoryImpl__Factory : toothpick.Factory<ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl> {
  override fun createInstance(scope: toothpick.Scope): ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The getInstance calls are positional. Every argument type differs, so a change to the
    // constructor's parameter list must be repeated here or the call stops compiling. The binding
    // behind MessagingTokenPersistence has to yield a TokenPersistenceImpl, because
    // clearMessagingToken casts to it.
    return ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl(targetScope.getInstance<ru.ralvodex.base.core.util.AppSchedulers>(ru.ralvodex.base.core.util.AppSchedulers::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer>(ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.network.servers.KdPayServer>(ru.ralvodex.friendsclub.data.network.servers.KdPayServer::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.network.servers.SparApiGate>(ru.ralvodex.friendsclub.data.network.servers.SparApiGate::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistence>(ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistence::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence>(ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence>(ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence::class.java), targetScope.getInstance<ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence>(ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence::class.java), targetScope.getInstance<ru.ralvodex.base.domain.core.util.config.ConfigApp>(ru.ralvodex.base.domain.core.util.config.ConfigApp::class.java), targetScope.getInstance<com.galnedex.wallet.rx.WalletRx>(com.galnedex.wallet.rx.WalletRx::class.java))
  }
  /**
   * Resolution uses the scope passed in rather than a scope named by an annotation.
   */
  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope = scope
  /**
   * All five flags are false, which matches the absence of any scope or singleton annotation on
   * the class, so nothing is cached between lookups.
   */
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
