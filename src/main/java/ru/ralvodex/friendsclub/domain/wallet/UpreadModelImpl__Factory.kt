/*
 * Toothpick factory that builds UpreadModelImpl by taking AppSchedulers and UpreadRepository from
 * the given scope and passing them to the constructor. It uses the scope it receives as the target
 * and reports no scope, singleton or releasable annotations.
 */
package ru.ralvodex.friendsclub.domain.wallet

import toothpick.Factory
import toothpick.Scope

class UpreadModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.wallet.UpreadModelImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.wallet.UpreadModelImpl {
    val targetScope = getTargetScope(scope)
    // The lookups must follow the constructor's parameter order, schedulers first and repository
    // second; each cast narrows the result to that parameter's type.
    return ru.ralvodex.friendsclub.domain.wallet.UpreadModelImpl(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers, targetScope.getInstance(ru.ralvodex.friendsclub.repository.wallet.UpreadRepository::class.java) as ru.ralvodex.friendsclub.repository.wallet.UpreadRepository)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false
}
