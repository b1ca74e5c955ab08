package persistence.calsalio.scan_and_go_checking

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class ScanGoCheckingPersistenceImpl__Factory : Factory<ScanGoCheckingPersistenceImpl> {

  /**
   * Creates the instance with the [AppPreferences] taken from the target scope.
   * @param scope the scope to take the dependencies from.
   * @return the created instance.
   */ 
  override fun createInstance(scope: Scope): ScanGoCheckingPersistenceImpl {
    // The Class-based lookup returns an untyped value, hence the cast to AppPreferences.
    val preferences: AppPreferences = (getTargetScope(scope).getInstance(AppPreferences::class.java) as AppPreferences)
    return ScanGoCheckingPersistenceImpl(preferences)
  }

  /**
   * @return whether the class has a scope annotation.
   */ 
  override fun hasScopeAnnotation(): Boolean {
    // Every flag is false, so a fresh instance is created on each request and never cached or
    // released.
    return false
  }

  /**
   * @return whether the created instance from this factory is a singleton.
   */ 
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * @return whether the provided instance is a singleton.
   */ 
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * @return whether the class has a releasable annotation.
   */ 
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * @return whether the provided instance is releasable.
   */ 
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * @param scope the scope the factory is used in.
   * @return the given scope itself.
   */ 
  override fun getTargetScope(scope: Scope): Scope {
    // Dependencies resolve in the caller's scope, since no scope annotation names another one.
    return scope
  }
}
