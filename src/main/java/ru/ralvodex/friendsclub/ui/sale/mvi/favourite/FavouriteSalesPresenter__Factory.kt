/*
 * Builds FavouriteSalesPresenter for the Toothpick injector by fetching each constructor
 * dependency from the scope it is asked in. The plain String binding becomes parentScopeName and
 * the raw Router is cast to its route-typed form, so both must be bound in that scope. Since every
 * annotation flag is false, a new presenter is made on each request and nothing is cached or
 * released.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class FavouriteSalesPresenter__Factory : Factory<FavouriteSalesPresenter> {

	override fun createInstance(scope: Scope): FavouriteSalesPresenter {

		// Resolves in the caller's scope unchanged, since getTargetScope returns it as given.
		val scope = getTargetScope(scope)

		return FavouriteSalesPresenter(
			scope.getInstance(AppSchedulers::class.java),
			scope.getInstance(String::class.java),
			scope.getInstance(SaleModel::class.java),
			scope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
			scope.getInstance(AnalyticsService::class.java),
			scope.getInstance(TabChangeModel::class.java))
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}
}
