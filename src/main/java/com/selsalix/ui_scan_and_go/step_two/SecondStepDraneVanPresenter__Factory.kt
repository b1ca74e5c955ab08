/*
 * Toothpick factory that builds SecondStepDraneVanPresenter by pulling each of its eight
 * constructor dependencies from the given scope by class. getTargetScope returns that scope
 * unchanged, so every dependency is resolved there, including the SecondStepDraneVanKey. All
 * annotation flags are false, so the presenter is declared neither scoped nor singleton.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class SecondStepDraneVanPresenter__Factory() : Factory<SecondStepDraneVanPresenter> {

	override fun createInstance(scope: Scope): SecondStepDraneVanPresenter {
		val targetScope = getTargetScope(scope)
		// Router is fetched by raw class and cast to Router<SparRoute, RouteContext>. Type
		// arguments are erased at runtime, so the cast cannot check them.
		val params =
			SecondStepDraneVanPresenter(draneVanScreenModel = targetScope.getInstance(DraneVanScreenModel::class.java), productScreenModel = targetScope.getInstance(ProductScreenModel::class.java), manzanaControllerModel = targetScope.getInstance(ManzanaControllerModel::class.java), router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>, resourceReader = targetScope.getInstance(ResourceReader::class.java), key = targetScope.getInstance(SecondStepDraneVanKey::class.java), deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java), appSchedulers = targetScope.getInstance(AppSchedulers::class.java))
		return params
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Every flag is false: the factory declares no scope, singleton or releasable annotation for
	 * the presenter or for its provider.
	 */
	override fun hasReleasableAnnotation() = false
	override fun hasScopeAnnotation() = false
	override fun hasSingletonAnnotation() = false
	override fun hasProvidesReleasableAnnotation() = false
	override fun hasProvidesSingletonAnnotation() = false

}
