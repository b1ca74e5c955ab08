/*
 * Builds a ShoppingCartPresenter for Toothpick. createInstance resolves each of the presenter's
 * ten constructor dependencies from the scope it is given and passes them to the constructor by
 * name. getTargetScope returns that same scope unchanged. Every annotation flag is false, and each
 * createInstance call constructs a new presenter.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer

import toothpick.Factory
import toothpick.Scope

class ShoppingCartPresenter__Factory : Factory<ShoppingCartPresenter> {

    /**
     * The suppression covers the cast of the raw Router lookup to Router<SparRoute, RouteContext>.
     * Generic type arguments are erased at runtime, so that cast cannot be checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ShoppingCartPresenter {
        // No scope annotation is declared, so every getInstance call below resolves against the
        // caller's own scope.
        val targetScope = getTargetScope(scope)
        // ShoppingCartScreen.Params is injected like the services, so the screen's parameters must
        // be bound before the presenter is created.
        return ShoppingCartPresenter(
            router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            model = targetScope.getInstance(ShoppingCartModel::class.java),
            dynamicLinksCreater = targetScope.getInstance(DynamicLinksCreater::class.java),
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            analyticsService = targetScope.getInstance(AnalyticsService::class.java),
            cartItemToProductTransformer = targetScope.getInstance(CartItemToProductTransformer::class.java),
            moneyToTextTransformer = targetScope.getInstance(MoneyToTextTransformer::class.java),
            params = targetScope.getInstance(ShoppingCartScreen.Params::class.java),
            cartItemToUnavailableProductTransformer = targetScope.getInstance(CartItemToUnavailableProductTransformer::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With all five flags false, the presenter is not cached as a singleton, is not releasable,
     * and is not bound to an annotated scope.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
