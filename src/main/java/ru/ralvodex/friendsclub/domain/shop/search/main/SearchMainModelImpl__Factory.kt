/*
 * Builds SearchMainModelImpl for Toothpick: createInstance resolves AppSchedulers and
 * SearchRepository from the scope it is given and passes them to the constructor in that order.
 * getTargetScope returns that scope unchanged, and every annotation check returns false, so
 * nothing here binds the instance to a scope, makes it a singleton or marks it releasable.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main

import toothpick.Factory
import toothpick.Scope

public class SearchMainModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.catalog.SearchRepository::class.java)
    return ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl(param1, param2)
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
