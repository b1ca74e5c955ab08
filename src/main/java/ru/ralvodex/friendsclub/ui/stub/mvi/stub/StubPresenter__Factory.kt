/*
 * Lets Toothpick build StubPresenter. createInstance resolves AppSchedulers and DeeplinksModel
 * from the scope it receives, passes them to the constructor, and returns a new presenter on every
 * call. getTargetScope returns the scope it is given, so the dependencies come from whichever
 * scope asks for the presenter. Every annotation query answers false, so the presenter is treated
 * as neither scoped, singleton nor releasable, and Toothpick keeps no instance of it.
 */
package ru.ralvodex.friendsclub.ui.stub.mvi.stub

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import toothpick.Factory
import toothpick.Scope

class StubPresenter__Factory : Factory<StubPresenter> {
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): StubPresenter {
    val finalScope = getTargetScope(scope)
    @Suppress("UNCHECKED_CAST") val appSchedulers_ru_ralvodex_base_core_util_AppSchedulers:AppSchedulers = finalScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    @Suppress("UNCHECKED_CAST") val deeplinksModel_ru_ralvodex_friendsclub_domain_deeplinks_DeeplinksModel:DeeplinksModel = finalScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
    return ru.ralvodex.friendsclub.ui.stub.mvi.stub.StubPresenter(appSchedulers_ru_ralvodex_base_core_util_AppSchedulers, deeplinksModel_ru_ralvodex_friendsclub_domain_deeplinks_DeeplinksModel)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
