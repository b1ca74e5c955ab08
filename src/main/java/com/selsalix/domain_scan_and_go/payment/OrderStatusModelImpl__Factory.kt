/*
 * Toothpick factory that builds OrderStatusModelImpl from the scope it receives. Every annotation
 * query returns false, so nothing here marks the model as scoped, singleton or releasable.
 */
package com.selsalix.domain_scan_and_go.payment

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class OrderStatusModelImpl__Factory : Factory<OrderStatusModelImpl> {
    override fun createInstance(scope: Scope): OrderStatusModelImpl {
       val targetScope = getTargetScope(scope)
       // Dependencies are fetched in constructor order, AppSchedulers then PaymentRepository, and
       // both must be resolvable from the target scope.
       return OrderStatusModelImpl(
               targetScope.getInstance(AppSchedulers::class.java),
               targetScope.getInstance(PaymentRepository::class.java)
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
