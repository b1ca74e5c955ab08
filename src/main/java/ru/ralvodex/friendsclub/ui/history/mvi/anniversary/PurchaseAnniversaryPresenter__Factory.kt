/*
 * Toothpick factory that builds PurchaseAnniversaryPresenter by pulling each constructor
 * dependency out of the scope it is given. createInstance resolves the five dependencies from the
 * target scope and passes them to the constructor in parameter order, building a new presenter on
 * every call. The target scope is the passed scope itself. All the annotation flags report false,
 * matching the presenter class, which carries only @Inject.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class PurchaseAnniversaryPresenter__Factory : Factory<PurchaseAnniversaryPresenter> {

    override fun createInstance(scope: Scope): PurchaseAnniversaryPresenter {
        val schedulers: AppSchedulers
        val historyModel: HistoryModel
        val deeplinksModel: DeeplinksModel
        val resourceReader: ResourceReader
        val router: Router<SparRoute, RouteContext>
        // Every lookup below goes through this scope, which is the caller's scope unchanged.
        val targetScope = getTargetScope(scope)
        schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        historyModel = targetScope.getInstance(HistoryModel::class.java) as HistoryModel
        deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
        resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
        // Looked up by the raw Router class, so the generic cast is unchecked; whatever Router the
        // scope binds is used.
        router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        return PurchaseAnniversaryPresenter(schedulers, historyModel, deeplinksModel, resourceReader, router)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
