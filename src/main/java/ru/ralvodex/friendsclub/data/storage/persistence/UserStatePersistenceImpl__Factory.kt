/*
 * Builds UserStatePersistenceImpl for Toothpick by resolving AppPreferences from the scope and
 * passing it to the constructor, which also builds the Moshi bonus adapter.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

public class UserStatePersistenceImpl__Factory :
    Factory<ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistenceImpl> {
  public override fun createInstance(scope: Scope):
      ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistenceImpl {
    // The lookup uses the target scope, which is the requesting scope itself, so the
    // AppPreferences binding that scope resolves is the one injected.
    val preferences = getTargetScope(scope).getInstance(AppPreferences::class.java) as
        ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
    return UserStatePersistenceImpl(preferences)
  }
  /**
   * Every annotation flag is false, so Toothpick treats the class as neither a singleton,
   * releasable nor scoped.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
  public override fun hasProvidesSingletonAnnotation(): Boolean = false
  public override fun hasProvidesReleasableAnnotation(): Boolean = false
  public override fun hasScopeAnnotation(): Boolean = false
  public override fun hasSingletonAnnotation(): Boolean = false
  public override fun hasReleasableAnnotation(): Boolean = false
}
