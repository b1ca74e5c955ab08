/*
 * Builds OperationsDataSource for Toothpick by resolving WalletHistoryRepository from the given
 * scope and passing it to the constructor.
 */
package ru.ralvodex.friendsclub.repository.wallet.datasource

import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepository
import toothpick.Factory
import toothpick.Scope

/** Creation of "OperationsDataSource" instances. */
@Suppress("UNCHECKED_CAST")
internal class OperationsDataSource__Factory : Factory<OperationsDataSource> {
  /** Creates instances of "OperationsDataSource" taking care of injecting its dependencies. */
  override fun createInstance(scope: Scope): OperationsDataSource {
    // With no scope annotation, the target scope is the one passed in, and the shadowing local
    // holds that same scope.
    var scope = getTargetScope(scope)
    val param1 = scope.getInstance(WalletHistoryRepository::class.java) as WalletHistoryRepository
    return OperationsDataSource(param1)
  }

  /**
   * All annotation flags are false, so any singleton scoping comes from the module binding
   * instead.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
