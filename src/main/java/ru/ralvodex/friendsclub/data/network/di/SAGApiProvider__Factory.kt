/*
 * Creates a SAGApiProvider for Toothpick, resolving Moshi, AuthInterceptor,
 * AuthExpiredStateInterceptor and AppSchedulers from the requesting scope and passing them to the
 * constructor in that same order.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor
import toothpick.Factory
import toothpick.Scope

class SAGApiProvider__Factory : Factory<SAGApiProvider> {
  /**
   * If any getInstance call throws, the exception leaves here before the provider exists. With all
   * flags false and the target scope left as given, Toothpick applies no singleton, scope or
   * releasable rules.
   */
  override fun createInstance(scope: Scope): SAGApiProvider {
    val targetScope = getTargetScope(scope)
    val moshi = targetScope.getInstance(Moshi::class.java)
    val authInterceptor = targetScope.getInstance(AuthInterceptor::class.java)
    val authExpiredStateInterceptor = targetScope.getInstance(AuthExpiredStateInterceptor::class.java)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java)
    return SAGApiProvider(moshi, authInterceptor, authExpiredStateInterceptor, appSchedulers)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
