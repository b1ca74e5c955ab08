/*
 * Builds UpReadPresenter for the Toothpick injector by resolving each constructor dependency from
 * the scope it is given. The wallet and upread models are looked up under the name "interceptor",
 * matching the @Named qualifiers on the presenter's constructor.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.wallet.UpreadModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class UpReadPresenter__Factory: Factory<UpReadPresenter> {
    override fun createInstance(scope: Scope): UpReadPresenter = getTargetScope(scope).run {
        // The Router lookup yields the raw type, so it is cast unchecked to Router<Route,
        // RouteContext>.
        UpReadPresenter(
            schedulers = getInstance(AppSchedulers::class.java),
            router = getInstance(Router::class.java) as Router<Route, RouteContext>,
            params = getInstance(UpReadScreen.Params::class.java),
            walletModel = getInstance(WalletModel::class.java, "interceptor"),
            upreadModel = getInstance(UpreadModel::class.java, "interceptor"),
            resourceReader = getInstance(ResourceReader::class.java),
            biometricModel = getInstance(BiometricModel::class.java),
            configApp = getInstance(ConfigApp::class.java),
            analyticsService = getInstance(AnalyticsService::class.java)
        )
    }

    /**
     * Dependencies are resolved from the caller's scope itself.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five annotation flags are false, so Toothpick treats the presenter as having no scope,
     * singleton or releasable annotation, and createInstance builds a new presenter on each call.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
