/*
 * A Toothpick factory that builds a GoEvreVelPresenter from six dependencies looked up in the
 * given scope. All five annotation checks return false, so the presenter is not declared
 * singleton, scoped or releasable.
 */
package go.evrevel

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import toothpick.Factory
import toothpick.Scope

class GoEvreVelPresenter__Factory : Factory<GoEvreVelPresenter> {

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope): GoEvreVelPresenter {
        val targetScope = getTargetScope(scope)
        // The arguments follow the order of the presenter constructor. The Router cast cannot
        // check its SparRoute and RouteContext type arguments at runtime.
        return GoEvreVelPresenter(
            (targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers),
            (targetScope.getInstance(GoEvreVelScreen.Params::class.java) as GoEvreVelScreen.Params),
            (targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>),
            (targetScope.getInstance(ResourceReader::class.java) as ResourceReader),
            targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel,
            targetScope.getInstance(ProductQuantityToStringTransformer::class.java) as ProductQuantityToStringTransformer
            ,
        )
    }

    /**
     * Returns the scope it is given, so lookups run in the requesting scope, such as the screen
     * scope that holds Params.
     */
    override fun getTargetScope(scope: Scope) = scope
}
