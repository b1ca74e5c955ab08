package ru.ralvodex.friendsclub.domain.authentication.passwordrecovery

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository
import toothpick.Factory
import toothpick.Scope

class PasswordRecoveryModelImpl__Factory : Factory<PasswordRecoveryModelImpl> {

  /**
   * This factory retrieves the instance from the given [Scope].
   * @param scope the scope that owns a toothpick registry, potentially containing the instance.
   * @return an instance of the class described by this factory retrieved from the [Scope].
   */
  override fun createInstance(scope: Scope): PasswordRecoveryModelImpl {
    // Dependencies are resolved from the scope passed in, because getTargetScope returns it
    // unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AuthenticationRepository::class.java) as AuthenticationRepository
    val param2 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    return PasswordRecoveryModelImpl(param1, param2)
  }

  /**
   * With every annotation flag false, Toothpick builds a fresh instance on each injection instead
   * of caching one in a scope.
   */
  override fun hasReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
