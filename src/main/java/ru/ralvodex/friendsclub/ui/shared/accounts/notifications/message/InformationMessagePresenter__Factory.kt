/*
 * Toothpick factory that builds InformationMessagePresenter by looking up each of its seven
 * constructor dependencies in a scope. The dependencies are fetched and cast in constructor order.
 * Every annotation flag returns false, so Toothpick treats the presenter as unscoped and
 * non-singleton.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class InformationMessagePresenter__Factory : Factory<InformationMessagePresenter> {

    override fun createInstance(scope: Scope): InformationMessagePresenter {
        val targetScope = getTargetScope(scope)
        // The Router lookup is by raw class, so its SparRoute and RouteContext type arguments rest
        // on the unchecked cast alone.
        return InformationMessagePresenter((targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers), (targetScope.getInstance(InformationMessageKey::class.java) as InformationMessageKey), (targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>), (targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount), (targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel), (targetScope.getInstance(ResourceReader::class.java) as ResourceReader), (targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService))
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Lookups run in whichever scope calls the factory, with no search for a narrower scope.
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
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
}
