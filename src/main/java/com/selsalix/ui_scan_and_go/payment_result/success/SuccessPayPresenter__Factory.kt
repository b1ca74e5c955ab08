/*
 * Toothpick factory that builds SuccessPayPresenter by resolving its three constructor
 * dependencies from the scope it receives. SuccessPayController.createPresenter resolves them the
 * same way.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class SuccessPayPresenter__Factory : Factory<SuccessPayPresenter> {

    /**
     * The Router cast cannot be checked at runtime because of generic erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SuccessPayPresenter {
        val targetScope = getTargetScope(scope)
        return SuccessPayPresenter(
            targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
            targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
        )
    }

    /**
     * Dependencies are resolved from the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope) =
            scope

    /**
     * Each annotation flag here reports false, so the presenter declares no scope, singleton or
     * releasable annotation.
     */
    override fun hasReleasableAnnotation() =
            false

    override fun hasScopeAnnotation() =
            false

    override fun hasSingletonAnnotation() =
            false

    override fun hasProvidesSingletonAnnotation() =
            false

    override fun hasProvidesReleasableAnnotation() =
            false
}
