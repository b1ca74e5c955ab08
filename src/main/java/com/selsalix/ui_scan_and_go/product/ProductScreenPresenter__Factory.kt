/*
 * Toothpick factory that builds ProductScreenPresenter by fetching five dependencies from the
 * scope it is given and passing them to the constructor in that order. Every annotation check
 * returns false, so the factory marks no instance as singleton, releasable or scoped.
 */
package com.selsalix.ui_scan_and_go.product

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class ProductScreenPresenter__Factory : Factory<ProductScreenPresenter> {
    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun createInstance(scope: Scope): ProductScreenPresenter {
        val target = getTargetScope(scope)
        val param0 = target.getInstance(AppSchedulers::class.java) as AppSchedulers
        val param1 = target.getInstance(ResourceReader::class.java) as ResourceReader
        // The cast is unchecked because the class lookup cannot carry Router's type arguments.
        @Suppress("UNCHECKED_CAST")
        val param2 = target.getInstance(Router::class.java) as Router<Route, RouteContext>
        val param3 = target.getInstance(ProductScreenModel::class.java) as ProductScreenModel
        // The screen key is resolved like any other dependency, so it must be available in the
        // scope before the presenter is requested.
        val param4 = target.getInstance(ProductScreenKey::class.java) as ProductScreenKey
        return ProductScreenPresenter(param0, param1, param2, param3, param4)
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
