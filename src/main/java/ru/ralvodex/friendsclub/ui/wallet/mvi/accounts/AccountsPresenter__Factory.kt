/*
 * Toothpick factory that builds an AccountsPresenter from nine dependencies pulled out of the
 * scope it is given. createInstance first asks getTargetScope for the scope, which here is the
 * incoming one unchanged, and then resolves each dependency there. The annotation queries all
 * return false, so Toothpick keeps no cached instance and creates a new presenter for each
 * request.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class AccountsPresenter__Factory : Factory<AccountsPresenter> {
    override fun createInstance(scope: Scope): AccountsPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are passed by position, so their order must match AccountsPresenter's
        // constructor. WalletModel and BankBindingModel are looked up under the "interceptor" name
        // rather than their unnamed bindings.
        return AccountsPresenter(
            targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
            targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
            targetScope.getInstance(WalletModel::class.java, "interceptor") as WalletModel,
            targetScope.getInstance(BankBindingModel::class.java, "interceptor") as BankBindingModel,
            targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
            targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader,
            targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
            targetScope.getInstance(RProcModel::class.java) as RProcModel,
            targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
        )
    }

    /**
     * Returning the caller's scope means lookups start there and fall back to its parent scopes.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
