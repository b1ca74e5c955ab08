/*
 * Builds ShopsModelImpl for Toothpick: createInstance pulls the four constructor dependencies from
 * the target scope in constructor order and passes them in. The target scope is the scope passed
 * in, and every annotation flag returns false, so there is no singleton, scope or releasable
 * handling.
 */
package com.selsalix.domain_price_checker.shop_select

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class ShopsModelImpl__Factory : Factory<ShopsModelImpl> {
    override fun createInstance(scope: Scope): ShopsModelImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java)
        val param2 = targetScope.getInstance<ShopsRepository>(ShopsRepository::class.java)
        val param3 = targetScope.getInstance<LocationRepository>(LocationRepository::class.java)
        val param4 = targetScope.getInstance<ShopPersistence>(ShopPersistence::class.java)
        return ShopsModelImpl(param1, param2, param3, param4)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
