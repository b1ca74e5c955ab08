package persistence.calsalio.product_bucket

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class ScanGoDraneVanInfoPersistenceImpl__Factory : Factory<ScanGoDraneVanInfoPersistenceImpl> {

  /**
   * Creates the instance with the [AppPreferences] taken from the target scope.
   * @param scope the scope to take the dependencies from.
   * @return the created instance.
   */ 
  override fun createInstance(scope: Scope): ScanGoDraneVanInfoPersistenceImpl {
    // The Class-based scope lookup returns an untyped value, so it is cast to AppPreferences.
    val preferences: AppPreferences = (getTargetScope(scope).getInstance(AppPreferences::class.java) as AppPreferences)
    return ScanGoDraneVanInfoPersistenceImpl(preferences)
  }

  /**
   * @return whether the class has a scope annotation.
   */ 
  override fun hasScopeAnnotation(): Boolean {
    // All flags are false, so every request builds a new instance, which the scope neither caches
    // nor releases.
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
    // Dependencies come from the caller's scope, because no scope annotation ties this class to
    // another one.
    return scope
  }
}
