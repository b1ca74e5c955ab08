/*
 * Builds AppRateModelImpl for Toothpick by resolving its schedulers, repository and DateTime from
 * the scope passed in. The target scope is that same scope, and every annotation flag is false, so
 * the factory requests no scoping, singleton or releasable handling.
 */
package ru.ralvodex.friendsclub.domain.apprate

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import toothpick.Factory
import toothpick.Scope

class AppRateModelImpl__Factory : Factory<AppRateModelImpl> {
    override fun createInstance(scope: Scope): AppRateModelImpl {
        val targetScope = getTargetScope(scope)
        // Each getInstance result is cast to the matching constructor parameter type, in the
        // constructor's order.
        return AppRateModelImpl((targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers), (targetScope.getInstance(MiddlewareRepository::class.java) as MiddlewareRepository), (targetScope.getInstance(DateTime::class.java) as DateTime)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasProvidesReleasableAnnotation() : Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation() : Boolean {
        return false
    }
    override fun hasReleasableAnnotation() : Boolean {
        return false
    }
    override fun hasScopeAnnotation() : Boolean {
        return false
    }
    override fun hasSingletonAnnotation() : Boolean {
        return false
    }

}
