/*
 * Gives Toothpick a way to create WalletInfoPersistenceImpl through its no-argument constructor,
 * needing nothing from the scope.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

public class WalletInfoPersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistenceImpl> {
  public override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistenceImpl = WalletInfoPersistenceImpl()
  /**
   * Uses the requesting scope as is; all flags being false means no singleton, releasable or scope
   * annotation applies.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
  public override fun hasProvidesSingletonAnnotation(): Boolean = false
  public override fun hasProvidesReleasableAnnotation(): Boolean = false
  public override fun hasScopeAnnotation(): Boolean = false
  public override fun hasSingletonAnnotation(): Boolean = false
  public override fun hasReleasableAnnotation(): Boolean = false
}
