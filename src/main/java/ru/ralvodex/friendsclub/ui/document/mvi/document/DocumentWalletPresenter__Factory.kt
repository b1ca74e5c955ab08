/*
 * Toothpick factory that builds a DocumentWalletPresenter by resolving each constructor argument
 * from the given scope. The router is fetched by raw class and cast to its generic type, because
 * class lookups carry no type arguments. The wallet settings model is fetched under the name
 * "wallet_settings", which matches the constructor's @Named qualifier.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

import toothpick.Factory
import toothpick.Scope

class DocumentWalletPresenter__Factory : Factory<DocumentWalletPresenter> {
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): DocumentWalletPresenter {
    val targetScope = getTargetScope(scope)
    return DocumentWalletPresenter(
        params = targetScope.getInstance(ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.Params::class.java),
        router = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>,
        schedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java),
        connectivityService = targetScope.getInstance(ru.ralvodex.base.core.util.ConnectivityService::class.java),
        resourceReader = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java),
        walletSettingsModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel::class.java, "wallet_settings")
    )
  }

  /**
   * Dependencies resolve in the caller's own scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, so the presenter is bound to no scope and is not a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
