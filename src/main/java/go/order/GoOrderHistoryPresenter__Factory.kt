/*
 * Builds a GoOrderHistoryPresenter for Toothpick by fetching its six dependencies from the given
 * scope and passing them to the constructor. All five annotation queries answer false, so no
 * scope, singleton or releasable annotation is reported for this class.
 */
package go.order

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class GoOrderHistoryPresenter__Factory : Factory<GoOrderHistoryPresenter> {

    override fun createInstance(scope: Scope): GoOrderHistoryPresenter {
        // getTargetScope returns the scope unchanged, so every dependency is looked up in the
        // scope the caller passed in.
        val targetScope = getTargetScope(scope)
        val goOrderHistoryModel = targetScope.getInstance(GoOrderHistoryModel::class.java) as GoOrderHistoryModel
        val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
        // Params is fetched from the scope like any service, so whatever showActive value was
        // bound there is what the presenter starts with.
        val params = targetScope.getInstance(GoOrderHistoryScreen.Params::class.java) as GoOrderHistoryScreen.Params
        val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        // The arguments must stay in the order of the presenter constructor's parameters.
        return GoOrderHistoryPresenter(
                goOrderHistoryModel,
                router,
                resourceReader,
                params,
                deeplinksModel,
                appSchedulers
        )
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
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
