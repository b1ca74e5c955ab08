/*
 * Toothpick factory that builds ModelGamingImpl from dependencies resolved in the given scope. It
 * fetches AppSchedulers, TicketsRepository and DeviceInfo and passes them in the order the
 * constructor declares them. Every annotation check returns false, so the class is reported as
 * neither singleton, scoped nor releasable.
 */
package ru.ralvodex.friendsclub.domain.gaming

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepository
import toothpick.Factory
import toothpick.Scope

class ModelGamingImpl__Factory : Factory<ModelGamingImpl> {

  /**
   * Each getInstance result is cast to its parameter type, and the compiler flags these casts as
   * unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ModelGamingImpl {
    val targetScope = getTargetScope(scope)
    // A binding of the wrong type would fail here with a ClassCastException.
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(TicketsRepository::class.java) as TicketsRepository
    val param3 = targetScope.getInstance(DeviceInfo::class.java) as DeviceInfo
    return ModelGamingImpl(param1, param2, param3)
  }

  /**
   * Returns the scope unchanged, so dependencies resolve from whichever scope asked for the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

}
