/*
 * Toothpick factory that builds ModelSharedAccountImpl from the AppSchedulers and
 * SharedAccountsRepository instances resolved in the scope it is given. Every annotation flag
 * reports false and getTargetScope returns that scope unchanged, so the factory sets no scoping of
 * its own. One shared instance comes from the singleton binding in DomainSharedAccountModule.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepository
import toothpick.Factory
import toothpick.Scope

class ModelSharedAccountImpl__Factory : Factory<ModelSharedAccountImpl> {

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

  override fun createInstance(scope: Scope): ModelSharedAccountImpl {
    val targetScope = getTargetScope(scope)
    return ModelSharedAccountImpl(
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(SharedAccountsRepository::class.java)
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
