/*
 * Builds a GoShoppingCartPresenter for the Toothpick injector by pulling its thirteen dependencies
 * out of a scope and passing them to the presenter's constructor. createInstance first asks
 * getTargetScope which scope to read from, which here is the caller's own scope, then does one
 * getInstance lookup per constructor argument. The five has...Annotation methods all report false,
 * so every createInstance call builds a new presenter.
 */
package go.shoppingcart

import go.shoppingcart.list.GoCartItemToProductTransformer
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import toothpick.Factory
import toothpick.Scope

class GoShoppingCartPresenter__Factory : Factory<GoShoppingCartPresenter> {

  /**
   * UNCHECKED_CAST is needed because the Router lookup uses a raw class and cannot prove the
   * SparRoute and RouteContext type arguments.
   */
  @Suppress("DuplicatedCode", "UNCHECKED_CAST")
  override fun createInstance(scope: Scope): GoShoppingCartPresenter {
    // Every lookup below goes through this scope, so getTargetScope alone decides where the
    // dependencies come from.
    val targetScope = getTargetScope(scope)
    val objectRouter = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val objectInteractor = targetScope.getInstance(ShoppingCartModel::class.java) as ShoppingCartModel
    val objectGoCatalogModel = targetScope.getInstance(SparGoCatalogModel::class.java) as SparGoCatalogModel
    val objectLinksCreater = targetScope.getInstance(DynamicLinksCreater::class.java) as DynamicLinksCreater
    val objectResourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val objectAnalyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val objectAddressSuggestInteractor = targetScope.getInstance(AddressSuggestModel::class.java) as AddressSuggestModel
    val objectGoCartItemToProductTransformer = targetScope.getInstance(GoCartItemToProductTransformer::class.java) as GoCartItemToProductTransformer
    val objectMoneyToTextTransformer = targetScope.getInstance(MoneyToTextTransformer::class.java) as MoneyToTextTransformer
    val objectCartItemToUnavailableProductTransformer = targetScope.getInstance(CartItemToUnavailableProductTransformer::class.java) as CartItemToUnavailableProductTransformer
    val objectConfig = targetScope.getInstance(MarketPlaceConfig::class.java) as MarketPlaceConfig
    // The screen params are read from the same scope as the services, so the presenter sees only
    // the values that scope provides.
    val objectScreenParams = targetScope.getInstance(GoShoppingCartScreen.Params::class.java) as GoShoppingCartScreen.Params
    val objectSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // Arguments are positional, so their order must follow the presenter constructor's parameter
    // order.
    return GoShoppingCartPresenter(objectRouter, objectInteractor, objectGoCatalogModel, objectLinksCreater, objectResourceReader, objectAnalyticsService, objectAddressSuggestInteractor, objectGoCartItemToProductTransformer, objectMoneyToTextTransformer, objectCartItemToUnavailableProductTransformer, objectConfig, objectScreenParams, objectSchedulers)
  }

  /**
   * Returns the scope unchanged, so lookups in createInstance resolve against the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * None of the five flags is set, so the presenter is not tied to a scope, cached as a singleton
   * or marked releasable.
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
