/*
 * Builds GoPaymentResultPresenter instances for Toothpick injection by reading the schedulers,
 * router, resource reader and screen parameters from the scope it is given. Every annotation query
 * answers false, so each request creates a new presenter instead of reusing a cached or scoped
 * one.
 */
package go

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class GoPaymentResultPresenter__Factory : Factory<GoPaymentResultPresenter> {
	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun createInstance(scope: Scope): GoPaymentResultPresenter {
		val targetScope = getTargetScope(scope)
		// getInstance returns a raw Router, so the result is cast to the SparRoute and
		// RouteContext type arguments that the presenter expects.
		return GoPaymentResultPresenter(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>, targetScope.getInstance(ResourceReader::class.java), targetScope.getInstance(GoPaymentResultScreen.Params::class.java))
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	/**
	 * Dependencies are resolved in the caller's own scope rather than in a parent scope.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
}
