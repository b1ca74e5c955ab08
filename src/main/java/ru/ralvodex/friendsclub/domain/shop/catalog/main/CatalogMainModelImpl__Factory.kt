/*
 * Builds CatalogMainModelImpl for Toothpick: takes the schedulers and both repositories from the
 * given scope by type and passes them to the constructor. Every annotation flag is false, so the
 * instance is not cached as a singleton or bound to a scope.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepository
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository

import toothpick.Factory
import toothpick.Scope

class CatalogMainModelImpl__Factory : Factory<CatalogMainModelImpl> {

    override fun createInstance(scope: Scope): CatalogMainModelImpl {
        // getTargetScope returns the scope unchanged, so dependencies come from the caller's
        // scope.
        val targetScope = getTargetScope(scope)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        val catalogRepository = targetScope.getInstance(CatalogRepository::class.java) as CatalogRepository
        val deliveryInitialRequestRepository =
            targetScope.getInstance(DeliveryInitialRequestRepository::class.java) as DeliveryInitialRequestRepository

        return CatalogMainModelImpl(schedulers,catalogRepository,deliveryInitialRequestRepository)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags report false, so Toothpick applies no singleton, scope or releasable handling
     * to this binding.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
