/*
 * Toothpick factory that builds FendeMexPriceControllerModelImpl from the scope passed to
 * createInstance. Every annotation query returns false, so the model is not marked as scoped,
 * singleton or releasable.
 */
package com.selsalix.domain_scan_and_go.price_controller

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class FendeMexPriceControllerModelImpl__Factory : Factory<FendeMexPriceControllerModelImpl> {
    override fun createInstance(scope: Scope): FendeMexPriceControllerModelImpl {
       val targetScope = getTargetScope(scope)
       // Arguments follow the constructor's order, repository first and then schedulers; swapping
       // them would not compile because the types differ.
       return FendeMexPriceControllerModelImpl(
               targetScope.getInstance(FendeMexPriceControllerRepository::class.java),
               targetScope.getInstance(AppSchedulers::class.java)
       )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

}
