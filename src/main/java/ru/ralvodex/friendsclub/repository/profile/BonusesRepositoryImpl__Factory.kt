/*
 * A Toothpick factory that creates BonusesRepositoryImpl with the MiddlewareServer found in the
 * scope it is given. Every annotation check returns false and the target scope is the one passed
 * in, so the factory adds no scoping, singleton or release handling.
 */
package ru.ralvodex.friendsclub.repository.profile

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import toothpick.Factory
import toothpick.Scope

class BonusesRepositoryImpl__Factory : Factory<BonusesRepositoryImpl> {

    override fun hasReleasableAnnotation(): Boolean {
        return false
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): BonusesRepositoryImpl {
        return BonusesRepositoryImpl(
                middlewareServer = getTargetScope(scope).getInstance(MiddlewareServer::class.java)
        )
    }

}
