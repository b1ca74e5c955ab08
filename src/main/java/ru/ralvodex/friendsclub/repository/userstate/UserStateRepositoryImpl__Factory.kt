/*
 * Toothpick factory for UserStateRepositoryImpl. It resolves SparApiGate and then
 * UserStatePersistence from the given scope and passes them to the constructor in that order. All
 * five annotation checks return false, so any scoping comes from the binding instead.
 */
package ru.ralvodex.friendsclub.repository.userstate

import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistence
import toothpick.Factory
import toothpick.Scope

class UserStateRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The order of the lookups matches the constructor's parameter order: the API gate first, then
    // the persistence.
    val param1 = targetScope.getInstance(SparApiGate::class.java) as SparApiGate
    val param2 = targetScope.getInstance(UserStatePersistence::class.java) as UserStatePersistence
    return ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl(param1, param2)
  }
}
