/*
 * Builds a SearchPresenter for a Toothpick scope by fetching its ten dependencies from that scope
 * and passing them to the constructor in a fixed order. All five annotation flags report false, so
 * the factory declares no singleton or releasable scoping, and createInstance builds a new
 * presenter on every call. getTargetScope returns the scope it is given, so every lookup starts in
 * the caller's scope.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import toothpick.Factory
import toothpick.Scope

class SearchPresenter__Factory : Factory<SearchPresenter> {
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * The order of the arguments passed below must match the order of the SearchPresenter
   * constructor's parameters. Each cast assumes that the scope's binding yields the requested
   * type.
   */
  override fun createInstance(scope: Scope): SearchPresenter {
    val targetScope = getTargetScope(scope)
    // SearchScreen.Params carries a nullable search query. The requesting scope must be able to
    // supply it before the presenter is created.
    val parentScopeInstance0 = targetScope.getInstance(SearchScreen.Params::class.java) as SearchScreen.Params
    val parentScopeInstance1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val parentScopeInstance2 = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    // This cast is unchecked because generics are erased at runtime. A router bound with other
    // type arguments would not fail here; it would fail later, when the presenter uses it.
    val parentScopeInstance3 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val parentScopeInstance4 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val parentScopeInstance5 = targetScope.getInstance(SearchMainModel::class.java) as SearchMainModel
    val parentScopeInstance6 = targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel
    val parentScopeInstance7 = targetScope.getInstance(SearchResponseToUiTransformer::class.java) as SearchResponseToUiTransformer
    val parentScopeInstance8 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val parentScopeInstance9 = targetScope.getInstance(UserProfileAndMajorityToUiTransformer::class.java) as UserProfileAndMajorityToUiTransformer
    val scopeInstance0 = SearchPresenter(parentScopeInstance0, parentScopeInstance1, parentScopeInstance2, parentScopeInstance3, parentScopeInstance4, parentScopeInstance5, parentScopeInstance6, parentScopeInstance7, parentScopeInstance8, parentScopeInstance9)
    return scopeInstance0
  }

  /**
   * Returns the given scope unchanged, so lookups are not redirected to any other scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
