/*
 * Toothpick factory that builds PayOrderRequesterImpl by resolving OrderRepository from the scope
 * it is given. Every annotation flag reports false, so Toothpick treats the class as unscoped and
 * non-singleton.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import toothpick.Factory
import toothpick.Scope

class PayOrderRequesterImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.orderdetail.PayOrderRequesterImpl> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.orderdetail.PayOrderRequesterImpl {
        // The target scope is the incoming scope itself.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.OrderRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.OrderRepository
        return ru.ralvodex.friendsclub.domain.shop.orderdetail.PayOrderRequesterImpl(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * These flags tell Toothpick whether to cache or release the instance; here it does neither.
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
