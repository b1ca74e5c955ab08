/*
 * Builds SaleGalleryPresenter for Toothpick. createInstance resolves each constructor dependency
 * from the scope it receives and passes them to the constructor in declaration order. Every
 * annotation flag returns false, so the presenter is not marked as singleton, releasable or
 * scoped.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class SaleGalleryPresenter__Factory : Factory<SaleGalleryPresenter> {

	override fun createInstance(scope: Scope): SaleGalleryPresenter {
		val targetScope = getTargetScope(scope)
		val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
		// The lookup uses the raw Router class, so the SparRoute and RouteContext type arguments
		// are not checked at runtime.
		val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
		val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
		val weeklyCatalogModel = targetScope.getInstance(WeeklyCatalogModel::class.java) as WeeklyCatalogModel
		return SaleGalleryPresenter(schedulers, router, resourceReader, weeklyCatalogModel)
	}

	/**
	 * Dependencies are resolved from the caller's scope itself, not from a parent scope.
	 */
	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false
}
