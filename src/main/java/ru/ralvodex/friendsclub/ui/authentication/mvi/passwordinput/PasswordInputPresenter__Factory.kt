/*
 * Builds PasswordInputPresenter for Toothpick by resolving each constructor argument from a scope.
 * createInstance asks the target scope for each dependency by class, the PasswordInputKey
 * included, and casts the result to the parameter type. getTargetScope returns the scope it
 * receives, so resolution happens in the caller's scope. Every annotation flag reports false, so
 * the presenter carries no scope, singleton or releasable marking.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate

import toothpick.Factory
import toothpick.Scope

class PasswordInputPresenter__Factory : Factory<PasswordInputPresenter> {
    override fun createInstance(scope: Scope): PasswordInputPresenter {
        val targetScope = getTargetScope(scope)
        // Router is looked up by its raw class and cast to Router<Route, RouteContext>; the type
        // arguments are unchecked at runtime, so whichever Router is bound in the scope is used.
        return PasswordInputPresenter(schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, profileModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel, delegate = targetScope.getInstance(PasswordInputPresenterDelegate::class.java) as PasswordInputPresenterDelegate, router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService, modelOnboardings = targetScope.getInstance(ModelOnboardings::class.java) as ModelOnboardings, key = targetScope.getInstance(PasswordInputKey::class.java) as PasswordInputKey)
    }

    /**
     * With no scope annotation, the requesting scope is used unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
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
