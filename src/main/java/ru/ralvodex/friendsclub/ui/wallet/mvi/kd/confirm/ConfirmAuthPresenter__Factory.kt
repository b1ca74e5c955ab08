/*
 * Builds ConfirmAuthPresenter for the Toothpick injector. createInstance resolves each of the
 * presenter's eight dependencies from the given scope and passes them to the constructor in order.
 * getTargetScope returns the scope unchanged, so every lookup happens in the scope that asked for
 * the presenter. Every annotation query returns false, so Toothpick treats the presenter as
 * unscoped and builds a new one on each request.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import toothpick.Factory
import toothpick.Scope

class ConfirmAuthPresenter__Factory : Factory<ConfirmAuthPresenter> {

  override fun getTargetScope(scope: Scope): Scope
  {
    return scope
  }

  override fun createInstance(scope: Scope): ConfirmAuthPresenter {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    // The unchecked cast fixes the Router's type arguments to Route and RouteContext. Generic
    // arguments are erased at runtime, so a mismatch shows up only where those types are used.
    val appRouter = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    val profileModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.profile.ProfileModel::class.java) as ru.ralvodex.friendsclub.domain.profile.ProfileModel
    // The lookup uses the name "interceptor", so it binds to that named WalletModel rather than
    // any unnamed binding.
    val walletModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletModel::class.java, "interceptor") as ru.ralvodex.friendsclub.domain.wallet.WalletModel
    // The key type is taken from the kd.confirm package, not from this file's package.
    val key = targetScope.getInstance(kd.confirm.ConfirmAuthKey::class.java) as kd.confirm.ConfirmAuthKey
    val configProvider = targetScope.getInstance(ru.ralvodex.base.domain.core.util.config.ConfigApp::class.java) as ru.ralvodex.base.domain.core.util.config.ConfigApp
    val resourceReader = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
    val dynamicResourceReader = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
    // The argument order must match the presenter's constructor parameters, because they are
    // passed by position.
    return ConfirmAuthPresenter(appSchedulers, appRouter, profileModel, walletModel, key, configProvider, resourceReader, dynamicResourceReader)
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
