/*
 * Toothpick factory that creates DraneVanCouponsPresenter. Every has*Annotation check returns
 * false and getTargetScope returns the scope it is given, so Toothpick applies no scope binding or
 * singleton caching. Each request resolves the dependencies from the caller's scope and builds a
 * new presenter.
 */
package com.selsalix.ui_scan_and_go.coupons

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class DraneVanCouponsPresenter__Factory : Factory<DraneVanCouponsPresenter> {

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Five instances are resolved from the scope, including DraneVanCouponsKey, which therefore
     * must be bound there. The controller's createPresenter takes the key from getScreenKey()
     * instead.
     */
    override fun createInstance(scope: Scope): DraneVanCouponsPresenter {
        val targetScope = getTargetScope(scope)
        return DraneVanCouponsPresenter(
            targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            targetScope.getInstance(ProductScreenModel::class.java) as ProductScreenModel,
            targetScope.getInstance(ManzanaControllerModel::class.java) as ManzanaControllerModel,
            targetScope.getInstance(DraneVanCouponsKey::class.java) as DraneVanCouponsKey,
            targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
