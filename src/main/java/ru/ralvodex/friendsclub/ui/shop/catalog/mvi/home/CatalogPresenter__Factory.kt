/*
 * Builds a CatalogPresenter for the Toothpick dependency injection library by looking up each of
 * its twelve constructor dependencies in a scope. createInstance first asks getTargetScope which
 * scope to resolve from, then fetches every dependency by class, casts it to its declared type and
 * passes the results positionally. The five annotation flags all return false, so Toothpick does
 * not cache the presenter as a singleton or treat it as scoped or releasable.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformer
import toothpick.Factory
import toothpick.Scope

class CatalogPresenter__Factory : Factory<CatalogPresenter> {
  override fun createInstance(scope: Scope): CatalogPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position, so this order must match the CatalogPresenter constructor
    // exactly. Router is looked up by its raw class, so the cast to Router<SparRoute,
    // RouteContext> cannot check the type arguments, and a mismatch would only surface when the
    // router is used.
    return CatalogPresenter(
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(ProfileModel::class.java) as ProfileModel,
        targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        targetScope.getInstance(CatalogMainModel::class.java) as CatalogMainModel,
        targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel,
        targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService,
        targetScope.getInstance(PermissionsPersistence::class.java) as PermissionsPersistence,
        targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        targetScope.getInstance(PromotionToUiTransformer::class.java) as PromotionToUiTransformer,
        targetScope.getInstance(UserProfileAndMajorityToUiTransformer::class.java) as UserProfileAndMajorityToUiTransformer,
        targetScope.getInstance(ShopTabRouter::class.java) as ShopTabRouter
    )
  }

  /**
   * Returns the requesting scope unchanged, so every dependency resolves from that scope or its
   * parents.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
