/*
 * Builds TempTokenPersistenceImpl for Toothpick by calling its no-argument constructor; nothing is
 * read from the scope.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

public class TempTokenPersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl> {
  public override fun createInstance(scope: Scope):
      ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl =
      TempTokenPersistenceImpl()
  /**
   * Returns the requesting scope unchanged; the false flags mean Toothpick sees no singleton,
   * releasable or scope annotation on the class.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
  public override fun hasProvidesSingletonAnnotation(): Boolean = false
  public override fun hasProvidesReleasableAnnotation(): Boolean = false
  public override fun hasScopeAnnotation(): Boolean = false
  public override fun hasSingletonAnnotation(): Boolean = false
  public override fun hasReleasableAnnotation(): Boolean = false
}
