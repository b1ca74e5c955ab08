/*
 * Gives Toothpick a way to build ShownStoriesPersistenceImpl by calling its no-argument
 * constructor, so no other binding is looked up in the scope.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

public class ShownStoriesPersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistenceImpl> {
  public override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistenceImpl = ShownStoriesPersistenceImpl()
  /**
   * The target scope is just the scope making the request, and with every annotation flag false
   * Toothpick treats the class as neither scoped nor a singleton.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
  public override fun hasProvidesSingletonAnnotation(): Boolean = false
  public override fun hasProvidesReleasableAnnotation(): Boolean = false
  public override fun hasScopeAnnotation(): Boolean = false
  public override fun hasSingletonAnnotation(): Boolean = false
  public override fun hasReleasableAnnotation(): Boolean = false
}
