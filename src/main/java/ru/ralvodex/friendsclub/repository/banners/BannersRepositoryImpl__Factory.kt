/*
 * Builds BannersRepositoryImpl for Toothpick: createInstance takes the database, middleware server
 * and schedulers from the scope it is given and passes them to the constructor in that order. The
 * remaining overrides report no scope, singleton or releasable annotations, so any sharing of the
 * instance comes from a binding such as the singleton() binding in BannersRepositoryBinding.
 */
package ru.ralvodex.friendsclub.repository.banners

import db.AppDatabase
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import toothpick.Factory
import toothpick.Scope

class BannersRepositoryImpl__Factory : Factory<BannersRepositoryImpl> {
    override fun createInstance(scope: Scope): BannersRepositoryImpl {
        val targetScope = getTargetScope(scope)
        return BannersRepositoryImpl(
            targetScope.getInstance(AppDatabase::class.java) as AppDatabase,
            targetScope.getInstance(MiddlewareServer::class.java) as MiddlewareServer,
            targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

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
