package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for PurchaseListPersistenceImpl. createInstance fetches AppPreferences from
 * the scope returned by getTargetScope, which is the given scope itself, and hands it to the
 * constructor. Every annotation query answers false, so no scope or singleton binding is declared
 * here.
 */
class PurchaseListPersistenceImpl__Factory : Factory<PurchaseListPersistenceImpl> {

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

    override fun createInstance(scope: Scope): PurchaseListPersistenceImpl {
        val targetScope = getTargetScope(scope)
        // The cast narrows Toothpick's untyped result to the constructor's parameter type.
        val param1 = targetScope.getInstance(AppPreferences::class.java) as AppPreferences
        return PurchaseListPersistenceImpl(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
