/*
 * Builds ModelTicketsImpl for Toothpick: createInstance resolves AppSchedulers, TicketsRepository
 * and ConnectivityService from the target scope and passes them to the constructor in that order.
 */
package ru.ralvodex.friendsclub.domain.tickets

import toothpick.Factory
import toothpick.Scope

class ModelTicketsImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl {
    val parentScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl(parentScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) , parentScope.getInstance(ru.ralvodex.friendsclub.repository.tickets.TicketsRepository::class.java) , parentScope.getInstance(ru.ralvodex.base.core.util.ConnectivityService::class.java) )
  }

  /**
   * The target scope is the requesting scope itself, so the three dependencies are looked up from
   * there.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * These flags are all false, so the factory binds no instance to a scope; reuse comes from
   * bindings such as the singleton one in DomainTicketsModule.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
