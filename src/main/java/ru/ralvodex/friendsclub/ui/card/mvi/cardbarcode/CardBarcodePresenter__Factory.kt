/*
 * Builds a CardBarcodePresenter for the Toothpick dependency-injection library by pulling every
 * constructor argument from the scope it is given. Two of those arguments are looked up under the
 * name "interceptor", and the router is cast to a concrete generic type. Every annotation query
 * answers false, so the factory declares no scope or singleton behaviour to Toothpick.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class CardBarcodePresenter__Factory : Factory<CardBarcodePresenter> {


  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodePresenter {
    // getTargetScope returns the scope unchanged, so all lookups below resolve against the
    // caller's scope.
    val finalScope = getTargetScope(scope)
    // The argument order must match the presenter's constructor. WalletModel and
    // WalletSettingsModel need a binding named "interceptor" in the scope. The Router cast to
    // Router<Route, RouteContext> is unchecked because of generic erasure, so a differently typed
    // router would fail only when it is used.
    return CardBarcodePresenter(finalScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java), finalScope.getInstance(ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen.Params::class.java), finalScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as Router<Route, RouteContext>, finalScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java), finalScope.getInstance(ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader::class.java), finalScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java), finalScope.getInstance(ru.ralvodex.friendsclub.domain.profile.ProfileModel::class.java), finalScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletModel::class.java, "interceptor"), finalScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel::class.java, "interceptor"), finalScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java), finalScope.getInstance(ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer::class.java), finalScope.getInstance(ru.ralvodex.friendsclub.domain.tickets.ModelTickets::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These five flags all return false, so Toothpick is told of no releasable, scope or singleton
   * annotation on the presenter.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
