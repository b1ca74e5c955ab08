/*
 * Builds BonusesHistoryPresenter for Toothpick. getTargetScope returns the scope it is given, so
 * createInstance looks up AppSchedulers, HistoryModel, ResourceReader and DeeplinksModel in that
 * same scope. It passes them in the constructor's order, each cast to its declared type. All five
 * annotation checks return false, so the factory reports the class as having no scope, singleton,
 * releasable or provides annotations.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class BonusesHistoryPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryPresenter> {

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryPresenter {
    val targetScope = getTargetScope(scope)
    return BonusesHistoryPresenter(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers, targetScope.getInstance(ru.ralvodex.friendsclub.domain.history.HistoryModel::class.java) as ru.ralvodex.friendsclub.domain.history.HistoryModel, targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader, targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
