/*
 * Toothpick factory for SessionPersistenceImpl. createInstance resolves preferences, analytics,
 * card persistence, purchase-list persistence and the database from the scope returned by
 * getTargetScope, which is the given scope itself. It passes them positionally to the constructor.
 * Every annotation query answers false, so the factory declares no scope or singleton caching.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import db.AppDatabase

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

class SessionPersistenceImpl__Factory : Factory<SessionPersistenceImpl> {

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

    override fun createInstance(scope: Scope): SessionPersistenceImpl {
        val targetScope = getTargetScope(scope)
        // Lookups follow the constructor's parameter order; reordering them would mismatch the
        // positional arguments below.
        val param1 = targetScope.getInstance(AppPreferences::class.java) as AppPreferences
        val param2 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
        val param3 = targetScope.getInstance(CardPersistence::class.java) as CardPersistence
        val param4 = targetScope.getInstance(PurshaseListPersistence::class.java) as PurshaseListPersistence
        val param5 = targetScope.getInstance(AppDatabase::class.java) as AppDatabase
        return SessionPersistenceImpl(param1, param2, param3, param4, param5)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
