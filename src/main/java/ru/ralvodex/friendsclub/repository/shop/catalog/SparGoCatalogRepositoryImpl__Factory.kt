/*
 * Lets Toothpick build SparGoCatalogRepositoryImpl by resolving its two constructor dependencies
 * from a scope and reporting that the class carries no scope, singleton or releasable annotation.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import toothpick.Factory
import toothpick.Scope

public class SparGoCatalogRepositoryImpl__Factory : Factory<SparGoCatalogRepositoryImpl> {

    override fun createInstance(scope: Scope): SparGoCatalogRepositoryImpl {
        // getTargetScope returns the scope unchanged, so both dependencies are looked up in the
        // scope the caller passes in.
        val targetScope = getTargetScope(scope)
        return SparGoCatalogRepositoryImpl(
                targetScope.getInstance(ru.ralvodex.friendsclub.data.network.api.SparGoApi::class.java) as ru.ralvodex.friendsclub.data.network.api.SparGoApi,
                targetScope.getInstance(ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistence::class.java) as ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistence
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This and the four flag methods after it all return false, so Toothpick treats the class as
     * carrying none of these annotations.
     */
    override fun hasReleasableAnnotation(): Boolean {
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

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
