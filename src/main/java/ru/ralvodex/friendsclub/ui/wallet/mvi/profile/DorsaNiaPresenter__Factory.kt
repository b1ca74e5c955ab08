/*
 * Builds a DorsaNiaPresenter by resolving its nine constructor dependencies from the Toothpick
 * scope that asks for it. Two of them are looked up by name, and the others by type alone. Every
 * flag method returns false, so the presenter is not cached: each request makes a new presenter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import toothpick.Factory
import toothpick.Scope

/**
 * Builds DorsaNiaPresenter from the scope that asks for it.
 */
class DorsaNiaPresenter__Factory : Factory<DorsaNiaPresenter> {
    override fun createInstance(scope: Scope): DorsaNiaPresenter {
      val targetScope = getTargetScope(scope)
      // Any dependency without a binding in the scope makes this lookup fail. "interceptor" and
      // "wallet" select named bindings of the settings and wallet models. The Router lookup is
      // cast to a generic type that the runtime cannot check.
      return DorsaNiaPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, targetScope.getInstance(WalletSettingsModel::class.java, "interceptor") as ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel, targetScope.getInstance(WalletModel::class.java, "wallet") as ru.ralvodex.friendsclub.domain.wallet.WalletModel, targetScope.getInstance(DynamicResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader, targetScope.getInstance(ru.ralvodex.friendsclub.domain.biometric.BiometricModel::class.java) as ru.ralvodex.friendsclub.domain.biometric.BiometricModel, targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel, targetScope.getInstance(PhoneFormatter::class.java) as ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter, targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java) as ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService)
    }

    /**
     * The dependencies are resolved in the very scope passed in, not in a parent or dedicated
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * None of the singleton, scope or releasable flags is set, so Toothpick treats the presenter
     * as unscoped and builds a new one on every getInstance call.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
