/*
 * Toothpick factory for GoOrderRepositoryImpl. It resolves the "Go"-named WestpowerApi and the
 * unnamed SparGoApi from the calling scope and passes them by position. Every annotation flag is
 * false and getTargetScope returns its argument, so each createInstance call builds a new
 * instance.
 */
package ru.ralvodex.friendsclub.repository.shop

import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import toothpick.Factory
import toothpick.Scope

class GoOrderRepositoryImpl__Factory : Factory<GoOrderRepositoryImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun createInstance(scope: Scope): GoOrderRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(WestpowerApi::class.java, "Go") as WestpowerApi
    val param2 = targetScope.getInstance(SparGoApi::class.java) as SparGoApi
    return GoOrderRepositoryImpl(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
