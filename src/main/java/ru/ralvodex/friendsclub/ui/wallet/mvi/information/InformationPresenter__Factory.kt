/*
 * Toothpick factory that builds an InformationPresenter by resolving each constructor argument
 * from the scope it is given. WalletModel is looked up under the name "interceptor" to match the
 * @Named parameter. The Router is fetched by raw class and cast unchecked to Router<Route,
 * RouteContext>. No scope, singleton or releasable flag is set, and createInstance constructs a
 * new presenter on every call.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import toothpick.Factory
import toothpick.Scope

class InformationPresenter__Factory : Factory<InformationPresenter> {
	override fun createInstance(scope: Scope): InformationPresenter {
		val finalScope = getTargetScope(scope)

		return InformationPresenter(
			appSchedulers = finalScope.getInstance(AppSchedulers::class.java)
			, router = finalScope.getInstance(Router::class.java) as Router<Route, RouteContext>
			, walletModel = finalScope.getInstance(WalletModel::class.java, "interceptor")
			, resourceReader = finalScope.getInstance(ResourceReader::class.java)
			, dynamicResourceReader = finalScope.getInstance(DynamicResourceReader::class.java)
			, deeplinksModel = finalScope.getInstance(DeeplinksModel::class.java)
			, params = finalScope.getInstance(InformationScreen.Params::class.java)
		)
	}

	/**
	 * Dependencies resolve from the caller's scope itself, not from a parent or named scope.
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

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}
}
