/*
 * Builds DeliveryContactModelImpl for Toothpick. It looks up the three constructor dependencies in
 * the given scope, which getTargetScope returns unchanged.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import toothpick.Factory
import toothpick.Scope

class DeliveryContactModelImpl__Factory : Factory<DeliveryContactModelImpl> {
    override fun createInstance(scope: Scope): DeliveryContactModelImpl {
        val targetScope = this.getTargetScope(scope)
        // The argument order must match the constructor: schedulers, then the delivery repository,
        // then the shopping cart repository.
        return DeliveryContactModelImpl(
            targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
            targetScope.getInstance(DeliveryRepository::class.java) as DeliveryRepository,
            targetScope.getInstance(ShoppingCartRepository::class.java) as ShoppingCartRepository
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five annotation flags return false, so the factory declares no singleton, releasable or
     * scope binding for this class.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
