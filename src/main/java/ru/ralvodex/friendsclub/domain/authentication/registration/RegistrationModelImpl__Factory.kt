/*
 * Builds RegistrationModelImpl instances for the Toothpick injector. Because getTargetScope
 * returns the given scope unchanged, createInstance resolves the AuthenticationRepository and
 * AppSchedulers bindings from that scope and passes them to the constructor. Every annotation
 * query answers false, so the factory declares no scope, singleton or releasable binding for the
 * model.
 */
package ru.ralvodex.friendsclub.domain.authentication.registration

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository
import toothpick.Factory
import toothpick.Scope

class RegistrationModelImpl__Factory : Factory<RegistrationModelImpl> {

    override fun createInstance(scope: Scope): RegistrationModelImpl {
        val targetScope = getTargetScope(scope)
        val repository = targetScope.getInstance(AuthenticationRepository::class.java) as AuthenticationRepository
        val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        return RegistrationModelImpl(repository, schedulers)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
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
}
