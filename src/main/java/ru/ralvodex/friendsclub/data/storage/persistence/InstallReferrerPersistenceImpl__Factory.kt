/*
 * Creates InstallReferrerPersistenceImpl for Toothpick by resolving its three constructor
 * dependencies from the scope passed in and passing them in constructor order.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import android.content.Context

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

class InstallReferrerPersistenceImpl__Factory : Factory<InstallReferrerPersistenceImpl> {
    override fun createInstance(scope: Scope): InstallReferrerPersistenceImpl {
        val target = getTargetScope(scope)
        // Looks up Context under the ApplicationContext qualifier name to match the constructor
        // annotation, so an unnamed Context binding is not used here.
        val contextTarget: Context = target.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        // AppPreferences and AnalyticsService are resolved by class alone, with no qualifier name.
        val analyticsServiceTarget: AnalyticsService = target.getInstance(AnalyticsService::class.java)
        return InstallReferrerPersistenceImpl(contextTarget, appPreferencesTarget, analyticsServiceTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false: Toothpick sees no scope, singleton or releasable annotation on the
     * class.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
