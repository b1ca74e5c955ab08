/*
 * Toothpick factory that builds an unscoped, non-singleton PaymentErrorPresenter, so each call
 * yields a new instance from the caller's scope.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class PaymentErrorPresenter__Factory : Factory<PaymentErrorPresenter> {

    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Dependencies are resolved from the scope returned by getTargetScope, which is the given
     * scope itself.
     */
    override fun createInstance(scope: Scope): PaymentErrorPresenter {
            val targetScope = getTargetScope(scope)
            val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
            // Unchecked cast: only the raw Router class works as the lookup key, so the generic
            // route types are not verified.
            val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>

        return PaymentErrorPresenter(appSchedulers, router)
    }
}
