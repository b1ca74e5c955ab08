/*
 * Toothpick factory that builds an AccountSettingsPresenter from six instances looked up in the
 * scope it is given. getTargetScope returns that same scope. Because every annotation flag is
 * false, Toothpick neither ties the presenter to a scope nor keeps it as a singleton.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class AccountSettingsPresenter__Factory : Factory<AccountSettingsPresenter> {
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): AccountSettingsPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are passed in constructor order. Router is looked up by its raw class and cast
        // to Router<Route, RouteContext>, which is why the unchecked warning is suppressed.
        return AccountSettingsPresenter(
            targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
            targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
            targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount,
            targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
            targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
            targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
        )

    }
}
