/*
 * Toothpick factory that builds DeeplinksModelImpl by pulling its AnalyticsService from the scope
 * passed in. getTargetScope returns that scope unchanged, and every annotation flag is false, so
 * createInstance makes a new model on each call.
 */
package ru.ralvodex.friendsclub.domain.deeplinks

import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class DeeplinksModelImpl__Factory : Factory<DeeplinksModelImpl> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): DeeplinksModelImpl {
        val deeplinksModelImpl = DeeplinksModelImpl(
            analyticsService = getTargetScope(scope).getInstance(AnalyticsService::class.java)
        )
        return deeplinksModelImpl
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

}
