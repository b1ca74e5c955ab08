/*
 * Builds ShoppingCartModelImpl for the Toothpick dependency injector. Each of its five constructor
 * arguments is taken from the scope the factory is given, and no scope of its own is chosen. The
 * object is therefore created in whatever scope asks for it.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository

import toothpick.Factory
import toothpick.Scope

class ShoppingCartModelImpl__Factory : Factory<ShoppingCartModelImpl> {
    /**
     * Returns the given scope unchanged, so the instance is not moved to a parent or annotated
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ShoppingCartModelImpl {
        val targetScope = getTargetScope(scope)
        // Each dependency is looked up by class in the same scope, in the order of the
        // ShoppingCartModelImpl constructor parameters.
        return ShoppingCartModelImpl(
            targetScope.getInstance(QuantityChanger::class.java),
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(AnalyticsService::class.java),
            targetScope.getInstance(ShoppingCartUpdateRepository::class.java),
            targetScope.getInstance(ShoppingCartRepository::class.java)
        )
    }

    /**
     * These five flags all return false. Toothpick therefore treats the class as unscoped and does
     * not keep it as a singleton or mark it releasable.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
