/*
 * Toothpick factory that builds WestpowerGoApiProvider: createInstance looks up the four
 * constructor dependencies in the scope it is given and passes them to the constructor in order.
 * Every annotation check returns false, so Toothpick ties the provider to no scope and keeps no
 * singleton, creating a new one per request.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor

import toothpick.Factory
import toothpick.Scope

class WestpowerGoApiProvider__Factory : Factory<WestpowerGoApiProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): WestpowerGoApiProvider {
    val targetScope = getTargetScope(scope)
    // Each lookup must match a constructor parameter type in the same order, so a new constructor
    // parameter needs a matching line here.
    val param1 = targetScope.getInstance(AuthExpiredStateInterceptor::class.java)
    val param2 = targetScope.getInstance(AuthInterceptor::class.java)
    val param3 = targetScope.getInstance(Moshi::class.java)
    val param4 = targetScope.getInstance(AppSchedulers::class.java)
    return WestpowerGoApiProvider(param1, param2, param3, param4)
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
