/*
 * Toothpick factory that builds DeliveryInitialRequestRepositoryImpl by resolving its single
 * constructor dependency from the scope it is given.
 */
package ru.ralvodex.friendsclub.repository.shop

import toothpick.Factory
import toothpick.Scope

class DeliveryInitialRequestRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepositoryImpl> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepositoryImpl = getTargetScope(scope).run {
        // The persistence is looked up by class alone, with no name qualifier.
        val param1 = getInstance(ru.ralvodex.friendsclub.data.storage.persistence.DeliveryInitialRequestPersistence::class.java)
        ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepositoryImpl(param1)
    }
    override fun getTargetScope(scope: Scope) = scope
    /**
     * These flags report no scope, singleton or releasable marker to Toothpick for this class.
     */
    override fun hasReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
}
