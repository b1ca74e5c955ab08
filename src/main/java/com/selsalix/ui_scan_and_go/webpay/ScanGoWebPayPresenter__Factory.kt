/*
 * Builds ScanGoWebPayPresenter for Toothpick by pulling its four constructor dependencies from the
 * given scope. The target scope is the scope passed in. Every annotation flag returns false, so no
 * instance is cached, and each call creates a new presenter.
 */
package com.selsalix.ui_scan_and_go.webpay

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class ScanGoWebPayPresenter__Factory : Factory<ScanGoWebPayPresenter> {
	override fun createInstance(scope: Scope): ScanGoWebPayPresenter {
		val targetScope = getTargetScope(scope)
		// The Router is fetched by its raw class, so the cast to Router<SparRoute, RouteContext>
		// is unchecked and relies on the scope binding that type.
		return ScanGoWebPayPresenter(
			targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
			targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
			targetScope.getInstance(ScanGoWebPayKey::class.java) as ScanGoWebPayKey,
			targetScope.getInstance(DraneVanScreenModel::class.java) as DraneVanScreenModel
		)
	}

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

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}
}
