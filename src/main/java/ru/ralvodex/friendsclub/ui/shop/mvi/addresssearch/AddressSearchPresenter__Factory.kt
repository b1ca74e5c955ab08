/*
 * Builds AddressSearchPresenter for Toothpick by looking up each of its five constructor
 * dependencies in the given scope. The target scope is the scope passed in. Every annotation flag
 * reports false, so no singleton, releasable or scope annotation is declared. createInstance
 * constructs a new presenter on every call.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import toothpick.Factory
import toothpick.Scope

class AddressSearchPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchPresenter> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchPresenter {
		val systemSchedulers = getTargetScope(scope)
		// Arguments follow the constructor's order. The Router is looked up by its raw class and
		// cast to the SparRoute/RouteContext type, so the scope must bind a router of that kind.
		return AddressSearchPresenter(systemSchedulers.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers, systemSchedulers.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSuggestToUiTransformer::class.java) as ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSuggestToUiTransformer, systemSchedulers.getInstance(ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel::class.java) as ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel, systemSchedulers.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader, systemSchedulers.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>)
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
