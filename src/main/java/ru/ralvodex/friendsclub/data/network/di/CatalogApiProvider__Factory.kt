/*
 * Builds CatalogApiProvider for Toothpick by resolving its four constructor dependencies from the
 * given scope.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor

import toothpick.Factory
import toothpick.Scope

class CatalogApiProvider__Factory : Factory<CatalogApiProvider> {
  override fun createInstance(scope: Scope): CatalogApiProvider {
    val targetScope = getTargetScope(scope)
    // Dependencies are fetched in the constructor's parameter order, so param0 to param3 must stay
    // aligned with the constructor if its parameters change.
    val param0 = targetScope.getInstance(AuthExpiredStateInterceptor::class.java)
    val param1 = targetScope.getInstance(AuthInterceptor::class.java)
    val param2 = targetScope.getInstance(Moshi::class.java)
    val param3 = targetScope.getInstance(AppSchedulers::class.java)
    return CatalogApiProvider(
    	param0,
    	param1,
    	param2,
    	param3
    )
  }

  /**
   * The scope handed in is used as is, with no climb to a parent or annotated scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * False results mean no annotation-driven scoping; a single instance can come only from the
   * binding.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
