/*
 * Builds ProductScreenModelImpl for Toothpick. It takes AppSchedulers and ProductScreenRepository
 * from the given scope and passes them to the constructor in that order. Every scope and singleton
 * flag returns false, so no scope annotation ties the instance to a scope.
 */
package com.selsalix.domain_scan_and_go.product_screen

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class ProductScreenModelImpl__Factory : Factory<ProductScreenModelImpl> {
    override fun createInstance(scope: Scope): ProductScreenModelImpl {
        val targetScope = getTargetScope(scope)
        return ProductScreenModelImpl(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(com.selsalix.domain_scan_and_go.product_screen.ProductScreenRepository::class.java))
    }

    /**
     * Dependencies come from the scope that asks for the instance, not from a parent or named
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    
}
