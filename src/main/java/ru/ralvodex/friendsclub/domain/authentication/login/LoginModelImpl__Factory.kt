/*
 * Creates LoginModelImpl for Toothpick by resolving its two constructor dependencies from the
 * given scope. Every annotation flag returns false, so this factory declares no scope, singleton
 * or releasable handling.
 */
package ru.ralvodex.friendsclub.domain.authentication.login

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl].
 */
class LoginModelImpl__Factory : Factory<LoginModelImpl> {
  override fun createInstance(scope: Scope): LoginModelImpl {
    // getTargetScope returns the scope it is given, so the dependencies come from the caller's
    // scope itself.
    val targetScope = getTargetScope(scope)
    // The arguments follow the constructor order: repository first, then schedulers.
    return LoginModelImpl(targetScope.getInstance(AuthenticationRepository::class.java), targetScope.getInstance(AppSchedulers::class.java))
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

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
