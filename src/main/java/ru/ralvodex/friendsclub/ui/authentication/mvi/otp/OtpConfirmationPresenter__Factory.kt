/*
 * Builds OtpConfirmationPresenter for Toothpick by looking up each of its seven constructor
 * dependencies in the injection scope by class and passing them in constructor order. All
 * annotation flags report false, so the presenter is unscoped, and the factory resolves in the
 * scope it is given.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate.OtpPresenterDelegate
import toothpick.Factory
import toothpick.Scope

class OtpConfirmationPresenter__Factory: Factory<OtpConfirmationPresenter> {
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): OtpConfirmationPresenter {
        val targetScope = getTargetScope(scope)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        // The class lookup cannot carry Router's type arguments, so the cast to Router<Route,
        // RouteContext> is unchecked; that is why the warning is suppressed above.
        val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
        val service = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
        val delegate = targetScope.getInstance(OtpPresenterDelegate::class.java) as OtpPresenterDelegate
        val model = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
        val onboardings = targetScope.getInstance(ModelOnboardings::class.java) as ModelOnboardings
        val key = targetScope.getInstance(OtpConfirmationKey::class.java) as OtpConfirmationKey
        return OtpConfirmationPresenter(schedulers, router, service,
        delegate, model, onboardings, key)
    }

    /**
     * Resolving in the caller's scope means the delegate, key and router come from whichever scope
     * requests the presenter.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
